package com.telsarel.babypaintmobile;

/**
 * Ends the start-up pause: loads what the scenes need, then moves to the main scene (1007).
 */
class DelayedStartRunnable implements Runnable {
	final BabyPaintAty activity;

	DelayedStartRunnable(BabyPaintAty activity) {
		this.activity = activity;
	}

	public void run() {
		activity.preloadAssets();
		activity.getHandler().sendEmptyMessage(1007);
	}
}
