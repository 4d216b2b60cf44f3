/*
 * Result callback that carries an OrderDetailActivity and an order id. On success it runs
 * PaymentLaunchRunnable on the activity's UI thread with this callback and the returned object, so
 * the runnable can read both fields.
 */
package com.sankuai.meituan.canting;

import com.sankuai.meituan.canting.response.ResultCallback;
import com.sankuai.meituan.canting.user.OrderDetailActivity;
import com.sankuai.meituan.canting.user.PaymentLaunchRunnable;

public class OrderDetailDataCallback implements ResultCallback {

    public OrderDetailActivity activity;

    public String orderId;

    public OrderDetailDataCallback(final OrderDetailActivity activity, final String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.runOnUiThread(new PaymentLaunchRunnable(this, obj));
    }

    @Override
    public void onError(String errorMessage) {
    }

    public OrderDetailDataCallback() {
    }
}
