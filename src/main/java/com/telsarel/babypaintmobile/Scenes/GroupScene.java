/*
 * Builds the main scene from the activity's group list, which is reloaded from the database when
 * groupDataChanged is set. Each group becomes a tappable tile laid out by show. A tap stores the
 * group's name and sends 1002 with its id. The same item and show helpers lay out the server group
 * and online picture scenes. The refresh button sends 1008, the menu button opens the menu dialog,
 * and the exit sprite reports to GroupSceneTouchListener.
 */
package com.telsarel.babypaintmobile.Scenes;

import com.telsarel.babypaintmobile.BabyPaintAty;
import com.telsarel.babypaintmobile.data.GroupData;
import com.telsarel.babypaintmobile.kpsql.KCGroupSql;
import com.telsarel.babypaintmobile.utils.MenuDialog;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.TouchableSprite;

/**
 * The main scene (1007): the local groups, the online groups button (1008), the menu button and
 * the exit button.
 */
public class GroupScene extends CCScene {
	// 当前打开的分组
	public static int selectedGroupId = 0;
	// 分组数据已改变，下次显示时从数据库重新读取
	public static boolean groupDataChanged = false;
	// 当前分组的存档目录名
	public static String groupName = "";
	/**
	 * Same order as items, so an index into items is also an index into groups.
	 */
	private List groups;
	private final List items = new ArrayList();

	public GroupScene() {
		this.sceneId = 1007;
	}

	@Override
	public void setData() {
		// Clears the old nodes so that calling setData again does not stack a second copy of the
		// scene.
		removeAllChildren(true);
		groups = ((BabyPaintAty) CCDirector.theApp).getGroupList();
		// The list that getGroupList returns is refilled in place, so its holder sees the fresh
		// rows; the flag is reset so the next setData reads no more from the database.
		if (groupDataChanged) {
			groups.clear();
			groups.addAll(KCGroupSql.getInstance().queryAll());
			groupDataChanged = false;
		}
		// Built in the same order as groups, which openGroup relies on.
		items.clear();
		for (Object o : groups) {
			GroupData group = (GroupData) o;
			items.add(item(group.icon, this, "openGroup", group.newFlag == 1 ? "new.png" : null));
		}
		show(this, "group_bg.png", items);
		CCMenu buttons = CCMenu.menu(button("refresh", 740, "openOnline"), button("menu", 850, "openMenu"));
		addChild(buttons);
		TouchableSprite exit = TouchableSprite.createInstance("exit.png", "exit_pressed.png");
		exit.setScale(BabyPaintAty.scaleRatio);
		exit.setPosition(0, BabyPaintAty.screenShortSide - exit.getHeight() * BabyPaintAty.scaleRatio);
		exit.registerCallBack(new GroupSceneTouchListener(this));
		addChild(exit);
	}

	/**
	 * Top-bar button: anchored at its lower-left corner, x is scaled and y sits 100 scaled units
	 * below the top edge, so 740 and 850 put the two buttons side by side.
	 */
	private CCMenuItemImage button(String name, float x, String selector) {
		CCMenuItemImage button = CCMenuItemImage.item(name + ".png", name + "_pressed.png", this, selector);
		button.setScale(BabyPaintAty.scaleRatio);
		button.setAnchorPoint(0, 0);
		button.setPosition(x * BabyPaintAty.scaleRatio, BabyPaintAty.screenShortSide - 100 * BabyPaintAty.scaleRatio);
		return button;
	}

	/**
	 * A list item: the image, with a badge at its top right when one is given.
	 */
	static CCMenuItemImage item(String image, Object target, String selector, String badge) {
		// The same image serves as both the normal and the selected state.
		CCMenuItemImage item = CCMenuItemImage.item(image, image, target, selector);
		item.setAnchorPoint(0, 0);
		if (badge != null) {
			CCSprite mark = CCSprite.sprite(badge);
			// The badge's position is the item size minus the badge size, measured inside the
			// item.
			mark.setPosition(item.getContentSize().width - mark.getContentSize().width, item.getContentSize().height
					- mark.getContentSize().height);
			item.addChild(mark);
		}
		return item;
	}

	/**
	 * Shows the background and the items in rows of four across the screen.
	 */
	static CCMenu show(CCScene scene, String background, List items) {
		CCSprite bg = CCSprite.sprite(background);
		bg.setScale(BabyPaintAty.scaleRatio);
		scene.addChild(bg, -1);
		// The items are placed after the menu is built, so each item's position is relative to the
		// menu.
		CCMenu menu = CCMenu.menu((CCMenuItemImage[]) items.toArray(new CCMenuItemImage[items.size()]));
		for (int i = 0; i < items.size(); i++) {
			CCMenuItemImage item = (CCMenuItemImage) items.get(i);
			item.setScale(BabyPaintAty.scaleRatio);
			// Four columns 230 apart, starting at x 60; each later row is 230 lower, starting at y
			// 300. Item 5, for example, is column 1 and row 1, at (290, 70) before scaling.
			item.setPosition((60 + i % 4 * 230) * BabyPaintAty.scaleRatio, (300 - i / 4 * 230) * BabyPaintAty.scaleRatio);
		}
		scene.addChild(menu);
		return menu;
	}

	public void openGroup(Object sender) {
		// The sender's index in items picks the matching group.
		GroupData group = (GroupData) groups.get(items.indexOf(sender));
		groupName = group.name;
		((BabyPaintAty) CCDirector.theApp).getHandler().obtainMessage(1002, group.id, 0).sendToTarget();
	}

	public void openOnline(Object sender) {
		((BabyPaintAty) CCDirector.theApp).getHandler().sendEmptyMessage(1008);
	}

	public void openMenu(Object sender) {
		MenuDialog.getInstance().showMenu();
	}
}
