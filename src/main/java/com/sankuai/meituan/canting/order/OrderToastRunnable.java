package com.sankuai.meituan.canting.order;

import android.widget.Toast;

/**
 * Ends a submit attempt with a short message. It re-enables the confirm button so another submit
 * is possible.
 */
public final class OrderToastRunnable implements Runnable {

    private com.google.zxing.client.android.r submitCallback;

    private String message;

    public OrderToastRunnable(com.google.zxing.client.android.r submitCallback, String message) {
        this.submitCallback = submitCallback;
        this.message = message;
    }

    @Override
    public final void run() {
        submitCallback.a.dismissProgressDialog();

        Toast.makeText(submitCallback.a.getApplicationContext(), message, Toast.LENGTH_SHORT).show();

        submitCallback.a.confirmButton.setEnabled(true);
    }
}
