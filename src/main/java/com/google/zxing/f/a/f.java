package com.google.zxing.f.a;

import com.sankuai.meituan.canting.order.fragment.RecommendErrorTask;
import com.sankuai.meituan.canting.order.fragment.RecommendFoodListFragment;
import com.sankuai.meituan.canting.order.fragment.RecommendParseTask;
import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The recommended dishes of RecommendFoodListFragment: the list shows, or the error.
 */
public final class f implements ResultCallback {
    public RecommendFoodListFragment a;

    public f(RecommendFoodListFragment a) {
        this.a = a;
    }

    @Override
    public void onSuccess(Object obj) {
        a.getActivity().runOnUiThread(new RecommendParseTask(this, obj));
    }

    @Override
    public void onError(String message) {
        a.getActivity().runOnUiThread(new RecommendErrorTask(this, message));
    }
}
