/*
 * Returns the top-level url string of the response, or an empty string when url is absent.
 */
package com.sankuai.meituan.canting.response;

import org.json.JSONObject;

public class UrlParser extends ResponseParser {
	@Override
	public final Object parse(JSONObject jsonObject) {
		return parseUrl(jsonObject);
	}

	private static String parseUrl(JSONObject jsonObject) {
		String result = jsonObject.optString("url");
		return result;
	}
}
