/*
 * Dialog button handler that calls goToMain on the WelcomeActivity it was built with, whichever
 * button was pressed.
 */
package com.sankuai.meituan.canting;

import android.content.DialogInterface;

final class ActivityClickListener implements DialogInterface.OnClickListener {
	private WelcomeActivity activity;

	ActivityClickListener(WelcomeActivity welcomeActivity) {
		activity = welcomeActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.goToMain();
	}
}
