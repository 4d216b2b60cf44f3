/*
 * Returns the response's data member as a JSONObject; parse passes on the JSONException thrown
 * when data is missing or is not an object.
 */
package com.sankuai.meituan.canting.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用数据对象解析器
 */
public class DataObjectParser extends ResponseParser {
	@Override
	public final Object parse(JSONObject jsonObject) throws JSONException {
		return parseData(jsonObject);
	}

	private static JSONObject parseData(JSONObject jsonObject) throws JSONException {
		JSONObject result = jsonObject.getJSONObject("data");
		return result;
	}
}
