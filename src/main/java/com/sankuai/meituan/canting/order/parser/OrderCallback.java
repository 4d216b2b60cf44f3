/*
 * Declares a single no-argument callback that signals completion.
 */
package com.sankuai.meituan.canting.order.parser;

public interface OrderCallback {

    public void onFinished();
}
