/*
 * Builds one Category of offer dishes from a response: a header entry followed by one WeighedDish
 * per element of data.offerFoods. The category is named from data.offerInfo. parseOfferInfo
 * performs the same steps as parse.
 */
package com.sankuai.meituan.canting.response;

import com.sankuai.meituan.canting.order.model.Category;
import com.sankuai.meituan.canting.order.model.WeighedDish;
import com.sankuai.meituan.canting.order.parser.FoodMenuParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferInfoParser extends ResponseParser
{
  private static Category parseOfferInfo(JSONObject json)
    throws JSONException
  {
    Category category = new Category();
    List list = new ArrayList();

    JSONObject data = json.getJSONObject("data");

    JSONArray foods = data.getJSONArray("offerFoods");

    if ((foods != null) && (foods.length() > 0)) {
      WeighedDish title = new WeighedDish();
      title.setNote("优惠信息");
      title.setSequence(0);
      list.add(title);
      int length = foods.length();
      for (int i = 0; i < length; i++) {
        JSONObject jfood = foods.getJSONObject(i);
        WeighedDish food = new WeighedDish();
        FoodMenuParser.fillDish(jfood, food);
        food.setMarked(true);
        food.setSequence(0);
        food.setSku(jfood.optString("offerDescription"));
        food.setWeight(Float.valueOf(jfood.optString("offerPrice")).floatValue());
        list.add(food);
      }
    }

    category.items = list;
    category.name = data.optString("offerInfo");
    return category;
  }

  @Override
  public final Object parse(JSONObject json)
    throws JSONException
  {
    Category category = new Category();
    List list = new ArrayList();

    JSONObject data = json.getJSONObject("data");

    // A missing offerFoods array throws JSONException out of parse; an empty one leaves the
    // category with no items.
    JSONArray foods = data.getJSONArray("offerFoods");

    if ((foods != null) && (foods.length() > 0)) {
      // The header entry holds only a fixed note and sequence 0. It is added only when at least
      // one offer exists, so dishes start at index 1.
      WeighedDish title = new WeighedDish();
      title.setNote("优惠信息");
      title.setSequence(0);
      list.add(title);
      int length = foods.length();
      for (int i = 0; i < length; i++) {
        JSONObject jfood = foods.getJSONObject(i);
        WeighedDish food = new WeighedDish();
        // fillDish copies the shared dish fields first; the offer-specific values below are set
        // after it.
        FoodMenuParser.fillDish(jfood, food);
        food.setMarked(true);
        food.setSequence(0);
        food.setSku(jfood.optString("offerDescription"));
        // The offer description goes into sku and the offer price into weight, so "8.5" gives 8.5.
        // A missing or non-numeric offerPrice makes Float.valueOf throw NumberFormatException,
        // which is not a JSONException.
        food.setWeight(Float.valueOf(jfood.optString("offerPrice")).floatValue());
        list.add(food);
      }
    }

    category.items = list;
    category.name = data.optString("offerInfo");
    return category;
  }
}
