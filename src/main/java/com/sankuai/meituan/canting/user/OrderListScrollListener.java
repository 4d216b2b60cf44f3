/*
 * Scroll listener registered on the order list whose callbacks all do nothing, so scrolling never
 * triggers extra loading.
 */
package com.sankuai.meituan.canting.user;

import android.widget.AbsListView;

final class OrderListScrollListener implements AbsListView.OnScrollListener {
  private OrderListActivity orderListActivity;
  
  OrderListScrollListener(OrderListActivity orderListActivity) {}

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState) {}
}
