/*
 * Handles the plus button on the dish detail screen: it adds one unit of the shown dish to the
 * cart, then shows the cart's quantity for that dish id.
 */
package com.sankuai.meituan.canting.order;

import android.view.View;

import com.sankuai.meituan.canting.order.model.Dish;
import com.sankuai.meituan.canting.order.parser.OrderManager;

final class FoodDetailIncListener implements View.OnClickListener {
    private FoodDetailActivity activity;

    FoodDetailIncListener(FoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Expects food to be set; with no dish, food.getFoodId() would throw.
        Dish food = activity.food;
        OrderManager.getInstance().addDish(
                food,
                1,
               "",
               "");
        activity.countText.setText(""
                + OrderManager.getInstance().getQuantityById(
                		food.getFoodId()));
    }
}
