package com.google.zxing.client.android;

import com.sankuai.meituan.canting.order.fragment.AllFoodListFragment;
import com.sankuai.meituan.canting.order.fragment.FoodMessageRunnable;
import com.sankuai.meituan.canting.order.fragment.FoodResultRunnable;
import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The offers of AllFoodListFragment: they head the list, then the menu loads.
 */
public final class u implements ResultCallback {
    public AllFoodListFragment a;

    public u(AllFoodListFragment a) {
        this.a = a;
    }

    @Override
    public void onSuccess(Object obj) {
        a.getActivity().runOnUiThread(new FoodResultRunnable(this, obj));
    }

    @Override
    public void onError(String message) {
        a.getActivity().runOnUiThread(new FoodMessageRunnable(this, message));
    }
}
