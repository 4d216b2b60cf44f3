/*
 * Result callback for AllFoodListFragment's offer request: the result goes to a FoodResultRunnable
 * and the message to a FoodMessageRunnable, both run on the UI thread of the fragment's activity
 * with this callback.
 */
package com.sankuai.meituan.canting.order.fragment;

import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The offers of AllFoodListFragment: they head the list, then the menu loads.
 */
public final class OfferCallback implements ResultCallback {
    public AllFoodListFragment fragment;

    public OfferCallback(AllFoodListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        fragment.getActivity().runOnUiThread(new FoodResultRunnable(this, obj));
    }

    @Override
    public void onError(String message) {
        fragment.getActivity().runOnUiThread(new FoodMessageRunnable(this, message));
    }
}
