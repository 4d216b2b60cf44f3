/*
 * Turns a response whose data object holds parallel arrays into a list of Dish objects. Index i of
 * foodIds, foodCodes, names and prices makes up the i-th dish.
 */
package com.sankuai.meituan.canting.response;

import android.util.Log;

import com.sankuai.meituan.canting.order.model.Dish;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FoodListParser extends ResponseParser
{
  private static List parseFoodList(JSONObject json)
  {
    List result = new ArrayList();
    try {
      JSONObject data = json.optJSONObject("data");
      JSONArray foodIds = data.optJSONArray("foodIds");
      JSONArray foodCodes = data.optJSONArray("foodCodes");
      JSONArray names = data.optJSONArray("names");
      JSONArray prices = data.optJSONArray("prices");
      int count = foodIds.length();
      // Dishes are built only when foodIds is non-empty and foodCodes and names match its length.
      // prices is not compared, so a shorter prices array stops the loop with an exception.
      if ((count != 0) && (count == foodCodes.length()) && (count == names.length()))
        for (int i = 0; i < count; i++) {
          Dish dish = new Dish();
          dish.setFoodId(foodIds.getLong(i));
          dish.setThumbPic(foodCodes.getString(i));
          dish.setName(names.getString(i));
          dish.setPrice(Float.valueOf(prices.getString(i)).floatValue());
          result.add(dish);
        }
    } catch (Exception e) {
      Log.e("error", e.getLocalizedMessage());
    }

    return result;
  }

  @Override
  public final Object parse(JSONObject json) {
    return parseFoodList(json);
  }
}
