package com.telsarel.babypaintmobile.utils;

/**
 * Closes the notice that a lost picture was removed (1310 OK).
 */
class DeleteClickListener extends ConfirmClickListener {
	DeleteClickListener(MyDialogUtil dialogUtil) {
		super(dialogUtil);
	}
}
