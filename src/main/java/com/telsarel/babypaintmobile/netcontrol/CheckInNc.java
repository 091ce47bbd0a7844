package com.telsarel.babypaintmobile.netcontrol;

import android.os.Bundle;
import android.os.Message;

import org.cocos2d.nodes.CCDirector;
import org.json.JSONObject;

/**
 * Sends the app's version; the server answers whether a newer one exists (1500), or 400 on
 * failure. arg1 of both is 1004 when the check was asked for from the menu.
 */
public class CheckInNc extends BaseNc {
	private final int arg1;

	public CheckInNc() {
		this(0);
	}

	public CheckInNc(int arg1) {
		super("checkin");
		this.arg1 = arg1;
	}

	@Override
	JSONObject getParams() throws Exception {
		return new JSONObject().put("app_version", CCDirector.theApp.getPackageManager()
				.getPackageInfo(CCDirector.theApp.getPackageName(), 0).versionName);
	}

	@Override
	void onSuccess(JSONObject result) {
		Message msg = handler().obtainMessage(1500, arg1, 0);
		Bundle b = new Bundle();
		b.putInt("update_type", result.optInt("update_type"));
		b.putString("msg", result.optString("msg"));
		b.putString("url", result.optString("url"));
		msg.setData(b);
		msg.sendToTarget();
	}

	@Override
	void onError() {
		handler().obtainMessage(400, arg1, 0).sendToTarget();
	}
}
