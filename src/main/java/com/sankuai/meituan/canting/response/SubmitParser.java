/*
 * Returns the msg field of a submit response as a Long, or 0 when it is absent or non-numeric.
 */
package com.sankuai.meituan.canting.response;

import org.json.JSONObject;

public class SubmitParser extends ResponseParser {
	@Override
	public final Object parse(JSONObject jsonObject) {
		return parseMsg(jsonObject);
	}

	private static Long parseMsg(JSONObject jsonObject) {
		return jsonObject.optLong("msg");
	}
}
