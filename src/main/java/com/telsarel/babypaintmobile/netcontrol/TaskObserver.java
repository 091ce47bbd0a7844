/*
 * Callbacks a Task sends: start, per-chunk progress, then finished or error.
 */
package com.telsarel.babypaintmobile.netcontrol;

public interface TaskObserver {
	void notifyTaskStart(Task task);

	void notifyTaskProgress(Task task);

	void notifyTaskFinished(Task task);

	void notifyTaskError(Task task);
}
