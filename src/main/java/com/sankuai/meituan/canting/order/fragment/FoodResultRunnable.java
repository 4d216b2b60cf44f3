/*
 * Applies the offer-food result to AllFoodListFragment. When the Category has items, it adds a
 * first tag, appends the items, ends the loading state and records the count. In every case it
 * then stores the category name and starts the menu load. data must be a Category, or the cast
 * fails.
 */
package com.sankuai.meituan.canting.order.fragment;

import com.sankuai.meituan.canting.order.model.Category;
import com.sankuai.meituan.canting.order.model.Tag;

import java.util.List;

public final class FoodResultRunnable implements Runnable {
    private OfferCallback callback;
    private Object data;

    public FoodResultRunnable(OfferCallback callback, Object data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void run() {
        callback.fragment.foodData = (Category) data;
        List items = callback.fragment.foodData.items;
        if (items != null && items.size() > 0) {
            Tag tag = new Tag();
            // Count 0 makes this tag jump to the top, where the offer items were just placed.
            tag.count = 0;
            tag.name = "优惠信息";
            callback.fragment.tagItems.add(tag);
            callback.fragment.tagAdapter.notifyDataSetChanged();
            callback.fragment.foodItems.addAll(items);
            callback.fragment.foodAdapter.notifyDataSetChanged();
            callback.fragment.foodList.setLoading(false);
            callback.fragment.discountCount = items.size();
        }
        callback.fragment.category = callback.fragment.foodData.name;
        callback.fragment.loadOrderInfo();
    }
}
