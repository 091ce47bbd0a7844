// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
package org.cocos2d.actions.base;

public abstract class CCFiniteTimeAction extends CCAction {
	protected float duration;

	public float getDuration() {
		return duration;
	}
}
