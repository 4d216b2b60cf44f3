/*
 * Opens FoodDetailActivity for a dish on click, passing the dish as the "food" extra. Dish must
 * therefore be storable in an intent, and the activity must read the same key.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.canting.order.FoodDetailActivity;
import com.sankuai.meituan.canting.order.model.Dish;

final class OpenFoodDetailListener implements View.OnClickListener {

    private Dish food;
    private FoodSelectionAdapter host;

    OpenFoodDetailListener(FoodSelectionAdapter host, Dish food) {
        this.host = host;
        this.food = food;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(host.context, FoodDetailActivity.class);
        intent.putExtra("food", food);
        host.context.startActivity(intent);
    }
}
