/*
 * Handles taps on order list rows. Header rows are ignored. For a real order it stores the
 * selection on the activity, opens OrderDetailActivity with the order's id, shop, serial number
 * and status, and logs one of two click events depending on whether the order is unsubmitted.
 */
package com.sankuai.meituan.canting.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.sankuai.meituan.canting.model.CartItem;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.order.model.Order;

final class OrderListItemClickListener implements AdapterView.OnItemClickListener {
  private OrderListActivity orderListActivity;
  
  OrderListItemClickListener(OrderListActivity orderListActivity) {
    this.orderListActivity = orderListActivity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    // The position indexes orders, which also holds the section-label entries; a label opens
    // nothing.
    if (!TextUtils.isEmpty(((Order) this.orderListActivity.orders.get(position)).note)) {
      return;
    }
    // The selection is kept on the activity so onActivityResult can remove this order if the
    // detail screen reports it was deleted.
    this.orderListActivity.selectedOrder = ((Order)this.orderListActivity.orders.get(position));
    // FROM_ORDER_LIST tells the detail screen which entry point opened it.
    OrderDetailActivity.launch(this.orderListActivity,
        this.orderListActivity.selectedOrder.id,
        this.orderListActivity.selectedOrder.poiId,
        this.orderListActivity.selectedOrder.serialNo,
        this.orderListActivity.selectedOrder.status,
        OrderDetailActivity.FROM_ORDER_LIST
        );
    
    // status 5: order not yet submitted
    if(this.orderListActivity.selectedOrder.status == 5 ){
    CartItem cartItem = new CartItem(
        30000007,
        "click_unsubmit_list_item",
        "click",
        System.currentTimeMillis()
    );
    CantingApi.reportLog(cartItem);
    } else {
      // Every status other than 5 is logged under the submitted-item event.
      CartItem cartItem = new CartItem(
          30000010,
          "click_submited_list_item",
          "click",
          System.currentTimeMillis()
      );
      CantingApi.reportLog(cartItem);
    }
  }
}
