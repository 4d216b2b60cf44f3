/*
 * Opens the order list with the orderSelf flag for a user with a non-zero id. Otherwise it sends
 * the user to login with request code 105 and logs a view event. In both cases it then logs click
 * event 30000004.
 */
package com.sankuai.meituan.canting.user.fragment;

import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.canting.LoginActivity;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.model.CartItem;
import com.sankuai.meituan.canting.user.OrderListActivity;

final class MyOrderClickListener implements View.OnClickListener {
	private OrderMainFragment owner;

	MyOrderClickListener(OrderMainFragment context) {
		this.owner = context;
	}

	@Override
	public final void onClick(View v) {
		if (AppEnvironment.userId == 0L) {
			// Code 105 matches OrderMainFragment.REQUEST_LOGIN, whose success handling opens the
			// verify screen, not the order list.
			LoginActivity.launch(this.owner.activity, 105, "from my order");
			CartItem api = new CartItem(40000004, "view_login", "view", System.currentTimeMillis());
			CantingApi.reportLog(api);
		} else {
			Intent intent = new Intent(this.owner.activity, OrderListActivity.class);
			intent.putExtra("orderSelf", true);
			this.owner.startActivity(intent);
		}
		// This runs after either branch, so a tap while logged out reports two events.
		CartItem item = new CartItem(30000004, "click_my_order_list", "click", System.currentTimeMillis());
		CantingApi.reportLog(item);
	}
}
