// Stand-in for the maker's more-apps library: the call does nothing.
package com.telsarel.moreapp;

import android.content.Context;

public class HttpManager {
	private static HttpManager instance = null;

	public static synchronized HttpManager getInstance() {
		if (instance == null) {
			instance = new HttpManager();
		}
		return instance;
	}

	public void init(Context context) {
	}
}
