package com.telsarel.babypaintmobile.netcontrol;

import android.content.Context;
import android.os.Handler;

import com.telsarel.babypaintmobile.BabyPaintAty;
import com.telsarel.hdkbabypaintmobile.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.cocos2d.nodes.CCDirector;
import org.json.JSONObject;

/**
 * One request to the content server: the JSON params go to the server address under path, and
 * the JSON answer comes back to onSuccess, or onError when the request fails. PostDataCmd runs it
 * off the UI thread.
 */
public abstract class BaseNc {
	private final String path;

	BaseNc(String path) {
		this.path = path;
	}

	abstract JSONObject getParams() throws Exception;

	abstract void onSuccess(JSONObject result) throws Exception;

	abstract void onError();

	public void run() {
		try {
			onSuccess(request(CCDirector.theApp, path, getParams()));
		} catch (Exception e) {
			e.printStackTrace();
			onError();
		}
	}

	static Handler handler() {
		return ((BabyPaintAty) CCDirector.theApp).getHandler();
	}

	/**
	 * Opens url, or the server's base address (string server_url) plus url, and sends body as
	 * JSON when there is one (a GET otherwise).
	 */
	public static HttpURLConnection open(Context context, String url, JSONObject body) throws IOException {
		if (!url.startsWith("http")) {
			url = context.getString(R.string.server_url) + url;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(15000);
		if (body != null) {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
		}
		return conn;
	}

	public static JSONObject request(Context context, String url, JSONObject body) throws Exception {
		HttpURLConnection conn = open(context, url, body);
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException(url + ": HTTP " + conn.getResponseCode());
		}
		Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
		String text = scanner.hasNext() ? scanner.next() : "";
		conn.disconnect();
		return new JSONObject(text);
	}
}
