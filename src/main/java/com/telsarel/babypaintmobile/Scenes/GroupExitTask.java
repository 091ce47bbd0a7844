/*
 * Shows exit dialog 1306, with no extra data, on the activity held in CCDirector.theApp, cast to
 * BabyPaintAty when run.
 */
package com.telsarel.babypaintmobile.Scenes;

import com.telsarel.babypaintmobile.BabyPaintAty;

import org.cocos2d.nodes.CCDirector;

/**
 * Asks whether to leave the app (dialog 1306).
 */
class GroupExitTask implements Runnable {
	final GroupSceneTouchListener listener;

	GroupExitTask(GroupSceneTouchListener listener) {
		this.listener = listener;
	}

	public void run() {
		((BabyPaintAty) CCDirector.theApp).KPShowDialog(1306, null);
	}
}
