/*
 * Adds nothing to FrameDialog; it gives the feedback dialog its own type.
 */
package com.telsarel.babypaintmobile.utils;

import android.content.Context;

class FeedbackDialog extends FrameDialog {
	FeedbackDialog(MyDialogUtil dialogUtil, Context context, int titleId) {
		super(dialogUtil, context, titleId);
	}
}
