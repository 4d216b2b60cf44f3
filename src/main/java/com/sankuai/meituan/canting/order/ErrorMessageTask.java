/*
 * Runnable for a failed dish fetch: it dismisses the progress dialog of the callback's activity
 * and shows the message as a long toast.
 */
package com.sankuai.meituan.canting.order;

public final class ErrorMessageTask implements Runnable {
    private FoodDetailCallback target;
    private String message;

    public ErrorMessageTask(FoodDetailCallback callback, String obj) {
        target = callback;
        message = obj;
    }

    @Override
    public final void run() {
        target.activity.dismissProgressDialog();
        target.activity.showLongToast(message);
    }
}
