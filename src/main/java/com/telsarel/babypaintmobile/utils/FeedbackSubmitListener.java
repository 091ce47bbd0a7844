/*
 * Handles a touch on the feedback submit button. On a press it reads the message and the qq field,
 * sorts the qq entry into an email address or a number, clears both fields, shows a sending notice
 * and runs a PostDataCmd carrying a FeedbackNc. When NetReceiver reports no network it only shows
 * an error.
 */
package com.telsarel.babypaintmobile.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.telsarel.babypaintmobile.command.PostDataCmd;
import com.telsarel.babypaintmobile.netcontrol.FeedbackNc;
import com.telsarel.babypaintmobile.netcontrol.NetReceiver;
import com.telsarel.hdkbabypaintmobile.R;

import java.util.regex.Pattern;

import org.cocos2d.nodes.CCDirector;

class FeedbackSubmitListener implements View.OnTouchListener {
	final MyDialogUtil dialogUtil;
	final EditText inputText;
	final EditText qqText;

	FeedbackSubmitListener(MyDialogUtil dialogUtil, EditText edit_input,
			EditText edit_qq) {
		this.dialogUtil = dialogUtil;
		this.inputText = edit_input;
		this.qqText = edit_qq;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		// Only ACTION_DOWN is handled, so each touch sends at most once. Returning true only after
		// a send marks the event consumed; otherwise the button handles it as usual.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			String temp_input = inputText.getText().toString().trim();
			if (!"".equals(temp_input) && temp_input.length() >= 1) {
				if (NetReceiver.isNetworkAvailable) {
					String qq = qqText.getText().toString().trim();
					String qqString = "";
					String email = "";
					// An entry containing '@' goes out as the email. Otherwise only a digit-only
					// entry shorter than 12 characters becomes qqString: "12345" is sent, while
					// "abc" or a 12-digit entry is sent as neither.
					if (!"".equals(qq) || qq.length() >= 1) {
						if (qq.indexOf("@") != -1) {
							email = qq;
						} else if (qq.length() < 12
								&& Pattern.compile("[0-9]*").matcher(qq)
										.matches()) {
							qqString = qq;
						}
					}
					inputText.setText("");
					qqText.setText("");
					AlertUtil.showMessage(CCDirector.theApp,
							R.string.feedback_sending);
					new PostDataCmd(new FeedbackNc(temp_input, email, qqString))
							.execute();
					result = true;
				} else {
					// The fields are not cleared here, so the typed feedback stays for another
					// attempt.
					AlertUtil.showMessage(CCDirector.theApp, R.string.net_error);
				}
			}
		}
		return result;
	}
}
