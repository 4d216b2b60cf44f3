/*
 * Builds a PoiSummary from the data object of a login response.
 */
package com.sankuai.meituan.canting.response;

import org.json.JSONObject;

import com.sankuai.meituan.canting.model.PoiSummary;

/**
 * 登录解析器
 */
public class LoginParser extends ResponseParser {
	@Override
	public final Object parse(JSONObject jsonObject) {
		return parseLogin(jsonObject);
	}

	private static PoiSummary parseLogin(JSONObject jsonObject) {
		PoiSummary result = new PoiSummary();
		JSONObject theData = jsonObject.optJSONObject("data");
		// The id goes to poiId, the token to name and the username to picture; absent strings
		// become empty.
		result.poiId = theData.optLong("id");
		result.name = theData.optString("token");
		result.picture = theData.optString("username");
		return result;
	}
}
