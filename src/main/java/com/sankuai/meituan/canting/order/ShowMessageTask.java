/*
 * Runnable for a failed save: it dismisses the progress dialog, shows the message as a toast, and
 * re-enables both submit buttons, whichever one started the request.
 */
package com.sankuai.meituan.canting.order;

public final class ShowMessageTask implements Runnable {
	private SaveOrderCallback target;
	private String message;

	public ShowMessageTask(SaveOrderCallback callback, String obj) {
		target = callback;
		message = obj;
	}

	@Override
	public final void run() {
		target.activity.dismissProgressDialog();
		target.activity.showLongToast(message);
		target.activity.selfOrderButton.setEnabled(true);
		target.activity.saveButton.setEnabled(true);
	}
}
