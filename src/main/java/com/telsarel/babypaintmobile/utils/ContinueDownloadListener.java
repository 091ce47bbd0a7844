package com.telsarel.babypaintmobile.utils;

/**
 * Lets the running download go on (1311 Continue).
 */
class ContinueDownloadListener extends ConfirmClickListener {
	ContinueDownloadListener(MyDialogUtil dialogUtil) {
		super(dialogUtil);
	}
}
