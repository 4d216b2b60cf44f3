package com.sankuai.meituan.canting;

import android.support.v4.view.a.L;

import com.sankuai.meituan.canting.model.ShareInfo;

public final class SignInRunnable implements Runnable {
    private L listener;
    private Object data;

    public SignInRunnable(L l, Object data) {
        listener = l;
        this.data = data;
    }

    @Override
    public final void run() {
        listener.a.handleVersionInfo((ShareInfo) data);
    }
}
