/*
 * Builds a title-less dialog with one button per menu entry. Each button carries a handler message
 * code in its tag, and a click hides the menu and sends that code as an empty message to the
 * activity's handler.
 */
package com.telsarel.babypaintmobile.utils;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.telsarel.babypaintmobile.BabyPaintAty;
import com.telsarel.hdkbabypaintmobile.R;

import org.cocos2d.nodes.CCDirector;

/**
 * The main scene's menu: check for update (1301) and feedback (1006).
 */
public class MenuDialog implements View.OnClickListener {
	private static MenuDialog instance = null;
	private Dialog menu;

	public static synchronized MenuDialog getInstance() {
		if (instance == null) {
			instance = new MenuDialog();
		}
		return instance;
	}

	public void showMenu() {
		// A new Dialog is built on each call and replaces the stored one, so hideMenu and
		// isMenuShowing refer to the latest.
		menu = new Dialog(CCDirector.theApp);
		menu.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(CCDirector.theApp);
		layout.setOrientation(LinearLayout.VERTICAL);
		addItem(layout, R.string.menu_check_update, 1301);
		addItem(layout, R.string.menu_feedback, 1006);
		menu.setContentView(layout);
		menu.show();
	}

	private void addItem(LinearLayout layout, int textId, int what) {
		Button item = new Button(CCDirector.theApp);
		item.setText(textId);
		item.setTag(what);
		item.setOnClickListener(this);
		layout.addView(item);
	}

	public boolean isMenuShowing() {
		return menu != null && menu.isShowing();
	}

	/**
	 * Needs showMenu to have run first; menu is null before that.
	 */
	public void hideMenu() {
		menu.dismiss();
	}

	@Override
	public void onClick(View v) {
		hideMenu();
		((BabyPaintAty) CCDirector.theApp).getHandler().sendEmptyMessage((Integer) v.getTag());
	}
}
