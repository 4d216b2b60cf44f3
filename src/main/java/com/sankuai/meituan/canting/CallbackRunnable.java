package com.sankuai.meituan.canting;

import android.support.v4.view.a.L;

public final class CallbackRunnable implements Runnable {
    private L listener;

    public CallbackRunnable(L l) {
        listener = l;
    }

    @Override
    public final void run() {
        listener.a.goToMain();
    }
}
