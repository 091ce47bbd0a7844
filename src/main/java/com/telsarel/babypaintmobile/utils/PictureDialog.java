package com.telsarel.babypaintmobile.utils;

import android.content.Context;

import com.telsarel.babypaintmobile.Scenes.PaintScene;

/**
 * Shows the finished picture (1316). Closing it lets the paint scene's menu answer again.
 */
class PictureDialog extends FrameDialog {
	PictureDialog(MyDialogUtil dialogUtil, Context context, int titleId) {
		super(dialogUtil, context, titleId);
	}

	@Override
	protected void onStop() {
		super.onStop();
		PaintScene.busy = false;
	}
}
