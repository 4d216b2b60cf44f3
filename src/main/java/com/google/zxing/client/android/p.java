package com.google.zxing.client.android;

import android.util.Log;
import com.sankuai.meituan.canting.order.FoodListActivity;
import com.sankuai.meituan.canting.order.FoodListUpdateTask;
import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * All dish names of the restaurant, kept for the search of FoodListActivity.
 */
public final class p implements ResultCallback {
    public FoodListActivity a;

    public p(FoodListActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(Object obj) {
        a.runOnUiThread(new FoodListUpdateTask(this, obj));
    }

    @Override
    public void onError(String message) {
        Log.e("error", "get all food names: " + message);
    }
}
