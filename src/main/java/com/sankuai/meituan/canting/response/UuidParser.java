/*
 * Returns the uuid string at the top level of the response, or an empty string when the field is
 * absent.
 */
package com.sankuai.meituan.canting.response;

import org.json.JSONObject;

/**
 * uuid解析器
 */
public class UuidParser extends ResponseParser {
	@Override
	public final Object parse(JSONObject jsonObject) {
		return parseUuid(jsonObject);
	}

	private static String parseUuid(JSONObject json) {
		return json.optString("uuid");
	}
}
