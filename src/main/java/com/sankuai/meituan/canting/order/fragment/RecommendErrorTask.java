package com.sankuai.meituan.canting.order.fragment;

/**
 * Error path for recommendations: stops loading, then shows the message as a long toast.
 */
public final class RecommendErrorTask implements Runnable {

    private com.google.zxing.f.a.f callback;
    private String                message;

    public RecommendErrorTask(final com.google.zxing.f.a.f callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        callback.a.foodList.setLoading(false);
        callback.a.activity.showLongToast(message);
    }

}
