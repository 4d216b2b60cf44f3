/*
 * Result callback for RecommendFoodListFragment's request: the result goes to a RecommendParseTask
 * and a message to a RecommendErrorTask, both run on the UI thread of the fragment's activity with
 * this callback.
 */
package com.sankuai.meituan.canting.order.fragment;

import com.sankuai.meituan.canting.response.ResultCallback;

/**
 * The recommended dishes of RecommendFoodListFragment: the list shows, or the error.
 */
public final class RecommendFoodCallback implements ResultCallback {
    public RecommendFoodListFragment fragment;

    public RecommendFoodCallback(RecommendFoodListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        fragment.getActivity().runOnUiThread(new RecommendParseTask(this, obj));
    }

    @Override
    public void onError(String message) {
        fragment.getActivity().runOnUiThread(new RecommendErrorTask(this, message));
    }
}
