/*
 * When run, casts the stored data to ShareInfo and passes it to handleVersionInfo on the
 * callback's activity; any other non-null type throws ClassCastException.
 */
package com.sankuai.meituan.canting;

import com.sankuai.meituan.canting.model.ShareInfo;

public final class SignInRunnable implements Runnable {
    private VersionCheckCallback listener;
    private Object data;

    public SignInRunnable(VersionCheckCallback l, Object data) {
        listener = l;
        this.data = data;
    }

    @Override
    public final void run() {
        listener.activity.handleVersionInfo((ShareInfo) data);
    }
}
