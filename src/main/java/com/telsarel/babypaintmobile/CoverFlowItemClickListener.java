package com.telsarel.babypaintmobile;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a cover flow picture asks for the paint scene (1003) with its position, once until
 * 1003 is handled.
 */
class CoverFlowItemClickListener implements AdapterView.OnItemClickListener {
	final BabyPaintAty activity;

	CoverFlowItemClickListener(BabyPaintAty activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!BabyPaintAty.paintSceneBusy) {
			BabyPaintAty.paintSceneBusy = true;
			activity.getHandler().obtainMessage(1003, position, 0).sendToTarget();
		}
	}
}
