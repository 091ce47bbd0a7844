/*
 * Dismisses the dialog through ConfirmClickListener, then finishes the activity held by
 * CCDirector.theApp.
 */
package com.telsarel.babypaintmobile.utils;

import android.view.View;

import org.cocos2d.nodes.CCDirector;

/**
 * Exit (1306 OK): closes the app.
 */
class ExitClickListener extends ConfirmClickListener {
	ExitClickListener(MyDialogUtil dialogUtil) {
		super(dialogUtil);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		CCDirector.theApp.finish();
	}
}
