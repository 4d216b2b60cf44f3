package com.sankuai.meituan.canting.order.parser;

/**
 * Register and remove callbacks; onOrderChanged notifies them all.
 */
public interface OrderListener {
    public abstract void addListener(OrderCallback ordercallback);

    public abstract void removeListener(OrderCallback ordercallback);

    public abstract void onOrderChanged();
}
