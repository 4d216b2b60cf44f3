/*
 * Asks for confirmation in a dialog before logging out. Only the positive button runs
 * LogoutConfirmListener; the negative button has no listener.
 */
package com.sankuai.meituan.canting.user.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.model.CartItem;

final class LogoutClickListener implements View.OnClickListener {
	/**
	 * Not private, so LogoutConfirmListener can reach the fragment through this listener.
	 */
	final OrderMainFragment owner;

	LogoutClickListener(OrderMainFragment context) {
		owner = context;
	}

	@Override
	public final void onClick(View v) {
		DialogInterface.OnClickListener check = new LogoutConfirmListener(this);
		new AlertDialog.Builder(this.owner.activity)
				.setTitle("提示")
				.setMessage("确定退出登录吗？")
				.setPositiveButton(R.string.common_ok, check)
				.setNegativeButton(R.string.common_cancel, null)
				.create()
				.show();
		// Reported once the dialog is shown, whether or not the user confirms.
		CartItem item = new CartItem(30000006, "click_log_out", "click", System.currentTimeMillis());
		CantingApi.reportLog(item);
	}
}
