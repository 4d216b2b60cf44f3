package com.google.zxing.h.c;

import com.sankuai.meituan.canting.response.ResultCallback;
import com.sankuai.meituan.canting.user.OrderDetailActivity;
import com.sankuai.meituan.canting.user.OrderErrorRunnable;
import com.sankuai.meituan.canting.user.OrderSetRunnable;

/**
 * The order loaded by OrderDetailActivity: the order shows, or the error.
 */
public final class e implements ResultCallback {
    public OrderDetailActivity a;

    public e(OrderDetailActivity a) {
        this.a = a;
    }

    @Override
    public void onSuccess(Object obj) {
        a.runOnUiThread(new OrderSetRunnable(this, obj));
    }

    @Override
    public void onError(String message) {
        a.runOnUiThread(new OrderErrorRunnable(this, message));
    }
}
