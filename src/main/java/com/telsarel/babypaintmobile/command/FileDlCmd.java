package com.telsarel.babypaintmobile.command;

import com.telsarel.babypaintmobile.netcontrol.Task;

/**
 * Runs one download task off the UI thread.
 */
public class FileDlCmd {
	private final Task task;

	public FileDlCmd(Task task) {
		this.task = task;
	}

	public void execute() {
		new Thread(task).start();
	}
}
