/*
 * Runnable that, when run, calls goToMain on the activity field of the VersionCheckCallback it
 * holds.
 */
package com.sankuai.meituan.canting;

public final class CallbackRunnable implements Runnable {
    private VersionCheckCallback listener;

    public CallbackRunnable(VersionCheckCallback l) {
        listener = l;
    }

    @Override
    public final void run() {
        listener.activity.goToMain();
    }
}
