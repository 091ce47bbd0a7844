/*
 * Dismisses the dialog, then starts a VIEW intent for url from the activity in CCDirector.theApp,
 * which lets the system pick an app to open it.
 */
package com.telsarel.babypaintmobile.utils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.cocos2d.nodes.CCDirector;

/**
 * Update (1303 OK): opens the new version's address.
 */
class OpenUrlClickListener extends ConfirmClickListener {
	final String url;

	OpenUrlClickListener(MyDialogUtil dialogUtil, String url) {
		super(dialogUtil);
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		CCDirector.theApp.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
