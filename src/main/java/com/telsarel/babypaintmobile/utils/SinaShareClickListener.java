/*
 * Mirrors the qq share listener for the second share button, differing only in the string placed
 * in the message's obj. It locks sharing, closes the dialog, and posts either message 1315 with
 * the drawing path or message 1700 with a broken-picture string id.
 */
package com.telsarel.babypaintmobile.utils;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.telsarel.babypaintmobile.BabyPaintAty;
import com.telsarel.babypaintmobile.Scenes.PaintScene;
import com.telsarel.hdkbabypaintmobile.R;

import org.cocos2d.nodes.CCDirector;

// 新浪分享按钮的点击事件
final class SinaShareClickListener implements View.OnClickListener {
	final MyDialogUtil dialogUtil;

	SinaShareClickListener(MyDialogUtil dialogUtil1) {
		this.dialogUtil = dialogUtil1;
	}

	@Override
	public void onClick(View arg0) {
		// Uses the same lock as the other share button, so only the first tap on either button
		// acts.
		if (!MyDialogUtil.shareLocked) {
			MyDialogUtil.shareLocked = true;
			dialogUtil.dismissDialog();
			String path = DrawingImage.getInstance().getImagePath();
			Message msg = ((BabyPaintAty) CCDirector.theApp).getHandler()
					.obtainMessage();
			// When DrawingImage has no path, the prepared msg is dropped and the error message is
			// sent instead.
			if (path == null) {
				((BabyPaintAty) CCDirector.theApp)
						.getHandler()
						.obtainMessage(1700,
								Integer.valueOf(R.string.weibo_picture_broken)).sendToTarget();
			} else {
				msg.what = 1315;
				Bundle data = new Bundle();
				data.putString("url", path);
				msg.setData(data);
				// "2" marks the Sina target in message 1315.
				msg.obj = String.valueOf(2);
				((BabyPaintAty) CCDirector.theApp).getHandler()
						.sendMessage(msg);
			}
			// Cleared after posting, whichever message was sent.
			PaintScene.busy = false;
		}
	}
}
