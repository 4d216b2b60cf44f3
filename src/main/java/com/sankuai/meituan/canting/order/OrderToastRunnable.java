/*
 * Ends a submit attempt with a message. It dismisses the progress dialog, shows the message as a
 * short toast from the application context, and enables the confirm button again so another submit
 * can be started.
 */
package com.sankuai.meituan.canting.order;

import android.widget.Toast;

public final class OrderToastRunnable implements Runnable {

    private SubmitOrderCallback submitCallback;

    private String message;

    public OrderToastRunnable(SubmitOrderCallback submitCallback, String message) {
        this.submitCallback = submitCallback;
        this.message = message;
    }

    @Override
    public final void run() {
        submitCallback.activity.dismissProgressDialog();

        Toast.makeText(submitCallback.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();

        submitCallback.activity.confirmButton.setEnabled(true);
    }
}
