package com.telsarel.babypaintmobile.kpsql;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The groups last received from the server.
 */
public class RefreshGroupSql extends KCGroupSql {
	private static RefreshGroupSql instance = null;

	public static synchronized RefreshGroupSql getInstance() {
		if (instance == null) {
			instance = new RefreshGroupSql();
		}
		return instance;
	}

	RefreshGroupSql() {
		super("refresh_groups");
	}

	/**
	 * Asks the server only for groups changed after the newest one stored.
	 */
	public JSONObject getRequestParams() {
		JSONObject params = new JSONObject();
		try {
			params.put("update_time", KPSqlBase.newestTime("SELECT MAX(update_time) FROM refresh_groups"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}
}
