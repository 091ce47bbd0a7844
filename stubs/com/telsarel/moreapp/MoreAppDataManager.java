// Stand-in for the maker's more-apps library: loads no data.
package com.telsarel.moreapp;

import android.content.Context;

public class MoreAppDataManager {
	private static MoreAppDataManager instance = null;

	public static synchronized MoreAppDataManager getInstance() {
		if (instance == null) {
			instance = new MoreAppDataManager();
		}
		return instance;
	}

	public MoreAppDataManager init(Context context) {
		return this;
	}

	public void loadData() {
	}
}
