/*
 * Reads and writes group rows in a table that is named when the object is made. The singleton uses
 * "groups", and RefreshGroupSql uses the same code on "refresh_groups". Each row maps column by
 * column onto a GroupData.
 */
package com.telsarel.babypaintmobile.kpsql;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telsarel.babypaintmobile.data.GroupData;

import java.util.ArrayList;
import java.util.List;

/**
 * The local groups shown on the main scene.
 */
public class KCGroupSql {
	private static KCGroupSql instance = null;
	final String table;

	public static synchronized KCGroupSql getInstance() {
		if (instance == null) {
			instance = new KCGroupSql("groups");
		}
		return instance;
	}

	KCGroupSql(String table) {
		this.table = table;
	}

	/**
	 * Rows come in ascending id order. A missing column throws through getColumnIndexOrThrow, and
	 * the cursor is closed once it has been read.
	 */
	public List queryAll() {
		List list = new ArrayList();
		Cursor c = KPSqlBase.db().query(table, null, null, null, null, null, "id");
		while (c.moveToNext()) {
			GroupData group = new GroupData();
			group.id = c.getInt(c.getColumnIndexOrThrow("id"));
			group.name = c.getString(c.getColumnIndexOrThrow("name"));
			group.icon = c.getString(c.getColumnIndexOrThrow("icon"));
			group.newFlag = c.getInt(c.getColumnIndexOrThrow("new_flag"));
			group.updateTime = c.getString(c.getColumnIndexOrThrow("update_time"));
			list.add(group);
		}
		c.close();
		return list;
	}

	/**
	 * Inserts the group, or replaces the stored one with the same id.
	 */
	public void update(GroupData group) {
		ContentValues values = new ContentValues();
		values.put("id", group.id);
		values.put("name", group.name);
		values.put("icon", group.icon);
		values.put("new_flag", group.newFlag);
		values.put("update_time", group.updateTime);
		// On an id conflict the whole row is replaced, so any field that is null on the group is
		// also stored as null.
		KPSqlBase.db().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
