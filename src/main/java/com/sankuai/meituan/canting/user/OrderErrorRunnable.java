package com.sankuai.meituan.canting.user;

public final class OrderErrorRunnable implements Runnable {
  private String message;

  private com.google.zxing.h.c.e orderDetailHolder;

  public OrderErrorRunnable(com.google.zxing.h.c.e orderDetailHolder,
      String message) {
    this.orderDetailHolder = orderDetailHolder;
    this.message = message;
  }

  @Override
  public final void run() {
    // The toast is shown first, then the activity finishes. The toast stays visible after the
    // activity closes.
    orderDetailHolder.a.showLongToast(this.message);
    orderDetailHolder.a.finish();
  }
}
