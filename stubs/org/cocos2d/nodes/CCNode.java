// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
// GL space (origin bottom-left, y up); anchor (0,0) by default; children drawn in ascending z.
package org.cocos2d.nodes;

import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
	protected final CGPoint position = new CGPoint();
	protected final CGPoint anchorPoint = new CGPoint();
	protected final CGSize contentSize = new CGSize();
	protected float scale = 1, rotation;
	protected boolean visible = true;
	protected int zOrder;
	protected CCNode parent;
	protected final ArrayList<CCNode> children = new ArrayList<CCNode>();

	public void addChild(CCNode child) {
		addChild(child, child.zOrder);
	}

	public void addChild(CCNode child, int z) {
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z)
			i--;
		child.zOrder = z;
		child.parent = this;
		children.add(i, child);
	}

	public void removeChild(CCNode child, boolean cleanup) {
		children.remove(child);
		child.parent = null;
		if (cleanup)
			child.cleanup();
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children))
			removeChild(child, cleanup);
	}

	private void cleanup() {
		CCDirector.sharedDirector().cleanup(this);
		for (CCNode child : children)
			child.cleanup();
	}

	public void setPosition(float x, float y) {
		position.x = x;
		position.y = y;
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return new CGPoint(position.x, position.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint.x = x;
		anchorPoint.y = y;
	}

	public void setScale(float s) {
		scale = s;
	}

	public float getScale() {
		return scale;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public CGSize getContentSize() {
		return new CGSize(contentSize.width, contentSize.height);
	}

	public void runAction(CCAction action) {
		CCDirector.sharedDirector().addAction(this, action);
	}

	public void stopAllActions() {
		CCDirector.sharedDirector().stopActions(this);
	}

	/**
	 * The priority is ignored here, where the engine runs lower priorities first, so updates run
	 * in scheduling order.
	 */
	public void scheduleUpdate(int priority) {
		CCDirector.sharedDirector().schedule(this);
	}

	public void update(float dt) {
	}

	// World (GL) point to this node's local space, undoing the ancestors root first.
	public CGPoint convertToNodeSpace(float x, float y) {
		CGPoint p = parent == null ? new CGPoint(x, y) : parent.convertToNodeSpace(x, y);
		// Unlike the engine's node transform, rotation is not undone here, so the result holds
		// only for unrotated nodes.
		p.x = (p.x - position.x) / scale + anchorPoint.x * contentSize.width;
		p.y = (p.y - position.y) / scale + anchorPoint.y * contentSize.height;
		return p;
	}

	public void visit(Canvas canvas) {
		if (!visible)
			return;
		canvas.save();
		canvas.translate(position.x, position.y);
		canvas.rotate(-rotation);
		canvas.scale(scale, scale);
		canvas.translate(-anchorPoint.x * contentSize.width, -anchorPoint.y * contentSize.height);
		// Children with negative z are drawn after this node here, where the engine draws them
		// before it.
		draw(canvas);
		for (CCNode child : children)
			child.visit(canvas);
		canvas.restore();
	}

	protected void draw(Canvas canvas) {
	}

	// Topmost (last drawn) visible touch target under the GL point, or null.
	public CCNode hitTest(float x, float y) {
		if (!visible)
			return null;
		CCNode hit = touchable() && contains(x, y) ? this : null;
		for (CCNode child : children) {
			CCNode h = child.hitTest(x, y);
			if (h != null)
				hit = h;
		}
		return hit;
	}

	protected boolean touchable() {
		return false;
	}

	protected boolean contains(float x, float y) {
		CGPoint p = convertToNodeSpace(x, y);
		return p.x >= 0 && p.y >= 0 && p.x <= contentSize.width && p.y <= contentSize.height;
	}

	// Every event of a gesture that started on this node (GL point).
	public void touch(MotionEvent event, float x, float y) {
	}
}
