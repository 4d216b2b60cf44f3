/*
 * Reads data as an int and returns it boxed; a missing or non-numeric data value yields 0.
 */
package com.sankuai.meituan.canting.response;

import org.json.JSONObject;

/**
 * 解析data字段中的整数
 */
public class IntDataParser extends ResponseParser {
	@Override
	public final Object parse(JSONObject jsonObject) {
		return parseData(jsonObject);
	}

	private static Integer parseData(JSONObject jsonObject) {
		Integer result = jsonObject.optInt("data");
		return result;
	}
}
