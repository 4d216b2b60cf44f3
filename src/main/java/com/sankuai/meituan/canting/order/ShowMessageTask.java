package com.sankuai.meituan.canting.order;

import android.support.v4.widget.SearchViewCompatIcs;

/**
 * Failure path: dismisses the progress dialog, shows the message and enables both submit buttons
 * again so the user can retry.
 */
public final class ShowMessageTask implements Runnable {
	private SearchViewCompatIcs target;
	private String message;

	public ShowMessageTask(SearchViewCompatIcs callback, String obj) {
		target = callback;
		message = obj;
	}

	@Override
	public final void run() {
		target.b.dismissProgressDialog();
		target.b.showLongToast(message);
		target.b.selfOrderButton.setEnabled(true);
		target.b.saveButton.setEnabled(true);
	}
}
