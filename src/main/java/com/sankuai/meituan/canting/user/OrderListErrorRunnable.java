/*
 * Runs when loading the order list fails. It turns off the list's loading state and shows the
 * message as a long toast; rows already in the list stay untouched.
 */
package com.sankuai.meituan.canting.user;

import com.sankuai.meituan.canting.OrderListCallback;

public final class OrderListErrorRunnable implements Runnable {
  private String message;
  private OrderListCallback orderListHolder;

  public OrderListErrorRunnable(OrderListCallback orderListHolder, String message) {
    this.orderListHolder = orderListHolder;
    this.message = message;
  }

  @Override
  public final void run() {
    orderListHolder.activity.progressListView.setLoading(false);
    orderListHolder.activity.showLongToast(this.message);
  }
}
