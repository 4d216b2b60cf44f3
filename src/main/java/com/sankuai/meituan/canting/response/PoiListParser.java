/*
 * Turns a response into a list of PoiDetail, one per element of its data array, each filled by
 * fromJson. A missing or non-array data gives an empty list, and an element that is not an object
 * makes getJSONObject throw JSONException.
 */
package com.sankuai.meituan.canting.response;

import com.sankuai.meituan.canting.model.PoiDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析餐厅列表：data下的每个对象是一个PoiDetail
 */
public class PoiListParser extends ResponseParser {
	@Override
	public final Object parse(JSONObject jsonObject) throws JSONException {
		List result = new ArrayList();
		JSONArray data = jsonObject.optJSONArray("data");
		for (int i = 0; data != null && i < data.length(); i++) {
			PoiDetail poi = new PoiDetail();
			poi.fromJson(data.getJSONObject(i));
			result.add(poi);
		}
		return result;
	}
}
