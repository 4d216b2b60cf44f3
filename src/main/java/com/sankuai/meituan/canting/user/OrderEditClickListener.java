/*
 * Handles the edit button on the order detail screen. It publishes the current order and shop into
 * shared singletons, opens the food list with the shop name, and reports a click log event.
 */
package com.sankuai.meituan.canting.user;

import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.canting.model.CartItem;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.order.FoodListActivity;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.support.AppEnvironment;

final class OrderEditClickListener implements View.OnClickListener {
  private OrderDetailActivity orderDetailActivity;

  OrderEditClickListener(OrderDetailActivity activity) {
    orderDetailActivity = activity;
  }

  @Override
  public final void onClick(View view) {
    // FoodListActivity receives only the shop name in its intent, so the order and shop id have to
    // be placed in these shared holders before it starts.
    OrderManager.getInstance().setOrder(orderDetailActivity.order);
    AppEnvironment.poiId = orderDetailActivity.poiId;
    AppEnvironment.poiName = orderDetailActivity.poiName;
    Intent localIntent = new Intent(orderDetailActivity, FoodListActivity.class);
    // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. If a FoodListActivity is already in the task, it
    // is brought forward and the activities above it are closed.
    localIntent.setFlags(67108864);
    localIntent.putExtra("poiName", orderDetailActivity.poiName);
    orderDetailActivity.startActivity(localIntent);

    CartItem cartItem = new CartItem(
        30000008,
        "click_update_order",
        "click",
        System.currentTimeMillis()
    );
    CantingApi.reportLog(cartItem);
  }
}
