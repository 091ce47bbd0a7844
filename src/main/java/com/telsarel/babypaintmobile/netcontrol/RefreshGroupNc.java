/*
 * Posts params to the server's groups path and turns each object of the answer's groups array into
 * a GroupData. Each one goes to RefreshGroupSql.update before the activity's handler is told.
 */
package com.telsarel.babypaintmobile.netcontrol;

import com.telsarel.babypaintmobile.data.GroupData;
import com.telsarel.babypaintmobile.kpsql.RefreshGroupSql;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stores the server's groups (RefreshGroupSql) and posts 1520, or 1522 on failure.
 */
public class RefreshGroupNc extends BaseNc {
	private final JSONObject params;

	public RefreshGroupNc(JSONObject params) {
		super("groups");
		this.params = params;
	}

	@Override
	JSONObject getParams() {
		return params;
	}

	@Override
	void onSuccess(JSONObject result) throws Exception {
		// A missing groups array or a missing required field throws, so BaseNc.run calls onError
		// and 1522 is posted, even when earlier groups were already stored.
		JSONArray groups = result.getJSONArray("groups");
		for (int i = 0; i < groups.length(); i++) {
			JSONObject o = groups.getJSONObject(i);
			GroupData group = new GroupData();
			group.id = o.getInt("id");
			group.name = o.getString("name");
			group.icon = o.getString("icon");
			group.newFlag = o.optInt("new_flag");
			group.updateTime = o.getString("update_time");
			RefreshGroupSql.getInstance().update(group);
		}
		handler().sendEmptyMessage(1520);
	}

	@Override
	void onError() {
		handler().sendEmptyMessage(1522);
	}
}
