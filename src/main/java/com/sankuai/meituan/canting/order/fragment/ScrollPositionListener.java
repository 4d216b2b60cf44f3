/*
 * Scroll listener that only records, on every scroll event, the index of the first visible row in
 * the AllFoodListFragment's totalCount field; scroll-state changes are ignored.
 */
package com.sankuai.meituan.canting.order.fragment;

import android.widget.AbsListView;

final class ScrollPositionListener implements AbsListView.OnScrollListener {

    private AllFoodListFragment fragment;

    ScrollPositionListener(final AllFoodListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.totalCount = firstVisibleItem;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

}
