/*
 * Plain shop record with an id, a name and a timestamp, all public fields with matching accessors.
 * Nothing here validates input or sets defaults, so unset fields stay 0 or null.
 */
package com.sankuai.meituan.canting.order.model;

/**
 * 店铺信息
 */
public final class Shop {

    public long id;

    public String name;

    public long timestamp;

    public final long getId() {
        return id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
