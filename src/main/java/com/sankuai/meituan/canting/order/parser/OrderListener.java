/*
 * Contract for registering OrderCallback objects and broadcasting order changes to them.
 */
package com.sankuai.meituan.canting.order.parser;

public interface OrderListener {
    void addListener(OrderCallback callback);

    void removeListener(OrderCallback callback);

    void onOrderChanged();
}
