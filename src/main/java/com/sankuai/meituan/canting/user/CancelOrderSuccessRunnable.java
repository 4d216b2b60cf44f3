/*
 * Runs when cancelling an order succeeds. It dismisses the progress dialog and shows a fixed
 * success toast. It marks the activity's own intent with a delete action, returns that intent as
 * RESULT_OK, and finishes the activity.
 */
package com.sankuai.meituan.canting.user;

import android.app.Activity;
import android.content.Intent;

import com.sankuai.meituan.canting.OrderDetailCallback;

public final class CancelOrderSuccessRunnable implements Runnable {
  private OrderDetailCallback cancelActivity;
  
  public CancelOrderSuccessRunnable(OrderDetailCallback cancelActivity) {
    this.cancelActivity = cancelActivity;
  }

  @Override
  public final void run() {
    this.cancelActivity.activity.dismissProgressDialog();
    cancelActivity.activity.showLongToast("取消成功");
    
    Intent intent = this.cancelActivity.activity.getIntent();
    // OrderListActivity.onActivityResult removes its selected order when a RESULT_OK intent
    // carries this exact action value.
    intent.putExtra("action", "delete order");

    // An activity embedded in a parent has its result delivered through the parent, so the result
    // must be set there for the caller to see it.
    if (cancelActivity.activity.getParent() != null) {
      cancelActivity.activity.getParent().setResult(Activity.RESULT_OK, intent);
    } else {
      cancelActivity.activity.setResult(Activity.RESULT_OK, intent);
    }
    cancelActivity.activity.finish();
  }
}
