/*
 * Each publish starts its own thread, which reads the whole image file and sends type, text and
 * the Base64 image as one JSON body through BaseNc.open. It then posts the status as a string, or
 * "error" when anything throws. init must come before publish.
 */
package com.telsarel.babypaintmobile.weibo;

import android.app.Activity;
import android.util.Base64;

import com.telsarel.babypaintmobile.BabyPaintAty;
import com.telsarel.babypaintmobile.netcontrol.BaseNc;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;

/**
 * Shares a saved picture with its text to QQ (type 1) or Sina weibo (type 2) through the content
 * server's share address, and posts 1900 with the HTTP status.
 */
public class WeiboManager {
	private static WeiboManager instance = null;
	private Activity activity;

	public static synchronized WeiboManager getInstance() {
		if (instance == null) {
			instance = new WeiboManager();
		}
		return instance;
	}

	public void init(Activity activity) {
		this.activity = activity;
	}

	public void publish(final int type, final String text, final String imagePath) {
		// Copied into a local before the thread starts, so a later init does not change where this
		// share reports.
		final Activity owner = activity;
		new Thread() {
			@Override
			public void run() {
				String result;
				try {
					byte[] image = Files.readAllBytes(new File(imagePath).toPath());
					JSONObject body = new JSONObject().put("type", type).put("text", text)
							.put("image", Base64.encodeToString(image, Base64.NO_WRAP));
					result = String.valueOf(BaseNc.open(owner, "share", body).getResponseCode());
				} catch (Exception e) {
					e.printStackTrace();
					result = "error";
				}
				((BabyPaintAty) owner).getHandler().obtainMessage(1900, result).sendToTarget();
			}
		}.start();
	}
}
