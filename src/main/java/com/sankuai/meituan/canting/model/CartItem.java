/*
 * Holds one cart line: title, code, count, an int type and a creation timestamp, readable through
 * public fields or getters.
 */
package com.sankuai.meituan.canting.model;

public final class CartItem {
    public String title;

    /**
     * Any int is kept, since no bound is checked here.
     */
    public int count;

    public String code;

    public int type;

    public long createdAt;

    private void setType(final int type) {
        this.type = type;
    }

    /**
     * Leaves count, type and createdAt at 0 and title and code null.
     */
    public CartItem() {
    }

    private CartItem(final int count, final String title, final String code, final int type, final long createdAt) {
        this.count = count;
        this.title = title;
        this.code = code;
        this.type = type;
        this.createdAt = createdAt;
    }

    /**
     * The public four-argument form always sets type to 0; only the private constructor accepts
     * another type.
     */
    public CartItem(final int count, final String title, final String code, final long createdAt) {
        this.count = count;
        this.title = title;
        this.code = code;
        this.type = 0;
        this.createdAt = createdAt;
    }

    public final String getTitle() {
        return this.title;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final String getCode() {
        return this.code;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getType() {
        return this.type;
    }

    private void setTitle(final String title) {
        this.title = title;
    }

    private void setCode(final String code) {
        this.code = code;
    }

    private void setCreatedAt(final long createdAt) {
        this.createdAt = createdAt;
    }

    private void setCount(final int count) {
        this.count = count;
    }
}
