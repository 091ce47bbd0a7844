// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
// A plain View: draws the running scene on a Canvas and routes touches to its sprites.
package org.cocos2d.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCGLSurfaceView extends View {
	private CCNode touched;

	public CCGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		if (scene == null)
			return;
		canvas.save();
		canvas.translate(0, getHeight());
		canvas.scale(1, -1);
		scene.visit(canvas);
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!CCTouchDispatcher.sharedDispatcher().getDispatchEvents())
			return true;
		CGPoint p = new CGPoint();
		CCDirector.sharedDirector().convertToGL(event.getX(), event.getY(), p);
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			CCScene scene = CCDirector.sharedDirector().getRunningScene();
			touched = scene == null ? null : scene.hitTest(p.x, p.y);
		}
		if (touched != null)
			touched.touch(event, p.x, p.y);
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
			touched = null;
		return true;
	}
}
