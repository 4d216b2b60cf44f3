package com.sankuai.meituan.canting.order;

import com.sankuai.meituan.canting.order.model.Dish;

import java.util.List;

public final class FoodDetailLoadTask implements Runnable {
    private com.google.zxing.client.android.l target;
    private Object loadedFoods;

    public FoodDetailLoadTask(com.google.zxing.client.android.l callback, Object obj) {
        target = callback;
        loadedFoods = obj;
    }

    @Override
    public final void run() {
        target.a.dismissProgressDialog();
        List foods = (List) loadedFoods;
        // Only the first dish is used. A null or empty result keeps the current dish, and the
        // views are not filled again.
        if (foods != null && foods.size() > 0) {
            target.a.food = (Dish) foods
                    .get(0);
            target.a.setupActionBar();
        }
    }
}
