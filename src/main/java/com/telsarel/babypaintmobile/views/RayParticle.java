package com.telsarel.babypaintmobile.views;

import org.cocos2d.nodes.CCSprite;

/**
 * The sparkle where the child touched: resetSystem shows it, and it spins for half a second.
 */
public class RayParticle extends CCSprite {
	private final float degreesPerSecond;
	private float life = 0;

	private RayParticle(float degreesPerSecond) {
		this.degreesPerSecond = degreesPerSecond;
		setAnchorPoint(0.5f, 0.5f);
		setVisible(false);
	}

	public static RayParticle create(int degreesPerSecond) {
		return new RayParticle(degreesPerSecond);
	}

	public void resetSystem() {
		life = 0.5f;
		setVisible(true);
	}

	@Override
	public void update(float dt) {
		if (life > 0) {
			life -= dt;
			setRotation(life * degreesPerSecond);
			setVisible(life > 0);
		}
	}
}
