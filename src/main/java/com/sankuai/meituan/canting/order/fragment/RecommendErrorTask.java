/*
 * Runnable for failed recommendation loads: it ends the recommended-food list's loading state,
 * then shows the stored message as a long toast through the fragment's activity.
 */
package com.sankuai.meituan.canting.order.fragment;

public final class RecommendErrorTask implements Runnable {

    private RecommendFoodCallback callback;
    private String                message;

    public RecommendErrorTask(final RecommendFoodCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        callback.fragment.foodList.setLoading(false);
        callback.fragment.activity.showLongToast(message);
    }

}
