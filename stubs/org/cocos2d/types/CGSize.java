// Engine stand-in: plain replacement for the cocos2d engine class of this name; no OpenGL.
package org.cocos2d.types;

public class CGSize {
	public float width, height;

	public CGSize() {
	}

	public CGSize(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
