/*
 * Builds a bitmap once per picture id, holding the icon with a faded, upside-down copy below it,
 * and keeps it in a static map. A missing icon gives null and is not cached, so it is retried on
 * the next call.
 */
package com.telsarel.babypaintmobile.coverflow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.telsarel.babypaintmobile.data.PictureData;
import com.telsarel.babypaintmobile.utils.FileUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A picture's icon with its faded mirror image below, cached by picture id; null when the icon
 * is gone.
 */
public class ReflectionImage {
	public static final Map<Integer, Bitmap> imageCache = new HashMap<Integer, Bitmap>();

	public static Bitmap get(PictureData picture) {
		Bitmap image = imageCache.get(picture.id);
		if (image == null) {
			Bitmap icon = FileUtils.loadBitmap(picture, picture.iconPath);
			if (icon == null) {
				return null;
			}
			int w = icon.getWidth();
			int h = icon.getHeight();
			// Half again as tall as the icon: a 100×80 icon gives a 100×120 bitmap, and the lower
			// 40 rows hold the reflection.
			image = Bitmap.createBitmap(w, h + h / 2, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(image);
			canvas.drawBitmap(icon, 0, 0, null);
			Matrix mirror = new Matrix();
			mirror.preScale(1, -1);
			// Flipping maps row y to −y, and shifting by 2h maps it to 2h − y. With h 80, icon row
			// 79 lands on row 81 and row 40 on row 120, so only the icon's lower half shows in the
			// reflection.
			mirror.postTranslate(0, 2 * h);
			Paint faded = new Paint();
			// An alpha of 70 out of 255 makes the reflection faint.
			faded.setAlpha(70);
			canvas.drawBitmap(icon, mirror, faded);
			// The source icon is freed once it has been drawn twice, and only the combined bitmap
			// is kept.
			icon.recycle();
			imageCache.put(picture.id, image);
		}
		return image;
	}
}
