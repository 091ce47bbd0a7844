package com.telsarel.babypaintmobile.netcontrol;

import org.json.JSONObject;

/**
 * Sends the user's feedback with the contact given as email or QQ; a failure posts 400 with
 * arg1 1004, so that the user is told.
 */
public class FeedbackNc extends BaseNc {
	private final String text;
	private final String email;
	private final String qq;

	public FeedbackNc(String text, String email, String qq) {
		super("feedback");
		this.text = text;
		this.email = email;
		this.qq = qq;
	}

	@Override
	JSONObject getParams() throws Exception {
		return new JSONObject().put("text", text).put("email", email).put("qq", qq);
	}

	@Override
	void onSuccess(JSONObject result) {
	}

	@Override
	void onError() {
		handler().obtainMessage(400, 1004, 0).sendToTarget();
	}
}
