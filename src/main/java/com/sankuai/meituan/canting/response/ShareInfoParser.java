/*
 * Copies the data object of an update_info response into a ShareInfo; absent strings become empty
 * and absent numbers become 0.
 */
package com.sankuai.meituan.canting.response;

import org.json.JSONObject;

import com.sankuai.meituan.canting.model.ShareInfo;

/**
 * 解析update_info返回的数据
 */
public class ShareInfoParser extends ResponseParser {
	@Override
	public final Object parse(JSONObject jsonObject) {
		return parseShareInfo(jsonObject);
	}

	private static ShareInfo parseShareInfo(JSONObject jsonObject) {
		JSONObject data = jsonObject.optJSONObject("data");
		ShareInfo result = new ShareInfo();
		result.content = data.optString("content");
		result.url = data.optString("downloadUrl");
		// Field pairs follow the server keys: name to channel, releaseNote to imageUrl,
		// releaseTime to expireTime, versionCode to type, versionName to title.
		result.channel = data.optString("name");
		result.imageUrl = data.optString("releaseNote");
		result.expireTime = data.optLong("releaseTime");
		result.type = data.optInt("versionCode");
		result.title = data.optString("versionName");
		return result;
	}
}
