// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
// No animation here: the scene itself is returned.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCRotoZoomOutTransition {
	public static CCScene transition(float duration, CCScene scene) {
		return scene;
	}
}
