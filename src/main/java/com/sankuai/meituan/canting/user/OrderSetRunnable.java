package com.sankuai.meituan.canting.user;

import com.sankuai.meituan.canting.order.model.Order;

public final class OrderSetRunnable implements Runnable {
  private Object order;

  private com.google.zxing.h.c.e orderDetailHolder;

  public OrderSetRunnable(com.google.zxing.h.c.e orderDetailHolder,
      Object object) {
    this.orderDetailHolder = orderDetailHolder;
    this.order = object;
  }

  @Override
  public final void run() {
    // The result must be an Order. Any other type throws ClassCastException here.
    orderDetailHolder.a.order = ((Order) this.order);
    orderDetailHolder.a.showLoadingDialog();
  }
}
