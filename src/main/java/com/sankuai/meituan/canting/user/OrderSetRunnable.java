/*
 * Runs when an order's details arrive. It stores the order on the detail activity and then calls
 * showOrder. The assignment must come first because showOrder renders from that field.
 */
package com.sankuai.meituan.canting.user;

import com.sankuai.meituan.canting.order.model.Order;

public final class OrderSetRunnable implements Runnable {
  private Object order;

  private OrderLoadCallback orderDetailHolder;

  public OrderSetRunnable(OrderLoadCallback orderDetailHolder,
      Object object) {
    this.orderDetailHolder = orderDetailHolder;
    this.order = object;
  }

  @Override
  public final void run() {
    orderDetailHolder.activity.order = ((Order) this.order);
    orderDetailHolder.activity.showOrder();
  }
}
