package com.google.zxing.client.android;

import com.sankuai.meituan.canting.order.fragment.AllFoodListFragment;
import com.sankuai.meituan.canting.order.fragment.ErrorToastTask;
import com.sankuai.meituan.canting.order.fragment.FoodOrderRefreshTask;
import com.sankuai.meituan.canting.order.model.Shop;
import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The menu of AllFoodListFragment, with the cached Shop in a: the list shows, or the error.
 */
public final class v implements ResultCallback {
    public Shop a;
    public AllFoodListFragment b;

    public v(AllFoodListFragment b, Shop a) {
        this.b = b;
        this.a = a;
    }

    @Override
    public void onSuccess(Object obj) {
        b.getActivity().runOnUiThread(new FoodOrderRefreshTask(this, obj));
    }

    @Override
    public void onError(String message) {
        b.getActivity().runOnUiThread(new ErrorToastTask(this, message));
    }
}
