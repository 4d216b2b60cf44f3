/*
 * Click listener that closes the BaseActivity it was built with, through that activity's close
 * method.
 */
package com.sankuai.meituan.canting.base;

import android.view.View;

/**
 * Click listener for the back button of a {@code BaseActivity}.
 */
public final class BackButtonListener implements View.OnClickListener {
    //--------------------------------------------------------------------------   private

    private BaseActivity activity;

    //--------------------------------------------------------------------------   public

    public BackButtonListener(final BaseActivity activity) {
        this.activity = activity;
    }

    //--------------------------------------------------------------------------   override

    @Override
    public final void onClick(final View view) {
        // Goes through close rather than finish, so a subclass that overrides close gets its own
        // exit behaviour.
        activity.close();
    }
}
