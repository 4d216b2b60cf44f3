/*
 * Click handler for the cart entry: with nothing in the current order it shows a toast prompt,
 * otherwise it opens FoodCountUpdateActivity and logs a view event.
 */
package com.sankuai.meituan.canting.order.fragment;

import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.model.CartItem;
import com.sankuai.meituan.canting.order.FoodCountUpdateActivity;
import com.sankuai.meituan.canting.order.parser.OrderManager;

final class CartClickListener implements View.OnClickListener {

    private FoodListFragment fragment;

    CartClickListener(final FoodListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The total comes from the OrderManager singleton, so any quantity of zero or below,
        // including an empty order, counts as no selection.
        if (OrderManager.getInstance().getTotalQuantity() <= 0) {
            fragment.activity.showLongToast("亲，请选择菜品~");
        } else {
            Intent intent = new Intent(fragment.activity, FoodCountUpdateActivity.class);
            intent.putExtra("offerInfo", fragment.allFoodFragment.getCategory());
            fragment.startActivity(intent);
            CantingApi.reportLog(new CartItem(10000003, "view_food_order", "view", System.currentTimeMillis()));
        }
    }

}
