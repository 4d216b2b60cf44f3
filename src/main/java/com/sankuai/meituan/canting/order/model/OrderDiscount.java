/*
 * Extends Dish with a tag string, a category and a rank. The category and rank have public setters
 * but only private getters.
 */
package com.sankuai.meituan.canting.order.model;

public final class OrderDiscount extends Dish {

	private static final long serialVersionUID = 8350423639727255821L;

	private String tag;
	private String category;
	private int rank;

	private int getRank() {
		return this.rank;
	}

	private String getCategory() {
		return this.category;
	}

	public final void setRank(int rank) {
		this.rank = rank;
	}

	/**
	 * Replaces the single stored tag instead of adding to a list. getIngredients returns that same
	 * value.
	 */
	public final void addTaste(String tag) {
		this.tag = tag;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final String getIngredients() {
		return tag;
	}
}
