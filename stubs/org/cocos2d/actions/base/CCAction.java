// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
// Copy-free: calling start again restarts the same action object.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;

	public void start(CCNode target) {
		this.target = target;
	}

	public CCNode getTarget() {
		return target;
	}

	public abstract void step(float dt);

	public abstract boolean isDone();
}
