/*
 * Dialog button listener for the login screen that dismisses the dialog and then finishes
 * LoginActivity, closing the screen.
 */
package com.sankuai.meituan.canting;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {

    /**
     * activity
     */
    private LoginActivity activity;

    /**
     * 构造方法
     * 
     * @param activity Activity
     */
    FinishClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Dismissed first so the dialog's window is not leaked when the activity finishes.
        dialog.dismiss();
        activity.finish();
    }
}
