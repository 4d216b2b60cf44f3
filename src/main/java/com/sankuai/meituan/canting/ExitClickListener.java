/*
 * Positive-button handler of the main screen's exit dialog: it calls newOrder on the shared
 * OrderManager instance, then finishes MainActivity.
 */
package com.sankuai.meituan.canting;

import android.content.DialogInterface;

import com.sankuai.meituan.canting.order.parser.OrderManager;

final class ExitClickListener implements DialogInterface.OnClickListener {
	/**
	 * Activity
	 */
	private MainActivity activity;

	ExitClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		OrderManager.getInstance().newOrder();
		activity.finish();
	}
}
