/*
 * Runs when cancelling an order fails. It dismisses the progress dialog of the activity held by
 * the callback, then shows the given message as a long toast.
 */
package com.sankuai.meituan.canting.user;

import com.sankuai.meituan.canting.OrderDetailCallback;

public final class CancelOrderErrorRunnable implements Runnable {
  private String message;
  private OrderDetailCallback cancelActivity;
  
  public CancelOrderErrorRunnable(OrderDetailCallback cancelActivity, String message) {
    this.cancelActivity = cancelActivity;
    this.message = message;
  }

  @Override
  public final void run() {
    this.cancelActivity.activity.dismissProgressDialog();
    cancelActivity.activity.showLongToast(this.message);
  }
}
