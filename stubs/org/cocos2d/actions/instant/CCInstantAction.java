// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
// Runs execute() once, on its first step.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public abstract class CCInstantAction extends CCFiniteTimeAction {
	private boolean done;

	@Override
	public void start(CCNode target) {
		super.start(target);
		done = false;
	}

	@Override
	public void step(float dt) {
		if (!done) {
			done = true;
			execute();
		}
	}

	@Override
	public boolean isDone() {
		return done;
	}

	protected abstract void execute();
}
