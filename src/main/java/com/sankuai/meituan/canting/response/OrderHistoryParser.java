/*
 * Turns the data.list array of an order history response into a list of Order objects, one per
 * array element and in the same order. Missing scalar fields fall back to 0 or an empty string. A
 * JSONException stops the loop but still returns the orders built before it.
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
 * 跟据jsonobject解析出orderHistory对象
 */
public class OrderHistoryParser extends ResponseParser {
	@Override
	public final Object parse(JSONObject jsonObject) {
		return parseOrderList(jsonObject);
	}

	private static List parseOrderList(JSONObject jsonObject) {
		List orderList = new ArrayList();
		try {
			JSONObject dataJsonObject = jsonObject.optJSONObject("data");
			JSONArray ordersJsonArray = dataJsonObject.optJSONArray("list");
			for (int i = 0; i < ordersJsonArray.length(); i++) {
				JSONObject orderJSONObject = ordersJsonArray.getJSONObject(i);
				Order order = new Order();
				order.id = orderJSONObject.optLong("id");
				order.batchNum = orderJSONObject.optInt("batchNum");
				// Times are epoch milliseconds; an absent beginTime reads as 0 and gives the epoch
				// instant, and the same holds for the other dates.
				order.beginTime = new Date(orderJSONObject.optLong("beginTime"));
				order.closeTime = new Date(orderJSONObject.optLong("closeTime"));
				order.orderTime = new Date(orderJSONObject.optLong("orderTime"));
				order.poiId = orderJSONObject.optLong("poiId");
				// serialNo is filled from poiName.
				order.serialNo = orderJSONObject.optString("poiName");
				order.population = orderJSONObject.optInt("population");
				order.source = orderJSONObject.optString("source");
				order.status = orderJSONObject.optInt("status");
				order.submitTime = new Date(orderJSONObject.optLong("submitTime"));
				order.payStatus = orderJSONObject.optInt("paymentStatus");
				// total uses an explicit 0 default before narrowing to float, e.g. 25.5 becomes
				// 25.5f.
				order.total = (float) orderJSONObject.optDouble("total", 0);
				order.sourceCode = orderJSONObject.optInt("sourceCode");
				orderList.add(order);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orderList;
	}
}
