// Stand-in for the maker's signature check. It holds no genuine signature, so it always refuses:
// the activity it is given is finished.
package com.telsarel.certificate;

import android.app.Activity;

public class CheckAppSignMD5Controller {
	private static CheckAppSignMD5Controller instance = null;

	public static synchronized CheckAppSignMD5Controller getInstance() {
		if (instance == null) {
			instance = new CheckAppSignMD5Controller();
		}
		return instance;
	}

	public void initWithActivity(Activity activity) {
		activity.finish();
	}
}
