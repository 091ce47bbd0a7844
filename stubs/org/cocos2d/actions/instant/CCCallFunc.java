// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
// Calls the receiver's public no-arg method named selector by reflection.
package org.cocos2d.actions.instant;

import java.lang.reflect.Method;

public class CCCallFunc extends CCInstantAction {
	private final Object receiver;
	private final String selector;

	private CCCallFunc(Object receiver, String selector) {
		this.receiver = receiver;
		this.selector = selector;
	}

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	@Override
	protected void execute() {
		try {
			Method m = receiver.getClass().getMethod(selector);
			m.setAccessible(true);
			m.invoke(receiver);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
