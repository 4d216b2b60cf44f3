/*
 * Plain holder for a catalog: a raw List of dishes, a raw List of combos and a raw Map of
 * attributes. All three are public and stay null until set.
 */
package com.sankuai.meituan.canting.order.model;

import java.util.List;
import java.util.Map;

/**
 * 菜品目录
 */
public final class DishCatalog {

    public List dishes;

    public Map attributes;

    public List combos;

    public final List getDishes() {
        return dishes;
    }

    public final void setDishes(List dishes) {
        this.dishes = dishes;
    }

    public final void setAttributes(Map attributes) {
        this.attributes = attributes;
    }

    public final List getCombos() {
        return combos;
    }

    public final void setCombos(List combos) {
        this.combos = combos;
    }

    public final Map getAttributes() {
        return attributes;
    }
}
