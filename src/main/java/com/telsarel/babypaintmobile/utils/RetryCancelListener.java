package com.telsarel.babypaintmobile.utils;

/**
 * Closes the download failure notice (1308 OK).
 */
class RetryCancelListener extends ConfirmClickListener {
	RetryCancelListener(MyDialogUtil dialogUtil) {
		super(dialogUtil);
	}
}
