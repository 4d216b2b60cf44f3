/*
 * Handles taps on the phone row. With no user id it opens login and logs a click event; otherwise
 * it opens the verify screen with the phone text currently shown.
 */
package com.sankuai.meituan.canting.user.fragment;

import android.content.Intent;
import android.view.View;

import com.sankuai.meituan.canting.LoginActivity;
import com.sankuai.meituan.canting.VerifyActivity;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.model.CartItem;

final class LoginClickListener implements View.OnClickListener {
	private OrderMainFragment owner;
	LoginClickListener(OrderMainFragment context) {
		this.owner = context;
	}

	@Override
	public final void onClick(View v) {
		// A user id of 0 means logged out; LogoutConfirmListener resets the id to this value.
		if (AppEnvironment.userId == 0L) {
			// 105 equals OrderMainFragment.REQUEST_LOGIN, whose onActivityResult opens the verify
			// screen on success.
			LoginActivity.launch(this.owner.activity, 105, "from phone");
			CartItem item = new CartItem(30000001, "click_login", "click", System.currentTimeMillis());
			CantingApi.reportLog(item);
		} else {
			Intent intent = new Intent(this.owner.activity, VerifyActivity.class);
			// This sends the displayed text, which refreshPhone sets to the masked number.
			intent.putExtra("phone", this.owner.phoneText.getText().toString());
			this.owner.startActivity(intent);
		}
	}
}
