/*
 * Lists the groups from getRefreshedGroups as tiles, using the main scene's helpers, on the server
 * background. A tap sends 1009, and the back button reports to RefreshGroupSceneTouchListener.
 */
package com.telsarel.babypaintmobile.Scenes;

import com.telsarel.babypaintmobile.BabyPaintAty;
import com.telsarel.babypaintmobile.data.GroupData;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

/**
 * The server's groups (1008); a tap opens the group's online pictures (1009).
 */
public class RefreshGroupScene extends CCScene {
	private List groups;
	private final List items = new ArrayList();

	public RefreshGroupScene() {
		this.sceneId = 1008;
	}

	@Override
	public void setData() {
		removeAllChildren(true);
		// Re-read on every setData, which is how refresh picks up new groups.
		groups = ((BabyPaintAty) CCDirector.theApp).getRefreshedGroups();
		items.clear();
		for (Object o : groups) {
			GroupData group = (GroupData) o;
			items.add(GroupScene.item(group.icon, this, "openGroup", group.newFlag == 1 ? "new.png" : null));
		}
		GroupScene.show(this, "refresh_bg.png", items);
		addChild(PictureScene.backButton(new RefreshGroupSceneTouchListener(this)));
	}

	/**
	 * Shows the groups received since the scene was built.
	 */
	public void refresh() {
		setData();
	}

	public void openGroup(Object sender) {
		// The same index lines up, because items is built in the order of groups.
		int groupId = ((GroupData) groups.get(items.indexOf(sender))).id;
		((BabyPaintAty) CCDirector.theApp).getHandler().obtainMessage(1009, groupId, groupId).sendToTarget();
	}
}
