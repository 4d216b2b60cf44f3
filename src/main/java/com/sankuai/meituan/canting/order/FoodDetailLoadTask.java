/*
 * Runnable run with the result of a dish fetch: it dismisses the progress dialog and, when the
 * list is non-empty, makes the first dish the shown one and redraws the screen.
 */
package com.sankuai.meituan.canting.order;

import com.sankuai.meituan.canting.order.model.Dish;

import java.util.List;

public final class FoodDetailLoadTask implements Runnable {
    private FoodDetailCallback target;
    private Object loadedFoods;

    public FoodDetailLoadTask(FoodDetailCallback callback, Object obj) {
        target = callback;
        loadedFoods = obj;
    }

    @Override
    public final void run() {
        target.activity.dismissProgressDialog();
        // The result must be a List or null; a null or empty list leaves the current dish on
        // screen.
        List foods = (List) loadedFoods;
        if (foods != null && foods.size() > 0) {
            target.activity.food = (Dish) foods
                    .get(0);
            target.activity.showFood();
        }
    }
}
