/*
 * Opens the feedback screen from the owning fragment's activity, then reports a click event with
 * code 30000005 and the current time.
 */
package com.sankuai.meituan.canting.user.fragment;

import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.model.CartItem;
import com.sankuai.meituan.canting.user.FeedbackActivity;

final class FeedbackClickListener implements View.OnClickListener {
	private OrderMainFragment owner;

	FeedbackClickListener(OrderMainFragment context) {
		this.owner = context;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.owner.activity, FeedbackActivity.class);
		this.owner.startActivity(intent);
		// The event is reported after the screen has been started.
		CartItem item = new CartItem(30000005, "click_feedback", "click", System.currentTimeMillis());
		CantingApi.reportLog(item);
	}
}
