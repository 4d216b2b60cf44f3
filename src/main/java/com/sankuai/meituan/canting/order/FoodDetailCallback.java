/*
 * Result callback for FoodDetailActivity's dish request: the result goes to a FoodDetailLoadTask
 * and a message to an ErrorMessageTask, both run on the activity's UI thread with this callback.
 */
package com.sankuai.meituan.canting.order;

import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The dish loaded by FoodDetailActivity: the dish shows, or the error.
 */
public final class FoodDetailCallback implements ResultCallback {
    public FoodDetailActivity activity;

    public FoodDetailCallback(FoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.runOnUiThread(new FoodDetailLoadTask(this, obj));
    }

    @Override
    public void onError(String message) {
        activity.runOnUiThread(new ErrorMessageTask(this, message));
    }
}
