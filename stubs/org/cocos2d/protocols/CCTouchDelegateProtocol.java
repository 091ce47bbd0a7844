// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
package org.cocos2d.protocols;

import android.view.MotionEvent;

public interface CCTouchDelegateProtocol {
	boolean ccTouchesBegan(MotionEvent event);
	boolean ccTouchesMoved(MotionEvent event);
	boolean ccTouchesEnded(MotionEvent event);
	boolean ccTouchesCancelled(MotionEvent event);
}
