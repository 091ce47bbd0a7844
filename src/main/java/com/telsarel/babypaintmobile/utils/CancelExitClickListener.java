package com.telsarel.babypaintmobile.utils;

/**
 * Stays in the app (1306 Cancel).
 */
class CancelExitClickListener extends ConfirmClickListener {
	CancelExitClickListener(MyDialogUtil dialogUtil) {
		super(dialogUtil);
	}
}
