/*
 * Dish variant that also carries a weight and a sku; equals and hashCode are inherited, so
 * matching still goes by foodId alone.
 */
package com.sankuai.meituan.canting.order.model;

public final class WeighedDish extends Dish {

    private float weight;

    private String sku;

    public final void setWeight(float weight) {
        this.weight = weight;
    }

    public final void setSku(String sku) {
        this.sku = sku;
    }

    public final float getWeight() {
        return weight;
    }

    public final String getSku() {
        return sku;
    }
}
