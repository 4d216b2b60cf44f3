/*
 * Turns a recommendation response, a JSONObject with a list array and a feature map, into
 * OrderDiscount entries appended to the fragment's food list. Each entry is filled by
 * FoodMenuParser.fillDish, and the recommend reason and percentage are stored through addTaste and
 * setCategory. Whatever the outcome, the food list leaves its loading state.
 */
package com.sankuai.meituan.canting.order.fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.sankuai.meituan.canting.order.model.OrderDiscount;
import com.sankuai.meituan.canting.order.parser.FoodMenuParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendParseTask implements Runnable {

    private RecommendFoodCallback callback;
    private Object           data;

    public RecommendParseTask(final RecommendFoodCallback callback, Object data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void run() {
        // parse results
        List<OrderDiscount> items = new ArrayList<OrderDiscount>();
        JSONObject recommend = (JSONObject) data;
        JSONArray list = recommend.optJSONArray("list");
        if(list != null && list.length() > 0) {
            for (int i = 0, length = list.length(); i < length; i++) {
                JSONObject item = list.optJSONObject(i);
                OrderDiscount dish = new OrderDiscount();
                FoodMenuParser.fillDish(item, dish);
                // optString yields an empty string for a missing key, so entries without these
                // fields are still added.
                dish.addTaste(item.optString("recommendReason"));
                dish.setCategory(item.optString("percentage"));
                items.add(dish);
            }
            Map attributes = null;
            try {
                // A JSONException from the feature map leaves attributes null, and null is then
                // what setOptions receives.
                attributes = FoodMenuParser.parseFeatureMap(recommend.optJSONObject("foodChooseFeatureMap"));
            } catch (JSONException e) {
                // ignore
            }
            // fill the list with the parsed items
            if (items.size() > 0) {
                // Items are appended rather than swapped in, so earlier entries in foodItems stay
                // in front.
                callback.fragment.foodItems.addAll(items);
                callback.fragment.foodAdapter.setOptions(attributes);
                callback.fragment.foodAdapter.notifyDataSetChanged();
            }
            callback.fragment.foodList.setLoading(false);
        }else{
            callback.fragment.foodList.setLoading(false);
        }
    }

}
