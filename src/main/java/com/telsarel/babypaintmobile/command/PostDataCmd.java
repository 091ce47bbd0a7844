package com.telsarel.babypaintmobile.command;

import com.telsarel.babypaintmobile.netcontrol.BaseNc;

/**
 * Runs one server request off the UI thread.
 */
public class PostDataCmd {
	private final BaseNc nc;

	public PostDataCmd(BaseNc nc) {
		this.nc = nc;
	}

	public void execute() {
		new Thread() {
			@Override
			public void run() {
				nc.run();
			}
		}.start();
	}
}
