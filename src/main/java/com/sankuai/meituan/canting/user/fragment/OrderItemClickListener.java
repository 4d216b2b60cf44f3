/*
 * Opens the detail screen for the tapped order. It stores that order in the fragment's
 * selectedOrder, passes its pay status, id, poiId, source code and status as extras, and starts
 * the screen for a result with code 103.
 */
package com.sankuai.meituan.canting.user.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sankuai.meituan.canting.order.model.Order;
import com.sankuai.meituan.canting.user.OrderDetailActivity;

final class OrderItemClickListener implements AdapterView.OnItemClickListener {
	private OrderListFragment fragment;

	OrderItemClickListener(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// The position indexes the fragment's orders list directly; this matches the rows because
		// the adapter holds that same list.
		this.fragment.selectedOrder = (Order) this.fragment.orders.get(position);
		Intent intent = new Intent(this.fragment.activity, OrderDetailActivity.class);
		intent.putExtra("paymentStatus", this.fragment.selectedOrder.payStatus);
		intent.putExtra("orderId", this.fragment.selectedOrder.id);
		intent.putExtra("poiId", this.fragment.selectedOrder.poiId);
		intent.putExtra("sourceCode", this.fragment.selectedOrder.sourceCode);
		// Start page: OrderDetailActivity
		intent.putExtra("status", this.fragment.selectedOrder.status);
		// Started through the fragment, so the result for code 103 is sent back to that fragment.
		this.fragment.startActivityForResult(intent, 103);
	}
}
