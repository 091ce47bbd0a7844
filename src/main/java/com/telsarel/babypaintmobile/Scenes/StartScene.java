/*
 * Shows the last entry of the activity's splash list, decoded from its file, and falls back to the
 * bundled splash.png when the list is empty or the file can't be decoded. When the network is up,
 * it starts a SplashTask on its own thread through FileDlCmd.
 */
package com.telsarel.babypaintmobile.Scenes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telsarel.babypaintmobile.BabyPaintAty;
import com.telsarel.babypaintmobile.command.FileDlCmd;
import com.telsarel.babypaintmobile.data.SplashData;
import com.telsarel.babypaintmobile.netcontrol.NetReceiver;
import com.telsarel.babypaintmobile.netcontrol.SplashTask;

import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;

/**
 * The start-up scene (1001): the newest stored splash image, or the default one, while the
 * server's splash is fetched for the next start.
 */
class StartScene extends CCScene {
	StartScene() {
		this.sceneId = 1001;
	}

	@Override
	public void setData() {
		BabyPaintAty aty = (BabyPaintAty) CCDirector.theApp;
		List splashList = aty.getSplashList();
		// The last entry is the newest, because KCSplashSql sorts by time and then id, oldest
		// first.
		Bitmap splash = splashList.isEmpty() ? null
				: BitmapFactory.decodeFile(((SplashData) splashList.get(splashList.size() - 1)).imagePath);
		// The decoded bitmap is added to the texture cache under the key "splash", and the sprite
		// is made from that texture.
		CCSprite sprite = splash == null ? CCSprite.sprite("splash.png")
				: CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage(splash, "splash"));
		sprite.setScale(BabyPaintAty.scaleRatio);
		addChild(sprite);
		// With no network the fetch is skipped, and the stored or default image is still shown.
		if (NetReceiver.checkNetwork(aty)) {
			new FileDlCmd(new SplashTask()).execute();
		}
	}
}
