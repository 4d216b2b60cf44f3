/*
 * Result callback for the request of all dish names: the result goes to a FoodListUpdateTask on
 * FoodListActivity's UI thread, while an error is only logged and never reaches the activity.
 */
package com.sankuai.meituan.canting.order;

import android.util.Log;
import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * All dish names of the restaurant, kept for the search of FoodListActivity.
 */
public final class FoodNamesCallback implements ResultCallback {
    public FoodListActivity activity;

    public FoodNamesCallback(FoodListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.runOnUiThread(new FoodListUpdateTask(this, obj));
    }

    @Override
    public void onError(String message) {
        Log.e("error", "get all food names: " + message);
    }
}
