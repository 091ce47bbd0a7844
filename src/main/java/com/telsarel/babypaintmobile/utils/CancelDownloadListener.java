/*
 * Handles the cancel choice of the download dialog: after ConfirmClickListener dismisses it, the
 * activity's zip task is told to cancel and RefreshPicScene's downloading flag is cleared.
 */
package com.telsarel.babypaintmobile.utils;

import android.view.View;

import com.telsarel.babypaintmobile.BabyPaintAty;
import com.telsarel.babypaintmobile.Scenes.RefreshPicScene;

import org.cocos2d.nodes.CCDirector;

/**
 * 1311 Cancel: stops the running download, which then saves nothing.
 */
class CancelDownloadListener extends ConfirmClickListener {
	CancelDownloadListener(MyDialogUtil dialogUtil) {
		super(dialogUtil);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		((BabyPaintAty) CCDirector.theApp).getZipTask().cancel();
		RefreshPicScene.downloading = false;
	}
}
