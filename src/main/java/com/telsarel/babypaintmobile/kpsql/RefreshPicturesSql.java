package com.telsarel.babypaintmobile.kpsql;

import com.telsarel.babypaintmobile.data.PictureData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The pictures of each group last received from the server.
 */
public class RefreshPicturesSql extends KCPicturesSql {
	private static RefreshPicturesSql instance = null;

	public static synchronized RefreshPicturesSql getInstance() {
		if (instance == null) {
			instance = new RefreshPicturesSql();
		}
		return instance;
	}

	RefreshPicturesSql() {
		super("refresh_pictures");
	}

	/**
	 * Asks the server only for the group's pictures changed after the newest one stored.
	 */
	public JSONObject getRequestParams(int groupId) {
		JSONObject params = new JSONObject();
		try {
			params.put("group_id", groupId);
			params.put("update_time", KPSqlBase.newestTime(
					"SELECT MAX(update_time) FROM refresh_pictures WHERE group_id = ?", String.valueOf(groupId)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	public void update(PictureData picture) {
		save(picture);
	}
}
