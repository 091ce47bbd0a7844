// Stand-in for the maker's more-apps library: the call does nothing.
package com.telsarel.moreapp;

import android.app.Activity;

public class InstallBabyTingHelper {
	private static InstallBabyTingHelper instance = null;

	public static synchronized InstallBabyTingHelper getInstance() {
		if (instance == null) {
			instance = new InstallBabyTingHelper();
		}
		return instance;
	}

	public void init(Activity activity) {
	}
}
