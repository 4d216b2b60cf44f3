/*
 * Runnable for failed POI list loads: it stops the POI list's loading state and shows the stored
 * message as a long toast through the fragment's activity.
 */
package com.sankuai.meituan.canting.order.fragment;

public final class FoodListErrorTask implements Runnable {

    private PoiListCallback callback;
    private String                message;

    public FoodListErrorTask(final PoiListCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final void run() {
        callback.fragment.poiList.setLoading(false);
        callback.fragment.activity.showLongToast(message);
    }

}
