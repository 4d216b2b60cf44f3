/*
 * Ignores the response entirely and answers every parse call with an empty string, even for null
 * input.
 */
package com.sankuai.meituan.canting.response;

import org.json.JSONObject;

/**
 * 不解析响应内容，始终返回空字符串
 */
public class EmptyResponseParser extends ResponseParser {
	@Override
	public final Object parse(JSONObject jsonObject) {
		return "";
	}

	private static String emptyString() {
		String result = "";
		return result;
	}
}
