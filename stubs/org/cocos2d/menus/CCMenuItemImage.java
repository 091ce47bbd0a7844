// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
// Centred on its position; shows the selected image while pressed; a release inside calls
// target.selector(item).
package org.cocos2d.menus;

import android.view.MotionEvent;

import java.lang.reflect.Method;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;

public class CCMenuItemImage extends CCSprite {
	private CCTexture2D normal, selected;
	private Object target;
	private String selector;

	public static CCMenuItemImage item(String normalPath, String selectedPath, Object target, String selector) {
		CCMenuItemImage item = new CCMenuItemImage();
		item.normal = CCTextureCache.sharedTextureCache().addImage(normalPath);
		item.selected = CCTextureCache.sharedTextureCache().addImage(selectedPath);
		item.target = target;
		item.selector = selector;
		item.setTexture(item.normal);
		// Unlike sprites, menu items are centred on their position.
		item.setAnchorPoint(0.5f, 0.5f);
		return item;
	}

	@Override
	protected boolean touchable() {
		return true;
	}

	@Override
	public void touch(MotionEvent event, float x, float y) {
		int action = event.getActionMasked();
		boolean inside = contains(x, y);
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
			setTexture(inside ? selected : normal);
		else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
			setTexture(normal);
		if (action == MotionEvent.ACTION_UP && inside)
			activate();
	}

	private void activate() {
		try {
			Method m = target.getClass().getMethod(selector, Object.class);
			m.setAccessible(true);
			m.invoke(target, this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
