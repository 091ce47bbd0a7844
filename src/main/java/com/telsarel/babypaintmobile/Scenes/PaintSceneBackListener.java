/*
 * Only a release acts. It calls back with a null sender and returns true, while the other touch
 * phases return false.
 */
package com.telsarel.babypaintmobile.Scenes;

import android.view.MotionEvent;

import org.cocos2d.protocols.CCTouchDelegateProtocol;

/**
 * The paint scene's back button: releasing it leaves the scene (PaintScene.back).
 */
class PaintSceneBackListener implements CCTouchDelegateProtocol {
	final PaintScene scene;

	PaintSceneBackListener(PaintScene scene) {
		this.scene = scene;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesCancelled(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		scene.back(null);
		return true;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}
}
