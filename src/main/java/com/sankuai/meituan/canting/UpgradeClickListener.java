/*
 * Dialog button handler that opens the link held in the ShareInfo it was built with, whichever
 * button was pressed. It parses info.url when the click happens and starts a VIEW intent on the
 * result, so the system chooses which app shows the address.
 */
package com.sankuai.meituan.canting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sankuai.meituan.canting.model.ShareInfo;

final class UpgradeClickListener implements DialogInterface.OnClickListener {
    private WelcomeActivity activity;
    private ShareInfo info;

    UpgradeClickListener(WelcomeActivity welcomeActivity, ShareInfo shareInfo) {
        activity = welcomeActivity;
        info = shareInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(info.url);
        // The action string is the value of Intent.ACTION_VIEW.
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        activity.startActivity(intent);
    }
}
