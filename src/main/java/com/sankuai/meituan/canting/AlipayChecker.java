/*
 * Asks the package manager whether the package named by PayLauncher.ALIPAY_PACKAGE is installed.
 * check adds a dialog when it is missing, whose positive button opens the store's details page for
 * that package, while the negative button only dismisses the dialog. Both methods need an activity
 * that can show a dialog and start activities.
 */
package com.sankuai.meituan.canting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.sankuai.meituan.pay.alipay.PayLauncher;

/**
 * Tells whether the Alipay app is installed, and offers to install it when it is not.
 */
public final class AlipayChecker {
    private Activity activity;

    public AlipayChecker(Activity activity) {
        this.activity = activity;
    }

    public boolean isAvailable() {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes the false result; flags 0 ask for no extra data.
            activity.getPackageManager().getPackageInfo(PayLauncher.ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns at once without waiting for the dialog, so false means an install was offered, not
     * that one happened.
     */
    public boolean check() {
        boolean available = isAvailable();
        if (!available) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.common_notice)
                    .setMessage(R.string.confirm_install_hint)
                    .setPositiveButton(R.string.confirm_install, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Needs an installed app that handles market URIs; otherwise
                            // startActivity throws ActivityNotFoundException.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + PayLauncher.ALIPAY_PACKAGE)));
                        }
                    })
                    .setNegativeButton(R.string.common_cancel, null)
                    .create().show();
        }
        return available;
    }
}
