package com.telsarel.babypaintmobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import contentserver.ContentServer;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import android.app.Dialog;
import android.view.KeyEvent;

import com.telsarel.babypaintmobile.Scenes.PaintScene;
import com.telsarel.babypaintmobile.Scenes.RefreshPicScene;
import com.telsarel.babypaintmobile.utils.MyDialogUtil;
import com.telsarel.hdkbabypaintmobile.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does, with the content server stand-in running, and drives it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
	protected BabyPaintAty aty;
	protected ActivityController<BabyPaintAty> controller;

	@Before
	public void startApp() throws Exception {
		ContentServer.stop();
		ContentServer.start(18610, new File("stubs/contentserver/data"));
		PaintScene.busy = false;
		RefreshPicScene.downloading = false;
		controller = Robolectric.buildActivity(BabyPaintAty.class).setup();
		aty = controller.get();
		idle(1600);
		waitFor(() -> sceneId() == 1007);
		// The automatic check-in (1400) finds the server's newer version: dialog 1303.
		idle(1600);
		waitFor(() -> dialog() != null);
		click(R.id.dialog_frame_btnnagative);
	}

	protected void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Lets background threads (server requests, downloads) finish, running what they post. */
	protected void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200 && !done.call(); i++) {
			Thread.sleep(20);
			idle(20);
		}
		if (!done.call()) {
			throw new AssertionError("timed out");
		}
	}

	protected int sceneId() {
		return aty.getCurrentSceneId();
	}

	/** A tap at design point (x, y), y up from the bottom, on the engine's view. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(50);
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * BabyPaintAty.scaleRatio,
				aty.glSurfaceView.getHeight() - y * BabyPaintAty.scaleRatio, 0);
		aty.glSurfaceView.dispatchTouchEvent(e);
		e.recycle();
	}

	protected void back() {
		aty.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(50);
	}

	/** The dialog that MyDialogUtil shows, or null when none shows. */
	protected Dialog dialog() {
		Dialog d = MyDialogUtil.getInstance().getDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** Clicks the view with that id in the showing dialog. */
	protected void click(int id) {
		dialog().findViewById(id).performClick();
		idle(50);
	}

	protected void message(int what, int arg1, int arg2, Object obj) {
		aty.getHandler().obtainMessage(what, arg1, arg2, obj).sendToTarget();
		idle(50);
	}
}
