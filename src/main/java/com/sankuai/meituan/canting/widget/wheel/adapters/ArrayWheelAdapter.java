/*
 * Holds a fixed array of items for a WheelView and gives each item's text through String.valueOf.
 * An index outside the array gives null, which WheelView skips when drawing. getItemsCount and
 * getItemText both read the same array, so it must not be null.
 */
package com.sankuai.meituan.canting.widget.wheel.adapters;

import android.content.Context;

/**
 * The items a WheelView shows, each drawn as its text.
 */
public class ArrayWheelAdapter {
	protected Context context;
	private Object[] items;

	public ArrayWheelAdapter(Context context, Object[] items) {
		this.context = context;
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public CharSequence getItemText(int index) {
		return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
	}
}
