/*
 * Click handler that adds one more of a given order item to the shared order by handing it to the
 * ordered-food adapter's static addFood.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.view.View;

import com.sankuai.meituan.canting.order.model.OrderItem;

final class AddFoodClickListener implements View.OnClickListener {

    private OrderItem item;
    private OrderedFoodAdapter adapter;

    AddFoodClickListener(OrderedFoodAdapter adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.addFood(item);
    }
}
