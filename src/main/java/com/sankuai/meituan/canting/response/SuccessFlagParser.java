/*
 * Returns the success field as a boxed Integer, so an absent or non-numeric flag reads as 0.
 */
package com.sankuai.meituan.canting.response;

import org.json.JSONObject;

/**
 * 解析success字段
 */
public final class SuccessFlagParser extends ResponseParser {

	@Override
	public final Object parse(JSONObject jsonObject) {
		return parseSuccess(jsonObject);
	}

	private static Integer parseSuccess(JSONObject jsonObject) {
		return jsonObject.optInt("success");
	}
}
