// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
package org.cocos2d.events;

public class CCTouchDispatcher {
	private static final CCTouchDispatcher instance = new CCTouchDispatcher();
	private boolean dispatchEvents = true;

	public static CCTouchDispatcher sharedDispatcher() {
		return instance;
	}

	public boolean getDispatchEvents() {
		return dispatchEvents;
	}

	public void setDispatchEvents(boolean dispatchEvents) {
		this.dispatchEvents = dispatchEvents;
	}
}
