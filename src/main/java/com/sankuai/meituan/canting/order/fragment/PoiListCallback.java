/*
 * Result callback for PoiListFragment's restaurant search: the result goes to a FoodListUpdateTask
 * and a message to a FoodListErrorTask, run on the fragment's activity, so the fragment must still
 * be attached.
 */
package com.sankuai.meituan.canting.order.fragment;

import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The restaurant search of PoiListFragment: the list shows, or the error.
 */
public final class PoiListCallback implements ResultCallback {
    public PoiListFragment fragment;

    public PoiListCallback(PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        fragment.getActivity().runOnUiThread(new FoodListUpdateTask(this, obj));
    }

    @Override
    public void onError(String message) {
        fragment.getActivity().runOnUiThread(new FoodListErrorTask(this, message));
    }
}
