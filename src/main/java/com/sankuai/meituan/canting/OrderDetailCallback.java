/*
 * Forwards a request result for OrderDetailActivity to its UI thread: onSuccess runs
 * CancelOrderSuccessRunnable, and onError runs CancelOrderErrorRunnable with the message. Both
 * runnables get this callback, whose public activity field gives them the screen.
 */
package com.sankuai.meituan.canting;

import com.sankuai.meituan.canting.response.ResultCallback;
import com.sankuai.meituan.canting.user.CancelOrderErrorRunnable;
import com.sankuai.meituan.canting.user.CancelOrderSuccessRunnable;
import com.sankuai.meituan.canting.user.OrderDetailActivity;

public class OrderDetailCallback implements ResultCallback {

    public OrderDetailActivity activity;

    private static boolean initialized;

    public OrderDetailCallback(final OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.runOnUiThread(new CancelOrderSuccessRunnable(this));
    }

    @Override
    public void onError(String errorMessage) {
        activity.runOnUiThread(new CancelOrderErrorRunnable(this, errorMessage));
    }

    public OrderDetailCallback() {
    }
}
