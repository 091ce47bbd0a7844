/*
 * Makes two requests in turn: a GET of the splash JSON through BaseNc.request, then a download of
 * its image_url into the app's files dir. splashData is set only after the download returns.
 */
package com.telsarel.babypaintmobile.netcontrol;

import android.content.Context;

import com.telsarel.babypaintmobile.data.SplashData;

import java.io.File;

import org.json.JSONObject;

/**
 * Fetches the server's splash entry and its image (files dir, splash/<id>.png).
 */
public class SplashTask extends Task {
	private SplashData splashData;

	@Override
	public int getType() {
		return 2;
	}

	public SplashData getSplashData() {
		return splashData;
	}

	@Override
	void work(Context context, TaskObserver observer) throws Exception {
		JSONObject info = BaseNc.request(context, "splash", null);
		SplashData splash = new SplashData();
		splash.id = info.getInt("id");
		splash.time = info.getString("time");
		File file = new File(context.getFilesDir(), "splash" + File.separator + splash.id + ".png");
		download(context, info.getString("image_url"), file, observer);
		splash.imagePath = file.getAbsolutePath();
		// A failed request or download throws before this line, so getSplashData keeps its
		// previous value, null on a new task.
		splashData = splash;
	}
}
