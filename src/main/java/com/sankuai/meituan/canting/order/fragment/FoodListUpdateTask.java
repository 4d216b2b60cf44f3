package com.sankuai.meituan.canting.order.fragment;

import java.util.List;

public final class FoodListUpdateTask implements Runnable {

    private com.google.zxing.b.a.a callback;
    private Object            data;

    public FoodListUpdateTask(final com.google.zxing.b.a.a callback, Object data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void run() {
        // data must be a List. It replaces poiItems outright, and the adapter receives that same
        // list.
        callback.a.poiItems = (List) data;
        callback.a.poiAdapter.setPois(callback.a.poiItems);
        callback.a.poiList.setLoading(false);
    }

}
