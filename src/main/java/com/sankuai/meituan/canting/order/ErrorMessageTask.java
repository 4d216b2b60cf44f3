package com.sankuai.meituan.canting.order;

/**
 * Load failure: dismisses the progress dialog and shows the message. The current dish stays.
 */
public final class ErrorMessageTask implements Runnable {
    private com.google.zxing.client.android.l target;
    private String message;

    public ErrorMessageTask(com.google.zxing.client.android.l callback, String obj) {
        target = callback;
        message = obj;
    }

    @Override
    public final void run() {
        target.a.dismissProgressDialog();
        target.a.showLongToast(message);
    }
}
