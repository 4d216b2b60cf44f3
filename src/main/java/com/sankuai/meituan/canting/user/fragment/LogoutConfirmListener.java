/*
 * Logs out when the dialog's positive button is pressed. It clears the stored user, resets the
 * saved and in-memory user id to 0, starts a new order, then updates the fragment's phone row and
 * logout button.
 */
package com.sankuai.meituan.canting.user.fragment;

import android.content.DialogInterface;
import com.sankuai.meituan.canting.db.dao.UserDao;
import android.view.View;

import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.support.SharedPrefs;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	private LogoutClickListener listener;

	LogoutConfirmListener(LogoutClickListener owner) {
		this.listener = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		UserDao.getInstance(AppEnvironment.appContext).clear();
		SharedPrefs.putLong(AppEnvironment.appContext, "userId", 0L);
		// The click listeners test only this in-memory value, so it must be reset along with the
		// saved preference.
		AppEnvironment.userId = 0L;
		OrderManager.getInstance().newOrder();
		this.listener.owner.refreshPhone();
		// Hides the logout button whatever refreshPhone found.
		this.listener.owner.exitButton.setVisibility(View.GONE);
	}
}
