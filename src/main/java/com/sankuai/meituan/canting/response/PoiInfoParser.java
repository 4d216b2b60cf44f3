/*
 * Converts a POI info response into a PoiDetail: the data object fills the detail's own fields,
 * then each recommended food becomes an OrderDiscount in its dishes list. A JSONException from an
 * array element that is not an object propagates out of parse.
 */
package com.sankuai.meituan.canting.response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sankuai.meituan.canting.model.PoiDetail;
import com.sankuai.meituan.canting.order.model.OrderDiscount;

/**
 * 将json数据解析成POI对象
 */
public class PoiInfoParser extends ResponseParser {
	@Override
	public final Object parse(JSONObject jsonObject) throws JSONException {
		return parsePoiInfo(jsonObject);
	}

	/**
	 * Returns null for a null or empty response. Otherwise it fills the detail from data and
	 * appends each recommendFoods entry, if any, to dishes.
	 */
	private static PoiDetail parsePoiInfo(JSONObject jsonObject) throws JSONException {
		PoiDetail result = null;
		if ((jsonObject != null) && (jsonObject.length() > 0)) {
			result = new PoiDetail();
			JSONObject poiJsonObject = jsonObject.optJSONObject("data");
			result.fromJson(poiJsonObject);
			JSONArray dishesJA = poiJsonObject.optJSONArray("recommendFoods");
			// A missing recommendFoods array sets max to 0, so no dishes are added.
			for (int i = 0, max = dishesJA == null ? 0 : dishesJA.length(); i < max; i++) {
				JSONObject disH = dishesJA.getJSONObject(i);
				OrderDiscount orderDishes = new OrderDiscount();
				orderDishes.setName(disH.optString("name"));
				// A missing price is NaN from optDouble and stays NaN as a float; 18.8 becomes
				// 18.8f.
				orderDishes.setPrice(Double.valueOf(disH.optDouble("price")).floatValue());
				orderDishes.setUnit(disH.optString("unit"));
				// praiseCount supplies the rank.
				orderDishes.setRank(disH.optInt("praiseCount"));
				result.dishes.add(orderDishes);
			}
		}
		return result;
	}
}
