package com.telsarel.babypaintmobile.kpsql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.InputStream;
import java.util.Scanner;

import org.cocos2d.nodes.CCDirector;

/**
 * The app's database. The schema and the built-in groups and pictures are in assets/babypaint.sql.
 */
public class KPSqlBase {
	private static KPSqlBase instance = null;
	SQLiteDatabase db;

	public static synchronized KPSqlBase getInstance() {
		if (instance == null) {
			instance = new KPSqlBase();
		}
		return instance;
	}

	/**
	 * Opens the database of the current activity's application, creating and seeding it on first
	 * use.
	 */
	public void open() {
		final Context context = CCDirector.theApp.getApplicationContext();
		if (db != null) {
			db.close();
		}
		db = new SQLiteOpenHelper(context, "babypaint.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase database) {
				try {
					InputStream in = context.getAssets().open("babypaint.sql");
					Scanner scanner = new Scanner(in, "UTF-8").useDelimiter(";");
					while (scanner.hasNext()) {
						String sql = scanner.next().trim();
						if (sql.length() > 0) {
							database.execSQL(sql);
						}
					}
					in.close();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	static SQLiteDatabase db() {
		return getInstance().db;
	}

	/**
	 * The newest update_time that the query finds, or "" when there is none.
	 */
	static String newestTime(String sql, String... args) {
		Cursor c = db().rawQuery(sql, args);
		String time = c.moveToFirst() && !c.isNull(0) ? c.getString(0) : "";
		c.close();
		return time;
	}
}
