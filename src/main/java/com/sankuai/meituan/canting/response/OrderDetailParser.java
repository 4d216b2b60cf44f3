/*
 * Converts an order-detail response into an Order. Scalar fields come from the data object, and
 * each entry of its orderedFood array becomes an OrderItem, with an attached Dish when the entry
 * has a nested food object. Absent values fall back to opt* defaults. A JSONException stops
 * parsing, and the partly filled Order is still returned.
 */
package com.sankuai.meituan.canting.response;

import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.canting.order.model.Dish;
import com.sankuai.meituan.canting.order.model.Order;
import com.sankuai.meituan.canting.order.model.OrderItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailParser extends ResponseParser
{
  private static Order parseOrderDetail(JSONObject data)
  {
    Order order = new Order();
    try
    {
      // data must be present. If it is missing, Jorder is null and the next line throws
      // NullPointerException, which the JSONException handler does not catch.
      JSONObject Jorder = data.optJSONObject("data");

      order.id = Jorder.optLong("id");
      order.batchNum = Jorder.optInt("batchNum");

      // Times are epoch milliseconds; a missing one reads as 0 and becomes the epoch itself.
      order.beginTime = new Date(Jorder.optLong("createTime"));
      order.closeTime = new Date(Jorder.optLong("closeTime"));
      order.orderTime = new Date(Jorder.optLong("orderTime"));
      order.submitTime = new Date(Jorder.optLong("submitTime"));
      order.caution = Jorder.optString("caution");
      order.deskNumber = Jorder.optString("deskNumber");
      order.deskName = Jorder.optString("deskName");
      order.diningTableId = Jorder.optLong("diningTableId");
      order.poiId = Jorder.optLong("poiId");
      order.population = Jorder.optInt("population");

      order.source = Jorder.optString("source");
      order.status = Jorder.optInt("status");
      // A missing "total" reads as 0.
      order.total = (float) Jorder.optDouble("total", 0);
      order.waiterNumber = Jorder.optString("waiterNumber");
      order.userId = Jorder.optLong("userId");
      order.orderCode = Jorder.optString("orderCode");
      order.codeStatus = Jorder.optInt("codeStatus");

      JSONArray Jitems = Jorder.optJSONArray("orderedFood");
      if (Jitems != null)
      {
        List items = new ArrayList();
        // order.items is assigned only after the loop, so an entry that fails to parse discards
        // every item built before it.
        for (int i = 0; i < Jitems.length(); i++) {
          JSONObject Jitem = Jitems.getJSONObject(i);
          OrderItem itm = new OrderItem();
          itm.setSequence(Jitem.optInt("batchNum"));

          // food type 1 is stored with a negative count
          int foodType = Jitem.optInt("foodType");
          int cnt = Jitem.optInt("count");
          if (foodType == 1) {
            cnt = -cnt;
          }

          // putValue gets the signed count, the entry's batchNum and the order's batchNum plus 2.
          // For example, count 3 with foodType 1 and order batchNum 4 passes -3, the entry's
          // batchNum and 6.
          itm.putValue(cnt, Jitem.optInt("batchNum"), Jorder.optInt("batchNum") + 2);
          itm.setCreateTime(new Date(Jitem.optLong("createTime")));
          // setCount receives foodType, not the count; the count reaches the item only through
          // putValue.
          itm.setCount(foodType);
          itm.setId(Jitem.optLong("orderId"));
          itm.setType(Jitem.optInt("status"));
          itm.setDescription(Jitem.optString("foodMaterial"));
          itm.setRemark(Jitem.optString("foodTaste"));
          itm.setName(Jitem.optString("name"));
          // foodUnit is stored in the image field and price in weight. A missing or non-numeric
          // price makes Float.valueOf throw NumberFormatException, which escapes the JSONException
          // handler.
          itm.setImage(Jitem.optString("foodUnit"));
          itm.setWeight(Float.valueOf(Jitem.optString("price")).floatValue());

          JSONObject foodObj = Jitem.optJSONObject("food");
          if (foodObj != null) {
            Dish dish = new Dish();
            dish.setDescription(foodObj.optString("description"));
            dish.setFoodId(foodObj.optLong("foodId"));
            dish.setLargePic(foodObj.optString("largePic"));
            String orderName = Jitem.optString("name");
            // A non-empty name on the ordered entry wins over the nested food's name.
            if (TextUtils.isEmpty(orderName)) {
              dish.setName(foodObj.optString("name"));
            } else {
              dish.setName(orderName);
            }

            dish.setOrderedCount(foodObj.optInt("orderedCount"));
            dish.setParentId(foodObj.optLong("parentId"));
            dish.setPoiId(foodObj.optLong("poiId"));
            float orderPrice = Float.valueOf(Jitem.optString("price")).floatValue();
            // A zero price on the entry falls back to the food's price: entry "0" with food "12.5"
            // gives 12.5, while entry "10" keeps 10.
            if (orderPrice == 0.0F) {
              dish.setPrice(Float.valueOf(foodObj.optString("price")).floatValue());
            } else {
              dish.setPrice(orderPrice);
            }

            dish.setStatus(foodObj.optInt("status"));
            dish.setThumbPic(foodObj.optString("thumbPic"));

            String unit = Jitem.optString("foodUnit");
            // The entry's foodUnit likewise takes precedence over the food's unit when it is
            // non-empty.
            if (TextUtils.isEmpty(unit))
              dish.setUnit(foodObj.optString("unit"));
            else {
              dish.setUnit(unit);
            }
            itm.setDetail(dish);
          }
          items.add(itm);
        }
        order.items = items;
      }
    }
    catch (JSONException ex)
    {
      Log.e("error", "parse order detail error: " + ex.getLocalizedMessage());
    }
    return order;
  }

  @Override
  public final Object parse(JSONObject json) {
    return parseOrderDetail(json);
  }
}
