/*
 * Result callback for a crash log upload that keeps its retry count in the CrashHandler rather
 * than here, so the count spans every callback made for that handler. Success sets it back to 0.
 */
package com.sankuai.meituan.canting;

import com.sankuai.meituan.canting.response.ResultCallback;
import com.sankuai.meituan.canting.support.crash.CrashHandler;

/**
 * The crash log upload: a failed upload is sent again, up to MAX_RETRIES times.
 */
public final class RetryErrorCallback implements ResultCallback {
    private static final int MAX_RETRIES = 3;
    private CrashHandler handler;
    private String crashText;

    public RetryErrorCallback(CrashHandler handler, String crashText) {
        this.handler = handler;
        this.crashText = crashText;
    }

    @Override
    public void onSuccess(Object obj) {
        CrashHandler.resetRetryCount(handler, 0);
    }

    @Override
    public void onError(String message) {
        // Starting from 0, failures at counts 0, 1 and 2 each resend, and a fourth failure stops.
        if (CrashHandler.getRetryCount(handler) < MAX_RETRIES) {
            CrashHandler.incrementRetryCount(handler);
            CrashHandler.sendCrashLog(handler, crashText);
        }
    }
}
