package com.sankuai.meituan.canting.order.fragment;

import com.google.zxing.client.android.u;

/**
 * Shows the message, then still requests the full food list.
 */
public final class FoodMessageRunnable implements Runnable {
    private u callback;
    private String message;

    public FoodMessageRunnable(u callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        callback.a.showToast(message);
        callback.a.loadOrderInfo();
    }
}
