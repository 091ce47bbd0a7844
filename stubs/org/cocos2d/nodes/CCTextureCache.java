// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
package org.cocos2d.nodes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache instance = new CCTextureCache();
	private final HashMap<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		return instance;
	}

	// Loads an asset once per path; a recycled cached bitmap is loaded again.
	public CCTexture2D addImage(String path) {
		CCTexture2D texture = textures.get(path);
		if (texture == null || texture.getBitmap().isRecycled()) {
			try (InputStream in = CCDirector.theApp.getAssets().open(path)) {
				texture = new CCTexture2D(BitmapFactory.decodeStream(in));
			} catch (IOException e) {
				throw new RuntimeException("cannot load asset " + path, e);
			}
			textures.put(path, texture);
		}
		return texture;
	}

	// Always a new texture from a copy, so the caller may recycle bmp at once.
	public CCTexture2D addImage(Bitmap bmp, String key) {
		CCTexture2D texture = new CCTexture2D(bmp.copy(bmp.getConfig(), bmp.isMutable()));
		textures.put(key, texture);
		return texture;
	}

	public void removeTexture(String key) {
		textures.remove(key);
	}
}
