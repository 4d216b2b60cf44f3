/*
 * Parses reservation entries from data.list into Orders that carry only id, poiId, population, and
 * arriveTime stored as orderTime.
 */
package com.sankuai.meituan.canting.response;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sankuai.meituan.canting.order.model.Order;

/**
 * 
 * 对服务器返回的预约列表进行解析
 * 
 */
public class OrderedDeskListParser extends ResponseParser {

	@Override
	public final Object parse(JSONObject jsonObject) {
		return parseOrderedDeskList(jsonObject);
	}

	private static List parseOrderedDeskList(JSONObject jsonObject) {
		List result = new ArrayList();
		JSONArray deskArray;
		try {
			// Strict getters are used here, so a missing data, list or field throws JSONException,
			// which ends parsing; the list then holds only the entries read before the failing
			// one, or none.
			deskArray = jsonObject.getJSONObject("data").getJSONArray("list");
			for (int i = 0, max = deskArray.length(); i < max; i++) {
				JSONObject desk = deskArray.getJSONObject(i);
				Order order = new Order();
				order.orderTime = new Date(desk.getLong("arriveTime"));
				order.id = desk.getLong("id");
				order.poiId = desk.getLong("poiId");
				order.population = desk.getInt("population");
				result.add(order);
			}
		} catch (JSONException e) {
			e.getMessage();
		}

		return result;
	}
}
