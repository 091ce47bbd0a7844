package com.telsarel.babypaintmobile.Scenes;

import com.telsarel.babypaintmobile.BabyPaintAty;
import com.telsarel.babypaintmobile.common.TextureKey;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.TouchableSprite;

/**
 * The scene behind a group's cover flow (1002): a background and the back button.
 */
public class PictureScene extends CCScene {
	public PictureScene() {
		this.sceneId = 1002;
	}

	@Override
	public void setData() {
		removeAllChildren(true);
		CCSprite background = CCSprite.sprite("picture_bg.png");
		background.setScale(BabyPaintAty.scaleRatio);
		addChild(background, -1);
		addChild(backButton(new PictureSceneTouchListener(this)));
	}

	/**
	 * The top-left back button of the group and picture scenes.
	 */
	static TouchableSprite backButton(org.cocos2d.protocols.CCTouchDelegateProtocol listener) {
		TouchableSprite back = TouchableSprite.createInstance(TextureKey.BACK_NORMAL, TextureKey.BACK_PRESSED);
		back.setScale(BabyPaintAty.scaleRatio);
		back.setPosition(0, BabyPaintAty.screenShortSide - back.getHeight() * BabyPaintAty.scaleRatio);
		back.registerCallBack(listener);
		return back;
	}
}
