/*
 * Result callback for AllFoodListFragment's menu request that also carries the Shop cached before
 * the request. Both outcomes run on the UI thread of the fragment's activity, the result in a
 * FoodOrderRefreshTask and the message in an ErrorToastTask, each with this callback.
 */
package com.sankuai.meituan.canting.order.fragment;

import com.sankuai.meituan.canting.order.model.Shop;
import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The menu of AllFoodListFragment, with its cached Shop: the list shows, or the error.
 */
public final class MenuCallback implements ResultCallback {
    public Shop cachedShop;
    public AllFoodListFragment fragment;

    public MenuCallback(AllFoodListFragment fragment, Shop cachedShop) {
        this.fragment = fragment;
        this.cachedShop = cachedShop;
    }

    @Override
    public void onSuccess(Object obj) {
        // getActivity is null once the fragment is detached, so a result arriving after that
        // throws here.
        fragment.getActivity().runOnUiThread(new FoodOrderRefreshTask(this, obj));
    }

    @Override
    public void onError(String message) {
        fragment.getActivity().runOnUiThread(new ErrorToastTask(this, message));
    }
}
