package com.telsarel.babypaintmobile;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start launcher: plays the host's part for BabyPaintAty under Robolectric. It starts the
 * content server stand-in, creates and resumes the activity, lets the clock run past the 1 s
 * start-up, passes on the steps given in -Dsteps ("tap:x,y" in screen pixels from the top left,
 * "key:back", "wait:ms"), prints the scene that shows after each, and writes a screenshot of the
 * window to -Dscreenshot (default target/screenshot.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	BabyPaintAty aty;

	@Test
	public void launch() throws Exception {
		ContentServer.start(18610, new File("stubs/contentserver/data"));
		aty = Robolectric.buildActivity(BabyPaintAty.class).setup().get();
		report("started");
		run(1500);
		report("after start-up");
		for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
			if (step.startsWith("tap:")) {
				String[] xy = step.substring(4).split(",");
				touch(MotionEvent.ACTION_DOWN, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				touch(MotionEvent.ACTION_UP, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			} else if (step.equals("key:back")) {
				aty.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			} else if (step.startsWith("wait:")) {
				run(Long.parseLong(step.substring(5)));
			} else {
				continue;
			}
			run(1600);
			report(step);
		}
		View window = aty.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		File file = new File(System.getProperty("screenshot", "target/screenshot.png"));
		FileOutputStream out = new FileOutputStream(file);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: " + file.getAbsolutePath());
		ContentServer.stop();
	}

	/** Runs the clock for ms, letting background work (server requests) post its results. */
	private void run(long ms) throws InterruptedException {
		for (long t = 0; t < ms; t += 100) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		aty.getWindow().getDecorView().dispatchTouchEvent(e);
		e.recycle();
	}

	private void report(String step) {
		System.out.println(step + ": scene " + aty.getCurrentSceneId());
	}
}
