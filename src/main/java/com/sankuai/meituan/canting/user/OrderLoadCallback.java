/*
 * Relays the outcome of loading an order back to OrderDetailActivity. Both the loaded object and
 * the error message are handed to runnables through runOnUiThread, so the views are updated on the
 * UI thread whatever thread delivers the result.
 */
package com.sankuai.meituan.canting.user;

import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The order loaded by OrderDetailActivity: the order shows, or the error.
 */
public final class OrderLoadCallback implements ResultCallback {
    public OrderDetailActivity activity;

    public OrderLoadCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.runOnUiThread(new OrderSetRunnable(this, obj));
    }

    @Override
    public void onError(String message) {
        activity.runOnUiThread(new OrderErrorRunnable(this, message));
    }
}
