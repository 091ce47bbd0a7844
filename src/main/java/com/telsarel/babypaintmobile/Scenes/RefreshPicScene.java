/*
 * Lists getRefreshedPictures as tiles. A picture whose pack is ready shows the downloaded badge,
 * and otherwise one with isNew 1 shows the new badge. A tap sends 1805 with the picture, or 1311
 * while the static downloading flag is set. A back item inside the menu sends 1299.
 */
package com.telsarel.babypaintmobile.Scenes;

import com.telsarel.babypaintmobile.BabyPaintAty;
import com.telsarel.babypaintmobile.common.TextureKey;
import com.telsarel.babypaintmobile.data.PictureData;
import com.telsarel.babypaintmobile.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;

/**
 * A group's online pictures (1009), marked when downloaded or new; a tap downloads one (1805),
 * or asks whether to cancel the running download (1311).
 */
public class RefreshPicScene extends CCScene {
	// 正在下载资源包
	public static boolean downloading = false;
	private List pictures;
	private final List items = new ArrayList();

	public RefreshPicScene() {
		this.sceneId = 1009;
	}

	@Override
	public void setData() {
		removeAllChildren(true);
		pictures = ((BabyPaintAty) CCDirector.theApp).getRefreshedPictures();
		items.clear();
		for (Object o : pictures) {
			PictureData picture = (PictureData) o;
			// The downloaded check comes first, so a ready picture shows "downloaded" even when it
			// is also new.
			items.add(GroupScene.item("online_picture.png", this, "download", FileUtils.isPictureReady(picture)
					? "downloaded.png" : picture.isNew == 1 ? "new.png" : null));
		}
		CCMenu menu = GroupScene.show(this, "refresh_bg.png", items);
		// Added to the same menu as the tiles, so it is tapped through the selector "back" like a
		// tile.
		CCMenuItemImage back = CCMenuItemImage.item(TextureKey.BACK_NORMAL, TextureKey.BACK_PRESSED, this, "back");
		back.setScale(BabyPaintAty.scaleRatio);
		back.setAnchorPoint(0, 0);
		back.setPosition(0, BabyPaintAty.screenShortSide - back.getContentSize().height * BabyPaintAty.scaleRatio);
		menu.addChild(back);
	}

	/**
	 * Shows the pictures and marks as they are now.
	 */
	public void refresh() {
		setData();
	}

	public void download(Object sender) {
		BabyPaintAty aty = (BabyPaintAty) CCDirector.theApp;
		// This method sets the flag but never clears it, so any later download is refused until
		// other code resets it.
		if (downloading) {
			aty.getHandler().sendEmptyMessage(1311);
		} else {
			// Set before the message is sent, so a second tap that arrives before 1805 is handled
			// already sees the flag.
			downloading = true;
			aty.getHandler().obtainMessage(1805, pictures.get(items.indexOf(sender))).sendToTarget();
		}
	}

	public void back(Object sender) {
		((BabyPaintAty) CCDirector.theApp).getHandler().sendEmptyMessage(1299);
	}
}
