/*
 * Hook that the crash handler calls once a crash report has been collected.
 */
package com.sankuai.meituan.canting.support.crash;

public interface CrashCallback {
    void onCrash();
}
