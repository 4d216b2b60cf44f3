package com.google.zxing.b.a;

import com.sankuai.meituan.canting.order.fragment.FoodListErrorTask;
import com.sankuai.meituan.canting.order.fragment.FoodListUpdateTask;
import com.sankuai.meituan.canting.order.fragment.PoiListFragment;
import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The restaurant search of PoiListFragment: the list shows, or the error.
 */
public final class a implements ResultCallback {
    public PoiListFragment a;

    public a(PoiListFragment a) {
        this.a = a;
    }

    @Override
    public void onSuccess(Object obj) {
        a.getActivity().runOnUiThread(new FoodListUpdateTask(this, obj));
    }

    @Override
    public void onError(String message) {
        a.getActivity().runOnUiThread(new FoodListErrorTask(this, message));
    }
}
