package com.telsarel.babypaintmobile.utils;

import android.content.Context;

import com.telsarel.babypaintmobile.Scenes.PaintScene;

/**
 * The share choice (1312). Leaving it without choosing lets the paint scene's menu answer again.
 */
class WeiboDialog extends FrameDialog {
	WeiboDialog(MyDialogUtil dialogUtil, Context context, int titleId) {
		super(dialogUtil, context, titleId);
	}

	@Override
	public void cancel() {
		super.cancel();
		PaintScene.busy = false;
	}
}
