/*
 * Plain holder pairing a name with a raw List of items; the fields are public, so the getters and
 * setters are only one way in.
 */
package com.sankuai.meituan.canting.order.model;

import java.util.List;

public final class Category {

    public String name;

    public List items;

    public final String getName() {
        return name;
    }

    public final void setItems(List items) {
        this.items = items;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final List getItems() {
        return items;
    }
}
