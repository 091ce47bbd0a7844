/*
 * Reads and writes picture rows in a table that is named when the object is made. The singleton
 * uses "pictures", and RefreshPicturesSql uses the same code on "refresh_pictures". queryByGroup
 * and save map the same columns onto PictureData in both directions, so a column added to one must
 * be added to the other. delete removes one row by id.
 */
package com.telsarel.babypaintmobile.kpsql;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telsarel.babypaintmobile.data.PictureData;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures that can be painted: the built-in ones and the downloaded ones.
 */
public class KCPicturesSql {
	private static KCPicturesSql instance = null;
	final String table;

	public static synchronized KCPicturesSql getInstance() {
		if (instance == null) {
			instance = new KCPicturesSql("pictures");
		}
		return instance;
	}

	KCPicturesSql(String table) {
		this.table = table;
	}

	/**
	 * Returns an empty list when the group has no pictures. Rows are sorted by sort_index and then
	 * by id, so rows (sort 1, id 9), (sort 2, id 3) and (sort 1, id 4) come back as id 4, 9, 3.
	 * The group id is passed as a bound argument rather than joined into the SQL.
	 */
	public List queryByGroup(int groupId) {
		List list = new ArrayList();
		Cursor c = KPSqlBase.db().query(table, null, "group_id = ?",
				new String[] { String.valueOf(groupId) }, null, null, "sort_index, id");
		while (c.moveToNext()) {
			PictureData p = new PictureData();
			p.id = c.getInt(c.getColumnIndexOrThrow("id"));
			p.groupId = c.getInt(c.getColumnIndexOrThrow("group_id"));
			p.name = c.getString(c.getColumnIndexOrThrow("name"));
			p.iconUrl = c.getString(c.getColumnIndexOrThrow("icon_url"));
			p.iconPath = c.getString(c.getColumnIndexOrThrow("icon_path"));
			p.description = c.getString(c.getColumnIndexOrThrow("description"));
			p.version = c.getInt(c.getColumnIndexOrThrow("version"));
			p.size = c.getInt(c.getColumnIndexOrThrow("size"));
			p.zipUrl = c.getString(c.getColumnIndexOrThrow("zip_url"));
			p.createTime = c.getString(c.getColumnIndexOrThrow("create_time"));
			p.updateTime = c.getString(c.getColumnIndexOrThrow("update_time"));
			p.sortIndex = c.getInt(c.getColumnIndexOrThrow("sort_index"));
			p.isNew = c.getInt(c.getColumnIndexOrThrow("is_new"));
			p.imageName = c.getString(c.getColumnIndexOrThrow("image_name"));
			p.baseImage = c.getString(c.getColumnIndexOrThrow("base_image"));
			p.frontImage = c.getString(c.getColumnIndexOrThrow("front_image"));
			p.blinkImage1 = c.getString(c.getColumnIndexOrThrow("blink_image1"));
			p.blinkImage2 = c.getString(c.getColumnIndexOrThrow("blink_image2"));
			p.imagePath = c.getString(c.getColumnIndexOrThrow("image_path"));
			list.add(p);
		}
		// Closed only after the loop, so an exception from a missing column leaves the cursor
		// open.
		c.close();
		return list;
	}

	/**
	 * Does nothing when no row has that id.
	 */
	public void delete(int id) {
		KPSqlBase.db().delete(table, "id = ?", new String[] { String.valueOf(id) });
	}

	/**
	 * Inserts the picture, or replaces the stored one with the same id.
	 */
	public void save(PictureData p) {
		ContentValues v = new ContentValues();
		v.put("id", p.id);
		v.put("group_id", p.groupId);
		v.put("name", p.name);
		v.put("icon_url", p.iconUrl);
		v.put("icon_path", p.iconPath);
		v.put("description", p.description);
		v.put("version", p.version);
		v.put("size", p.size);
		v.put("zip_url", p.zipUrl);
		v.put("create_time", p.createTime);
		v.put("update_time", p.updateTime);
		v.put("sort_index", p.sortIndex);
		v.put("is_new", p.isNew);
		v.put("image_name", p.imageName);
		v.put("base_image", p.baseImage);
		v.put("front_image", p.frontImage);
		v.put("blink_image1", p.blinkImage1);
		v.put("blink_image2", p.blinkImage2);
		v.put("image_path", p.imagePath);
		// Every column is written, so replacing a row stores each field exactly as the object
		// holds it, including nulls and zeros.
		KPSqlBase.db().insertWithOnConflict(table, null, v, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
