package com.google.zxing.client.android;

import com.sankuai.meituan.canting.order.FoodOrderSelfConfirmActivity;
import com.sankuai.meituan.canting.order.OrderSuccessRunnable;
import com.sankuai.meituan.canting.order.OrderToastRunnable;
import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The order placed from FoodOrderSelfConfirmActivity: the order is reset, or the error shows.
 */
public final class r implements ResultCallback {
    public FoodOrderSelfConfirmActivity a;

    public r(FoodOrderSelfConfirmActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(Object obj) {
        a.runOnUiThread(new OrderSuccessRunnable(this));
    }

    @Override
    public void onError(String message) {
        a.runOnUiThread(new OrderToastRunnable(this, message));
    }
}
