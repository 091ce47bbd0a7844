// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
package org.cocos2d.nodes;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCSprite extends CCNode {
	private static final Paint PAINT = new Paint(Paint.FILTER_BITMAP_FLAG);
	protected CCTexture2D texture;

	public static CCSprite sprite(String path) {
		return sprite(CCTextureCache.sharedTextureCache().addImage(path));
	}

	public static CCSprite sprite(CCTexture2D texture) {
		CCSprite sprite = new CCSprite();
		sprite.setTexture(texture);
		return sprite;
	}

	public void setTexture(CCTexture2D t) {
		// Unlike the engine, setting a texture here also resizes the content to the texture's full
		// size.
		texture = t;
		contentSize.width = t.getWidth();
		contentSize.height = t.getHeight();
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public CGRect getTextureRect() {
		CGRect rect = new CGRect();
		rect.size = getContentSize();
		return rect;
	}

	@Override
	protected void draw(Canvas canvas) {
		if (texture == null || texture.getBitmap().isRecycled())
			return;
		canvas.save();
		canvas.translate(0, contentSize.height);
		canvas.scale(1, -1);
		canvas.drawBitmap(texture.getBitmap(), 0, 0, PAINT);
		canvas.restore();
	}
}
