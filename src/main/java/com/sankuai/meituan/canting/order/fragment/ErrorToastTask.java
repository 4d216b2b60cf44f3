package com.sankuai.meituan.canting.order.fragment;

import com.google.zxing.client.android.v;

/**
 * Stops the food list's loading state before showing the message as a toast.
 */
public final class ErrorToastTask implements Runnable {

    private v                  owner;
    private String             message;

    public ErrorToastTask(final v owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        owner.b.foodList.setLoading(false);
        owner.b.showToast(message);
    }

}
