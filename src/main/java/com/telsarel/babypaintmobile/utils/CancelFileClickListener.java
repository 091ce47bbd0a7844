package com.telsarel.babypaintmobile.utils;

import android.view.View;

import com.telsarel.babypaintmobile.Scenes.PaintScene;

/**
 * Clean cancelled (1300 Cancel): the picture stays as it is.
 */
class CancelFileClickListener extends ConfirmClickListener {
	CancelFileClickListener(MyDialogUtil dialogUtil) {
		super(dialogUtil);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		PaintScene.busy = false;
	}
}
