// Stand-in for the maker's more-apps library: the call does nothing.
package com.telsarel.moreapp;

import android.app.Activity;

public class ScreenUtil {
	private static ScreenUtil instance = null;

	public static synchronized ScreenUtil getInstance() {
		if (instance == null) {
			instance = new ScreenUtil();
		}
		return instance;
	}

	public void init(Activity activity) {
	}
}
