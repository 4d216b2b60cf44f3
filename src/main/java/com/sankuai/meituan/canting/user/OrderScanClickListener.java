/*
 * Handles the scan button on the order detail screen. It publishes the current order and shop into
 * shared singletons, opens the zxing CaptureActivity with the shop name, and reports a click log
 * event.
 */
package com.sankuai.meituan.canting.user;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;
import com.sankuai.meituan.canting.model.CartItem;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.support.AppEnvironment;

final class OrderScanClickListener implements View.OnClickListener {
  private OrderDetailActivity orderDetailActivity;

  OrderScanClickListener(OrderDetailActivity activity) {
    orderDetailActivity = activity;
  }

  @Override
  public final void onClick(View view) {
    // CaptureActivity receives only the shop name in its intent, so the order and shop id must be
    // in these shared holders before it starts.
    OrderManager.getInstance().setOrder(orderDetailActivity.order);
    AppEnvironment.poiId = orderDetailActivity.poiId;
    AppEnvironment.poiName = orderDetailActivity.poiName;
    Intent localIntent = new Intent(orderDetailActivity, CaptureActivity.class);
    // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing CaptureActivity in the task is
    // reused and the activities above it are closed.
    localIntent.setFlags(67108864);
    localIntent.putExtra("poiName", orderDetailActivity.poiName);
    orderDetailActivity.startActivity(localIntent);
    
    CartItem cartItem = new CartItem(
        3000000,
        "click_submit_unsubmit_order",
        "click",
        System.currentTimeMillis()
    );
    CantingApi.reportLog(cartItem);
  }
}
