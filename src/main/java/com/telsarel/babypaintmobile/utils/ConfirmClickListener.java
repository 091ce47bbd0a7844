package com.telsarel.babypaintmobile.utils;

import android.view.View;

/**
 * Closes the dialog (1302 OK). The other dialog buttons build on it.
 */
class ConfirmClickListener implements View.OnClickListener {
	final MyDialogUtil dialogUtil;

	ConfirmClickListener(MyDialogUtil dialogUtil) {
		this.dialogUtil = dialogUtil;
	}

	@Override
	public void onClick(View v) {
		dialogUtil.dismissDialog();
	}
}
