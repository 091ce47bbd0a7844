package com.telsarel.babypaintmobile.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The app's dialog window: no title bar; titleId names it for accessibility.
 */
class FrameDialog extends Dialog {
	final MyDialogUtil dialogUtil;

	FrameDialog(MyDialogUtil dialogUtil, Context context, int titleId) {
		super(context);
		this.dialogUtil = dialogUtil;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTitle(titleId);
	}
}
