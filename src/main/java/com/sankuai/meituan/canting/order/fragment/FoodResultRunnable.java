package com.sankuai.meituan.canting.order.fragment;

import com.google.zxing.client.android.u;
import com.sankuai.meituan.canting.order.model.Category;
import com.sankuai.meituan.canting.order.model.Tag;

import java.util.List;

/**
 * Applies the offer result on the fragment. data must be a Category.
 */
public final class FoodResultRunnable implements Runnable {
    private u callback;
    private Object data;

    public FoodResultRunnable(u callback, Object data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void run() {
        callback.a.foodData = (Category) data;
        List items = callback.a.foodData.items;
        // The offers tag, the list rows, hiding progress and discountCount change only when items
        // are present.
        if (items != null && items.size() > 0) {
            Tag tag = new Tag();
            tag.count = 0;
            tag.name = "优惠信息";
            callback.a.tagItems.add(tag);
            callback.a.tagAdapter.notifyDataSetChanged();
            callback.a.foodItems.addAll(items);
            callback.a.foodAdapter.notifyDataSetChanged();
            callback.a.foodList.setLoading(false);
            callback.a.discountCount = items.size();
        }
        callback.a.category = callback.a.foodData.name;
        // Always goes on to request the full food list, whether or not offers were present.
        callback.a.loadOrderInfo();
    }
}
