// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
// Non-stock: a sprite that passes the touches of a gesture started on it to a callback.
package org.cocos2d.nodes;

import android.view.MotionEvent;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.protocols.CCTouchDelegateProtocol;

public class TouchableSprite extends CCSprite {
	private CCTexture2D normal, pressed;
	private CCTouchDelegateProtocol callback;

	public static TouchableSprite createInstance(String normalPath, String pressedPath) {
		return createInstance(CCTextureCache.sharedTextureCache().addImage(normalPath), pressedPath);
	}

	public static TouchableSprite createInstance(CCTexture2D normal, String pressedPath) {
		TouchableSprite sprite = new TouchableSprite();
		sprite.setTexture(normal);
		if (pressedPath != null)
			sprite.pressed = CCTextureCache.sharedTextureCache().addImage(pressedPath);
		return sprite;
	}

	public void registerCallBack(CCTouchDelegateProtocol callback) {
		this.callback = callback;
	}

	public void cleanAll() {
		callback = null;
		stopAllActions();
		removeAllChildren(true);
	}

	public float getWidth() {
		return contentSize.width;
	}

	public float getHeight() {
		return contentSize.height;
	}

	@Override
	protected boolean touchable() {
		return callback != null;
	}

	@Override
	public void touch(MotionEvent event, float x, float y) {
		int action = event.getActionMasked();
		if (pressed != null && action == MotionEvent.ACTION_DOWN) {
			normal = texture;
			setTexture(pressed);
		} else if (pressed != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			setTexture(normal);
		}
		if (callback == null)
			return;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			callback.ccTouchesBegan(event);
			break;
		case MotionEvent.ACTION_MOVE:
			callback.ccTouchesMoved(event);
			break;
		case MotionEvent.ACTION_UP:
			callback.ccTouchesEnded(event);
			break;
		case MotionEvent.ACTION_CANCEL:
			callback.ccTouchesCancelled(event);
			break;
		}
	}
}
