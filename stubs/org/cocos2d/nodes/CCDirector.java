// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
// Scene stack, action/update tick on the main looper every 16 ms, and GL coordinates.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;

public class CCDirector {
	public static Activity theApp;
	private static final CCDirector instance = new CCDirector();
	private final ArrayList<CCScene> scenes = new ArrayList<CCScene>();
	private final ArrayList<CCAction> actions = new ArrayList<CCAction>();
	private final ArrayList<CCNode> updates = new ArrayList<CCNode>();
	private CCGLSurfaceView view;
	private Handler handler;
	private boolean paused;
	private long last;

	private final Runnable tick = new Runnable() {
		public void run() {
			if (paused)
				return;
			handler.postDelayed(this, 16);
			long now = SystemClock.uptimeMillis();
			float dt = (now - last) / 1000f;
			last = now;
			for (CCAction a : new ArrayList<CCAction>(actions)) {
				if (!actions.contains(a))
					continue;
				a.step(dt);
				if (a.isDone())
					actions.remove(a);
			}
			for (CCNode n : new ArrayList<CCNode>(updates))
				if (updates.contains(n))
					n.update(dt);
			invalidate();
		}
	};

	public static CCDirector sharedDirector() {
		return instance;
	}

	public void attachInView(CCGLSurfaceView v) {
		view = v;
		theApp = (Activity) v.getContext();
		resume();
	}

	/**
	 * This stub ignores orientation, FPS display and animation interval, unlike the engine, and
	 * always ticks every 16 ms.
	 */
	public void setLandscape(boolean landscape) {
	}

	public void setDisplayFPS(boolean display) {
	}

	public void setAnimationInterval(float interval) {
	}

	public void pause() {
		paused = true;
		if (handler != null)
			handler.removeCallbacks(tick);
	}

	// A new Handler each time: the main looper may have been reset (Robolectric).
	public void resume() {
		pause();
		paused = false;
		handler = new Handler(Looper.getMainLooper());
		last = SystemClock.uptimeMillis();
		handler.postDelayed(tick, 16);
	}

	public Activity getActivity() {
		return theApp;
	}

	public void convertToGL(float x, float y, CGPoint out) {
		int h = view.getHeight();
		out.x = x;
		out.y = (h > 0 ? h : view.getResources().getDisplayMetrics().heightPixels) - y;
	}

	public void pushScene(CCScene scene) {
		scenes.add(scene);
		invalidate();
	}

	/**
	 * Unlike the engine, the replaced scene gets no cleanup here, so its actions and scheduled
	 * updates keep running.
	 */
	public void replaceScene(CCScene scene) {
		if (scenes.isEmpty())
			scenes.add(scene);
		else
			scenes.set(scenes.size() - 1, scene);
		invalidate();
	}

	public void popScene() {
		scenes.remove(scenes.size() - 1);
		invalidate();
	}

	public void clearCCScenesStack() {
		scenes.clear();
		invalidate();
	}

	public CCScene getTopScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	public CCScene getBeforeTopScene() {
		return scenes.size() < 2 ? null : scenes.get(scenes.size() - 2);
	}

	public CCScene getRunningScene() {
		return getTopScene();
	}

	private void invalidate() {
		if (view != null)
			view.invalidate();
	}

	void addAction(CCNode node, CCAction action) {
		actions.remove(action);
		action.start(node);
		actions.add(action);
	}

	void stopActions(CCNode node) {
		actions.removeIf(a -> a.getTarget() == node);
	}

	void schedule(CCNode node) {
		if (!updates.contains(node))
			updates.add(node);
	}

	void cleanup(CCNode node) {
		stopActions(node);
		updates.remove(node);
	}
}
