/*
 * Result callback for placing an order from FoodOrderSelfConfirmActivity: success runs an
 * OrderSuccessRunnable and failure an OrderToastRunnable with the message, both on the activity's
 * UI thread with this callback.
 */
package com.sankuai.meituan.canting.order;

import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The order placed from FoodOrderSelfConfirmActivity: the order is reset, or the error shows.
 */
public final class SubmitOrderCallback implements ResultCallback {
    public FoodOrderSelfConfirmActivity activity;

    public SubmitOrderCallback(FoodOrderSelfConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.runOnUiThread(new OrderSuccessRunnable(this));
    }

    @Override
    public void onError(String message) {
        activity.runOnUiThread(new OrderToastRunnable(this, message));
    }
}
