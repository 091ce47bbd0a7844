/*
 * Builds the app's toasts and modal progress dialogs from string resource ids. The dialog builders
 * return them unshown, so the caller shows and dismisses them.
 */
package com.telsarel.babypaintmobile.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

@SuppressWarnings("deprecation")
public class AlertUtil {
	public static void showToast(Context context, int strId) {
		Toast.makeText(context, strId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Differs from showToast only in using the long display time.
	 */
	public static void showMessage(Context context, int strId) {
		Toast.makeText(context, strId, Toast.LENGTH_LONG).show();
	}

	public static ProgressDialog createProgressDialog(Context context, int strId) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(strId));
		// Not cancelable, so the back key cannot close it; only the caller's dismiss does.
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * A bare busy spinner that blocks touches until it is dismissed.
	 */
	public static Dialog createDialog(Context context) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(new ProgressBar(context));
		dialog.setCancelable(false);
		return dialog;
	}
}
