/*
 * Opens FoodDetailActivity for a tapped search result and logs the click. The dish is read from
 * the activity's results list at the tapped position, so that list must match what the adapter
 * shows. The dish goes into the intent both as its food_id and as the whole food extra.
 */
package com.sankuai.meituan.canting.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.model.CartItem;
import com.sankuai.meituan.canting.order.model.Dish;

final class SearchResultClickListener implements AdapterView.OnItemClickListener {

    private FoodSearchActivity activity;

    SearchResultClickListener(FoodSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView arg0, View arg1, int position, long id) {
        Intent intent = new Intent(activity, FoodDetailActivity.class);
        Dish dish = (Dish) activity.results.get(position);
        intent.putExtra("food_id", dish.getFoodId());
        intent.putExtra("food", dish);
        activity.startActivity(intent);
        CantingApi.reportLog(new CartItem(10000017,
                "click_food_search_result_item", "click", System.currentTimeMillis()));
    }
}
