package com.telsarel.babypaintmobile.utils;

import android.content.DialogInterface;

/**
 * 1310 closed by the back key or an outside touch.
 */
class DismissCancelListener implements DialogInterface.OnCancelListener {
	final MyDialogUtil dialogUtil;

	DismissCancelListener(MyDialogUtil dialogUtil) {
		this.dialogUtil = dialogUtil;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialogUtil.dismissDialog();
	}
}
