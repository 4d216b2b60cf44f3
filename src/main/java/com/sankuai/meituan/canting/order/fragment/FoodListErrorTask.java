package com.sankuai.meituan.canting.order.fragment;

/**
 * Error path for the poi list: stops loading, then shows the message as a long toast.
 */
public final class FoodListErrorTask implements Runnable {

    private com.google.zxing.b.a.a callback;
    private String                message;

    public FoodListErrorTask(final com.google.zxing.b.a.a callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        callback.a.poiList.setLoading(false);
        callback.a.activity.showLongToast(message);
    }

}
