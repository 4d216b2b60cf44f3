/*
 * Runnable that stores the food list from a names request in the database through FoodDao, using
 * the callback's activity as the context.
 */
package com.sankuai.meituan.canting.order;

import com.sankuai.meituan.canting.db.dao.FoodDao;

import java.util.List;

public final class FoodListUpdateTask implements Runnable {
    private FoodNamesCallback target;
    private Object foods;

    public FoodListUpdateTask(FoodNamesCallback callback, Object obj) {
        target = callback;
        foods = obj;
    }

    @Override
    public final void run() {
        // The result must be a List; any other type throws ClassCastException.
        List list = (List) foods;
        FoodDao.getInstance(target.activity).saveFoods(list);
    }
}
