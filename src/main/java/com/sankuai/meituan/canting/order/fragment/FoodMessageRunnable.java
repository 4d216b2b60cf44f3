/*
 * Shows a message from the offer request as a toast, then still moves on to the menu load through
 * loadOrderInfo.
 */
package com.sankuai.meituan.canting.order.fragment;

public final class FoodMessageRunnable implements Runnable {
    private OfferCallback callback;
    private String message;

    public FoodMessageRunnable(OfferCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        callback.fragment.showToast(message);
        callback.fragment.loadOrderInfo();
    }
}
