/*
 * Builds a PoiSummary from the userinfo object, reusing its fields for user data. Mobile becomes
 * info, numeric counters fill the score and rating slots, and absent values fall back to empty
 * strings or 0.
 */
package com.sankuai.meituan.canting.response;

import android.text.TextUtils;

import org.json.JSONObject;

import com.sankuai.meituan.canting.model.PoiSummary;

/**
 * 获取用户信息
 */
public final class UserInfoParser extends ResponseParser {
	@Override
	public final Object parse(JSONObject jsonObject) {
		return parseUserInfo(jsonObject);
	}

	private static PoiSummary parseUserInfo(JSONObject jsonObject) {
		JSONObject theData = jsonObject.optJSONObject("userinfo");
		PoiSummary result = new PoiSummary();
		result.poiId = theData.optLong("id");
		result.picture = theData.optString("username");
		result.name = theData.optString("token");
		// 如果mobile未null，则同一走empty，做个保护
		String mobile = theData.optString("mobile");
		// Case is ignored for the null check, so a mobile of "NULL", "null" or an empty string
		// stores an empty info.
		if (!TextUtils.isEmpty(mobile) && !"null".equals(mobile.toLowerCase())) {
			result.info = mobile;
		} else {
			result.info = "";
		}
		result.score = theData.optInt("avatartype");
		result.title = theData.optString("avatarurl");
		result.subtitle = theData.optString("email");
		result.scoreNum = theData.optInt("isAppUser");

		Double avgPrice = theData.optDouble("value");
		// optDouble returns NaN for an absent or non-numeric value, which is mapped to 0 before
		// narrowing to float.
		result.avgPrice = (float) (Double.isNaN(avgPrice) ? 0 : avgPrice);
		result.dineIn = theData.optInt("loginTimes");
		result.reserve = theData.optInt("growthlevel");
		result.takeout = theData.optInt("growthvalue");
		result.selfOrder = theData.optInt("reallevel");
		result.delivery = theData.optInt("pointvalue");
		result.extra = theData.optString("al");
		result.tag = theData.optString("SID");
		return result;
	}
}
