/*
 * Dismisses the dialog and posts 1805 to the activity's handler, with the PictureData of the
 * current zip task as the message object.
 */
package com.telsarel.babypaintmobile.utils;

import android.view.View;

import com.telsarel.babypaintmobile.BabyPaintAty;
import com.telsarel.babypaintmobile.netcontrol.PictureZipTask;

import org.cocos2d.nodes.CCDirector;

/**
 * 1307 OK: downloads the failed picture again.
 */
class RetryClickListener extends ConfirmClickListener {
	RetryClickListener(MyDialogUtil dialogUtil) {
		super(dialogUtil);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		BabyPaintAty aty = (BabyPaintAty) CCDirector.theApp;
		// getZipTask must hold a PictureZipTask here, or the cast throws.
		aty.getHandler().obtainMessage(1805, ((PictureZipTask) aty.getZipTask()).getPictureData()).sendToTarget();
	}
}
