/*
 * Holds one order line as a Serializable record. It ties a Dish detail to a count, codes, display
 * text and an int array of per-slot values. Price and label come from the detail, falling back to
 * 0 and "" when it is null. The timestamp reads and writes detail.foodId, and equals and hashCode
 * also rest on the detail. putValue sizes the value array, addValue and getValue work on one slot,
 * and getTotal sums every slot with a floor of 0.
 */
package com.sankuai.meituan.canting.order.model;

import java.io.Serializable;
import java.util.Date;

public final class OrderItem implements Serializable {
	private static final long serialVersionUID = 3591275948363459535L;
	private int count;
	private Dish detail;
	private Date createTime;
	/**
	 * Created by putValue. getValue, addValue and getTotal need it to exist already.
	 */
	private int[] values;
	private long id;
	private String code;
	private String alias;
	private String name;
	private String description;
	private String remark;
	private float weight;
	private String image;
	private int type;
	private int sequence;

	public OrderItem() {
	}

	public OrderItem(long id, Dish detail, String code, String alias) {
		this.id = id;
		this.detail = detail;
		this.code = code;
		this.alias = alias;
	}

	private void setValues(int[] values) {
		this.values = values;
	}

	private void setPrice(float price) {
		if (detail != null)
			detail.price = price;
	}

	private void setTimestamp(long timestamp) {
		detail.foodId = timestamp;
	}

	private void setCode(String code) {
		this.code = code;
	}

	private void setAlias(String alias) {
		this.alias = alias;
	}

	private void setLabel(String label) {
		if (detail != null)
			detail.name = label;
	}

	private int getCount() {
		return count;
	}

	private Date getCreateTime() {
		return this.createTime;
	}

	private int getSequence() {
		return this.sequence;
	}

	/**
	 * An index past the end gives 0. For example, length 3 and idx 5 returns 0. A negative index
	 * still throws.
	 */
	public final int getValue(int idx) {
		return (values.length <= idx) ? 0 : values[idx];
	}

	public final long getId() {
		return id;
	}

	public final void setWeight(float weight) {
		this.weight = weight;
	}

	/**
	 * No bounds check: idx must lie inside the array putValue created.
	 */
	public final void addValue(int value, int idx) {
		values[idx] += value;
	}

	/**
	 * Makes a new zeroed array when none exists or the current one is shorter than length, which
	 * drops earlier values. A longer array is kept. For example, [4,9] with putValue(7,1,4)
	 * becomes [0,7,0,0].
	 */
	public final void putValue(int value, int idx, int length) {
		if (values == null || values.length < length) {
			values = new int[length];
		}
		values[idx] = value;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final void setDetail(Dish detail) {
		this.detail = detail;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public final Dish getDetail() {
		return detail;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Reads detail.foodId, so detail must be set.
	 */
	public final long getTimestamp() {
		return detail.foodId;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * A negative sum returns 0. For example, [3,-5] sums to -2 and returns 0.
	 */
	public final int getTotal() {
		int sum = 0;
		for (int i = 0; i < values.length; i++) {
			sum += values[i];
		}
		return (sum >= 0) ? sum : 0;
	}

	public final void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	public final int getType() {
		return type;
	}

	/**
	 * Two items are equal when their details carry the same foodId. The argument is cast to
	 * OrderItem.
	 */
	@Override
	public final boolean equals(Object o) {
		return detail.foodId == ((OrderItem) o).getTimestamp();
	}

	/**
	 * Uses the detail's own hashCode, not foodId.
	 */
	@Override
	public final int hashCode() {
		return detail.hashCode();
	}

	public final String getCode() {
		return code;
	}

	public final String getAlias() {
		return alias;
	}

	public final String getLabel() {
		return (detail == null) ? "" : detail.name;
	}

	public final float getPrice() {
		return (detail == null) ? 0 : detail.price;
	}

	public final int[] getValues() {
		return values;
	}

	public final String getName() {
		return name;
	}

	public final String getDescription() {
		return description;
	}

	public final String getRemark() {
		return remark;
	}

	public final String getImage() {
		return image;
	}

	public final float getWeight() {
		return weight;
	}
}
