/*
 * Runs one download and reports it to the app's TaskObserver: run announces the start, calls the
 * subclass's work, then reports finished or error unless cancel was called meanwhile. download
 * streams the HTTP body to a file in 8 KB chunks, reporting progress per chunk and checking the
 * cancelled flag before each read.
 */
package com.telsarel.babypaintmobile.netcontrol;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.cocos2d.nodes.CCDirector;

/**
 * A download that reports to the activity (a TaskObserver): start, progress, then finished or
 * error. A cancelled task reports nothing more and leaves no file. FileDlCmd runs it.
 */
public abstract class Task implements Runnable {
	/**
	 * Volatile, so a cancel from another thread is seen by the loop at its next check.
	 */
	private volatile boolean cancelled = false;

	/**
	 * 1 = picture zip, 2 = splash.
	 */
	public abstract int getType();

	abstract void work(Context context, TaskObserver observer) throws Exception;

	public void cancel() {
		cancelled = true;
	}

	@Override
	public void run() {
		TaskObserver observer = (TaskObserver) CCDirector.theApp;
		observer.notifyTaskStart(this);
		try {
			work(CCDirector.theApp, observer);
			if (!cancelled) {
				observer.notifyTaskFinished(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (!cancelled) {
				observer.notifyTaskError(this);
			}
		}
	}

	void download(Context context, String url, File file, TaskObserver observer) throws IOException {
		HttpURLConnection conn = BaseNc.open(context, url, null);
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException(url + ": HTTP " + conn.getResponseCode());
		}
		file.getParentFile().mkdirs();
		InputStream in = conn.getInputStream();
		OutputStream out = new FileOutputStream(file);
		byte[] buffer = new byte[8192];
		int n;
		while (!cancelled && (n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
			observer.notifyTaskProgress(this);
		}
		out.close();
		in.close();
		conn.disconnect();
		// A cancelled download returns normally after removing its partial file, so run tells the
		// outcome apart by the flag.
		if (cancelled) {
			file.delete();
		}
	}
}
