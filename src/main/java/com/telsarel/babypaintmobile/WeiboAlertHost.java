package com.telsarel.babypaintmobile;

import android.os.Bundle;
import android.os.Message;

import com.telsarel.babypaintmobile.netcontrol.NetReceiver;

/**
 * Checks the network before a share: goes on to 1315 with the same target and data, or tells the
 * user that the network is unavailable.
 */
class WeiboAlertHost extends Thread {
	final BabyPaintAty activity;
	final Object obj;
	final Bundle data;

	WeiboAlertHost(BabyPaintAty activity, Object obj, Bundle data) {
		this.activity = activity;
		this.obj = obj;
		this.data = data;
	}

	@Override
	public void run() {
		if (NetReceiver.checkNetwork(activity)) {
			Message msg = activity.getHandler().obtainMessage(1315, obj);
			msg.setData(data);
			msg.sendToTarget();
		} else {
			activity.runOnUiThread(new WeiboNetworkAlertTask(this));
		}
	}
}
