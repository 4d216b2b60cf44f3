/*
 * Runs when loading an order's details fails. It shows the message as a long toast and closes the
 * detail activity, since there is nothing to display.
 */
package com.sankuai.meituan.canting.user;

public final class OrderErrorRunnable implements Runnable {
  private String message;

  private OrderLoadCallback orderDetailHolder;

  public OrderErrorRunnable(OrderLoadCallback orderDetailHolder,
      String message) {
    this.orderDetailHolder = orderDetailHolder;
    this.message = message;
  }

  @Override
  public final void run() {
    orderDetailHolder.activity.showLongToast(this.message);
    orderDetailHolder.activity.finish();
  }
}
