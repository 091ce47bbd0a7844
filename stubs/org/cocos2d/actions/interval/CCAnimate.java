// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
// Shows frame min(n-1, (int)(t*n)) of the animation on the target sprite.
package org.cocos2d.actions.interval;

import java.util.Collections;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;

public class CCAnimate extends CCIntervalAction {
	private final CCAnimation animation;
	private final boolean restore;
	private CCTexture2D original;

	private CCAnimate(float duration, CCAnimation animation, boolean restore) {
		super(duration);
		this.animation = animation;
		this.restore = restore;
	}

	public static CCAnimate action(float duration, CCAnimation animation, boolean restoreOriginalFrame) {
		return new CCAnimate(duration, animation, restoreOriginalFrame);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		original = ((CCSprite) target).getTexture();
	}

	@Override
	public void update(float t) {
		// Whole textures are swapped here, where the engine shows the animation's sprite frames
		// instead.
		int n = animation.frames.size();
		((CCSprite) target).setTexture(t >= 1 && restore ? original : animation.frames.get(Math.min(n - 1, (int) (t * n))));
	}

	public CCAnimate reverse() {
		CCAnimation reversed = CCAnimation.animation(null);
		reversed.frames.addAll(animation.frames);
		Collections.reverse(reversed.frames);
		return new CCAnimate(duration, reversed, restore);
	}
}
