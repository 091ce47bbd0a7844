/*
 * Posts params to the server's pictures path and turns every object in the answer's pictures array
 * into a PictureData, which RefreshPicturesSql.update stores one by one before the handler is
 * notified.
 */
package com.telsarel.babypaintmobile.netcontrol;

import com.telsarel.babypaintmobile.data.PictureData;
import com.telsarel.babypaintmobile.kpsql.RefreshPicturesSql;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stores a group's pictures from the server (RefreshPicturesSql), each marked new, and posts 1530
 * with the group id in arg2, or 1532 on failure.
 */
public class RefreshPicNc extends BaseNc {
	private final JSONObject params;
	/**
	 * Used only in the two messages; the stored pictures take their group from each entry's own
	 * group_id.
	 */
	private final int groupId;

	public RefreshPicNc(JSONObject params, int groupId) {
		super("pictures");
		this.params = params;
		this.groupId = groupId;
	}

	@Override
	JSONObject getParams() {
		return params;
	}

	@Override
	void onSuccess(JSONObject result) throws Exception {
		JSONArray pictures = result.getJSONArray("pictures");
		for (int i = 0; i < pictures.length(); i++) {
			JSONObject o = pictures.getJSONObject(i);
			PictureData p = new PictureData();
			// Fields read with get are required: one missing throws mid-loop and leads to onError,
			// leaving earlier pictures stored. Fields read with opt fall back to 0 or an empty
			// string.
			p.id = o.getInt("id");
			p.groupId = o.getInt("group_id");
			p.name = o.getString("name");
			p.iconUrl = o.getString("icon_url");
			// Every picture gets the fixed icon name icon.png rather than a name from the server.
			p.iconPath = "icon.png";
			p.description = o.optString("description");
			p.version = o.optInt("version");
			p.size = o.optInt("size");
			p.zipUrl = o.getString("zip_url");
			p.createTime = o.optString("create_time");
			p.updateTime = o.getString("update_time");
			p.sortIndex = o.optInt("sort_index");
			p.isNew = 1;
			p.imageName = o.getString("image_name");
			p.baseImage = o.getString("base_image");
			p.frontImage = o.getString("front_image");
			p.blinkImage1 = o.optString("blink_image1");
			p.blinkImage2 = o.optString("blink_image2");
			p.imagePath = o.getString("image_path");
			RefreshPicturesSql.getInstance().update(p);
		}
		handler().obtainMessage(1530, 0, groupId).sendToTarget();
	}

	@Override
	void onError() {
		handler().obtainMessage(1532, 0, groupId).sendToTarget();
	}
}
