/*
 * Toggles a dish in the shared order when its row is tapped. If any of the row's material, taste
 * or unit sections is visible, the tap only hides them and clears the host's selected food id.
 * Otherwise, a dish already in the order is removed, and a dish not yet in it is added once. In
 * both of those cases the dish's id is recorded as the host's selection.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.view.View;

import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.model.CartItem;
import com.sankuai.meituan.canting.order.model.Dish;
import com.sankuai.meituan.canting.order.model.OrderDiscount;
import com.sankuai.meituan.canting.order.model.OrderItem;
import com.sankuai.meituan.canting.order.parser.OrderManager;

final class FoodOrderClickListener implements View.OnClickListener {

    private FoodItemViewHolder holder;
    private Dish food;
    private FoodSelectionAdapter host;

    FoodOrderClickListener(FoodSelectionAdapter host, Dish food, FoodItemViewHolder holder) {
        this.host = host;
        this.food = food;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        OrderItem orderItem = OrderManager.getInstance().findItemById(food.getFoodId());
        if(holder.materialView.getVisibility() == View.VISIBLE
                || holder.tasteView.getVisibility() == View.VISIBLE
                || holder.unitView.getVisibility() == View.VISIBLE) {
            holder.materialView.setVisibility(View.GONE);
            holder.tasteView.setVisibility(View.GONE);
            holder.unitView.setVisibility(View.GONE);
            host.selectedFoodId = 0L;
        } else if(orderItem != null && orderItem.getTotal() > 0) {
            // The item's whole total is removed at once, so tapping a dish with 3 in the order
            // takes all 3 out rather than one.
            OrderManager.getInstance().removeDish(food, orderItem.getTotal());
            host.selectedFoodId = food.getFoodId();
        } else {
            OrderManager.getInstance().addDish(food, 1, null, null);
            host.selectedFoodId = food.getFoodId();
            // Adding an OrderDiscount also sends a click event to the server log through
            // CantingApi.
            if(food instanceof OrderDiscount) {
                CartItem event = new CartItem(10000018, "click_recommend_food_item", "click", System.currentTimeMillis());
                CantingApi.reportLog(event);
            }
        }
    }
}
