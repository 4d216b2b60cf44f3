/*
 * Dialog button listener that just dismisses the dialog it belongs to, leaving the screen open.
 */
package com.sankuai.meituan.canting;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    /**
     * activity
     */
    private LoginActivity activity;

    /**
     * 构造方法
     * 
     * @param activity Activity
     */
    DismissClickListener(final LoginActivity activity) {

    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Closes only the dialog; unlike FinishClickListener, it does not finish the activity.
        dialog.dismiss();
    }
}
