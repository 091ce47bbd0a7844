// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
// Runs one, then two; two starts in the tick that finishes one.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction {
	private final CCFiniteTimeAction one, two;
	private boolean second;

	private CCSequence(CCFiniteTimeAction one, CCFiniteTimeAction two) {
		super(one.getDuration() + two.getDuration());
		this.one = one;
		this.two = two;
	}

	public static CCSequence actions(CCFiniteTimeAction one, CCFiniteTimeAction two) {
		return new CCSequence(one, two);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		second = false;
		one.start(target);
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		if (!second) {
			one.step(dt);
			if (!one.isDone())
				return;
			second = true;
			two.start(target);
			dt = 0;
		}
		two.step(dt);
	}

	@Override
	public boolean isDone() {
		return second && two.isDone();
	}
}
