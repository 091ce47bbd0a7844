/*
 * Only dismisses, through the inherited ConfirmClickListener.onClick.
 */
package com.telsarel.babypaintmobile.utils;

/**
 * Closes the feedback dialog (1305).
 */
class FeedbackReturnClickListener extends ConfirmClickListener {
	FeedbackReturnClickListener(MyDialogUtil dialogUtil) {
		super(dialogUtil);
	}
}
