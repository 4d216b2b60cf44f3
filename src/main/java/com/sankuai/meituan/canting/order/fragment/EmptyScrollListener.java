/*
 * Scroll listener for the recommended-food list whose scroll and scroll-state callbacks both do
 * nothing, so attaching it adds no behaviour to the list.
 */
package com.sankuai.meituan.canting.order.fragment;

import android.widget.AbsListView;

final class EmptyScrollListener implements AbsListView.OnScrollListener {

    private RecommendFoodListFragment fragment;

    EmptyScrollListener(final RecommendFoodListFragment fragment) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

}
