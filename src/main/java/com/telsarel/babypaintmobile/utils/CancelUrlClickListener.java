package com.telsarel.babypaintmobile.utils;

/**
 * Closes the update dialog (1303 Cancel).
 */
class CancelUrlClickListener extends ConfirmClickListener {
	CancelUrlClickListener(MyDialogUtil dialogUtil) {
		super(dialogUtil);
	}
}
