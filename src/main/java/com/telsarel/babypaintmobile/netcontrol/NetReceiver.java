/*
 * Keeps a static connectivity flag: checkNetwork asks ConnectivityManager for the active network,
 * and each received broadcast stores its answer.
 */
package com.telsarel.babypaintmobile.netcontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps isNetworkAvailable current on connectivity changes.
 */
public class NetReceiver extends BroadcastReceiver {
	/**
	 * False until the first broadcast runs onReceive, even when a network is already up.
	 */
	public static boolean isNetworkAvailable = false;

	public static boolean checkNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as offline.
		return info != null && info.isConnected();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		isNetworkAvailable = checkNetwork(context);
	}
}
