/*
 * One locally saved order: data holds order JSON text and poiId the shop key, as
 * OrderManager.saveOrder fills them.
 */
package com.sankuai.meituan.canting.order.model;

/**
 * 本地保存的一份订单
 */
public final class OrderRecord {

    public long poiId;

    public String data;

    public final long getPoiId() {
        return poiId;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setPoiId(long poiId) {
        this.poiId = poiId;
    }

    public final String getData() {
        return data;
    }
}
