/*
 * Click handler that takes one of the given order item out of the shared order by handing it to
 * the ordered-food adapter's static removeFood.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.view.View;

import com.sankuai.meituan.canting.order.model.OrderItem;

final class RemoveFoodClickListener implements View.OnClickListener {

    private OrderItem item;
    private OrderedFoodAdapter adapter;

    RemoveFoodClickListener(OrderedFoodAdapter adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.removeFood(item);
    }
}
