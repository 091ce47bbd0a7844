package com.telsarel.babypaintmobile.utils;

/**
 * Stays in the app (1306 Cancel).
 */
class NegativeClickListener1306 extends ConfirmClickListener {
	NegativeClickListener1306(MyDialogUtil dialogUtil) {
		super(dialogUtil);
	}
}
