/*
 * Runs with the order list returned by the server. It splits the orders by status into the
 * activity's unsubmitted and submitted buckets. It then appends each non-empty bucket to the
 * adapter's list behind a header row and refreshes the adapter. The loading state is cleared
 * whether or not anything arrived.
 */
package com.sankuai.meituan.canting.user;

import com.sankuai.meituan.canting.OrderListCallback;
import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.order.model.Order;

import java.util.List;

public final class OrderListLoadRunnable implements Runnable {
  private Object orders;
  private OrderListCallback orderListHolder;

  public OrderListLoadRunnable(OrderListCallback orderListHolder, Object orders) {
    this.orderListHolder = orderListHolder;
    this.orders = orders;
  }

  @Override
  public final void run() {
    // The callback passes an untyped object; it must be a List of Order or null, otherwise the
    // casts throw.
    List orderList = (List)this.orders;

    // A null or empty result adds nothing and falls through to clearing the loading state, so
    // ProgressListView can show its empty view.
    if ((orderList != null) && (orderList.size() > 0)) {
      for (int i = 0; i < orderList.size(); i++) {
        Order order = (Order) orderList.get(i);
        // status 5: order not yet submitted
        if (order.status == 5) {
          this.orderListHolder.activity.unsubmittedOrders.add(order);
        } else {
          this.orderListHolder.activity.submittedOrders.add(order);
        }
      }

      // A bare Order with only a note set acts as the section header; the click listener skips any
      // row with a non-empty note. For statuses [5, 3, 5], orders becomes [unsubmitted header,
      // first, third, submitted header, second].
      if (this.orderListHolder.activity.unsubmittedOrders.size() > 0) {
        Order tempOrder = new Order();
        tempOrder.note = this.orderListHolder.activity.getResources().getString(
            R.string.unsubmit_order);
        this.orderListHolder.activity.orders.add(tempOrder);
        this.orderListHolder.activity.orders.addAll(this.orderListHolder.activity.unsubmittedOrders);
      }

      // Unsubmitted rows always come before submitted ones, whatever order the server returned
      // them in.
      if (this.orderListHolder.activity.submittedOrders.size() > 0) {
        Order tempOrder = new Order();
        tempOrder.note = this.orderListHolder.activity.getResources().getString(
            R.string.submited_order);
        this.orderListHolder.activity.orders.add(tempOrder);
        this.orderListHolder.activity.orders.addAll(this.orderListHolder.activity.submittedOrders);
      }
      
      this.orderListHolder.activity.orderAdapter.notifyDataSetChanged();
    }
    this.orderListHolder.activity.progressListView.setLoading(false);
  }
}
