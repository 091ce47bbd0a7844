package com.telsarel.babypaintmobile.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;

import com.telsarel.babypaintmobile.data.PictureData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.nodes.TouchableSprite;

/**
 * The picture being painted: fills the region of equal colour around a touched pixel with the
 * chosen one of the 12 colours of colorBoard.png, and shows the result on the canvas sprite.
 */
public class DrawingImage {
	private static DrawingImage instance = null;
	private final int[] colors = new int[12];
	private int color;
	private PictureData pictureData;
	private TouchableSprite canvas;
	private Bitmap bitmap;

	public static synchronized DrawingImage getInstance() {
		if (instance == null) {
			instance = new DrawingImage();
		}
		return instance;
	}

	/**
	 * Reads the 12 colours from the middle of 12 equal columns of the colour board asset.
	 */
	public void loadImage(Handler handler, String name) throws IOException {
		InputStream in = CCDirector.theApp.getAssets().open(name);
		Bitmap board = BitmapFactory.decodeStream(in);
		in.close();
		for (int i = 0; i < colors.length; i++) {
			colors[i] = board.getPixel(board.getWidth() * (2 * i + 1) / 24, board.getHeight() / 2);
		}
		board.recycle();
	}

	public void init(PictureData pictureData, TouchableSprite canvas, Bitmap bitmap) {
		this.pictureData = pictureData;
		this.canvas = canvas;
		this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
	}

	/**
	 * Indexes outside 0..11 keep the current colour.
	 */
	public void setColor(int index) {
		if (index >= 0 && index < colors.length) {
			color = colors[index];
		}
	}

	/**
	 * x, y in the canvas sprite's node space (y grows upward).
	 */
	public void paintAt(int x, int y) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		y = h - 1 - y;
		if (x < 0 || y < 0 || x >= w || y >= h) {
			return;
		}
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		int target = pixels[y * w + x];
		if (target == color) {
			return;
		}
		int[] stack = new int[w * h];
		int top = 0;
		stack[top++] = y * w + x;
		pixels[y * w + x] = color;
		while (top > 0) {
			int p = stack[--top];
			int px = p % w;
			int[] next = { px > 0 ? p - 1 : -1, px < w - 1 ? p + 1 : -1, p - w, p + w };
			for (int n : next) {
				if (n >= 0 && n < pixels.length && pixels[n] == target) {
					pixels[n] = color;
					stack[top++] = n;
				}
			}
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		canvas.setTexture(CCTextureCache.sharedTextureCache().addImage(bitmap, "paintBitmap"));
	}

	/**
	 * A copy of the painted picture, for the caller to keep or recycle.
	 */
	public Bitmap getBitmap() {
		return bitmap.copy(Bitmap.Config.ARGB_8888, false);
	}

	private File getAlbumFile() {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"BabyPaint" + File.separator + FileUtils.getFileName(pictureData.imageName));
	}

	/**
	 * Saves the picture to the album: its path, "" when writing fails, null when there is no
	 * picture to save.
	 */
	public String saveToAlbum() {
		if (bitmap == null || bitmap.isRecycled()) {
			return null;
		}
		File file = getAlbumFile();
		try {
			FileUtils.saveBitmap(file, bitmap);
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * The album copy of the current picture, or null while it has not been saved.
	 */
	public String getImagePath() {
		File file = getAlbumFile();
		return file.exists() ? file.getAbsolutePath() : null;
	}
}
