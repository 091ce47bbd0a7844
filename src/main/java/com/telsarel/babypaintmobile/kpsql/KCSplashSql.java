/*
 * Stores the splash list in the "splash" table. queryAll returns rows ordered by time and then id,
 * which puts the newest last, and StartScene relies on that. saveAll makes the table hold exactly
 * the list it is given.
 */
package com.telsarel.babypaintmobile.kpsql;

import android.content.ContentValues;
import android.database.Cursor;

import com.telsarel.babypaintmobile.data.SplashData;

import java.util.ArrayList;
import java.util.List;

/**
 * The splash images fetched from the server, oldest first.
 */
public class KCSplashSql {
	private static KCSplashSql instance = null;

	public static synchronized KCSplashSql getInstance() {
		if (instance == null) {
			instance = new KCSplashSql();
		}
		return instance;
	}

	public List queryAll() {
		List list = new ArrayList();
		// The time strings are compared as text, so they sort by time only when they share one
		// fixed-width format.
		Cursor c = KPSqlBase.db().query("splash", null, null, null, null, null, "time, id");
		while (c.moveToNext()) {
			SplashData splash = new SplashData();
			splash.id = c.getInt(c.getColumnIndexOrThrow("id"));
			splash.imagePath = c.getString(c.getColumnIndexOrThrow("image_path"));
			splash.time = c.getString(c.getColumnIndexOrThrow("time"));
			list.add(splash);
		}
		c.close();
		return list;
	}

	/**
	 * Stores exactly the given list.
	 */
	public void saveAll(List list) {
		// Wipes the table first, so an empty list leaves it empty.
		KPSqlBase.db().delete("splash", null, null);
		for (Object o : list) {
			SplashData splash = (SplashData) o;
			ContentValues v = new ContentValues();
			v.put("id", splash.id);
			v.put("image_path", splash.imagePath);
			v.put("time", splash.time);
			// A replace rather than an insert, so when two entries share an id the later one wins
			// instead of failing.
			KPSqlBase.db().replace("splash", null, v);
		}
	}
}
