/*
 * Runnable that installs a loaded POI list: the data becomes the fragment's poiItems, is passed to
 * poiAdapter, and the list leaves its loading state.
 */
package com.sankuai.meituan.canting.order.fragment;

import java.util.List;

public final class FoodListUpdateTask implements Runnable {

    private PoiListCallback callback;
    private Object            data;

    public FoodListUpdateTask(final PoiListCallback callback, Object data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final void run() {
        callback.fragment.poiItems = (List) data;
        callback.fragment.poiAdapter.setPois(callback.fragment.poiItems);
        callback.fragment.poiList.setLoading(false);
    }

}
