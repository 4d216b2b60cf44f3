/*
 * Plain holder pairing a tag name with an int count; both fields are public and start as null and
 * 0.
 */
package com.sankuai.meituan.canting.order.model;

public final class Tag {

    public String name;

    public int count;


    public final String getName() {
        return name;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getCount() {
        return count;
    }
}
