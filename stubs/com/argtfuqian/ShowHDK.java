// Stand-in for the ad library: no ads are shown; the calls do nothing.
package com.argtfuqian;

import android.app.Activity;

public class ShowHDK {
	public static void InitAd(Activity activity) {
	}

	public static void Show(Activity activity) {
	}

	public static void ShowPOP(Activity activity) {
	}
}
