package com.telsarel.babypaintmobile.utils;

import android.view.View;

import org.cocos2d.nodes.CCDirector;

/**
 * Exit (1306 OK): closes the app.
 */
class PositiveClickListener1306 extends ConfirmClickListener {
	PositiveClickListener1306(MyDialogUtil dialogUtil) {
		super(dialogUtil);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		CCDirector.theApp.finish();
	}
}
