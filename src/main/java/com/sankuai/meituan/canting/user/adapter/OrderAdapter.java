/*
 * Supplies the rows of an order list. Each row shows either one category line, when the order's
 * note is non-empty, or the order's serial number, formatted submit time and total price. getView
 * inflates a row only when no recycled view is given and keeps that row's child views in a
 * ViewHolder stored as the row's tag. The list passed in is kept as the same object, so the
 * owner's later in-place changes are read on the next count or getView call.
 */
package com.sankuai.meituan.canting.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.support.CommonUtils;
import com.sankuai.meituan.canting.order.model.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * 我 订单列表
 */
public final class OrderAdapter extends BaseAdapter {
	/**
	 * Used only to load the total_price format string from resources.
	 */
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Elements must be Order objects, because getView casts each one; any other type throws
	 * ClassCastException when its row is bound.
	 */
	private List items;

	public OrderAdapter(Context context, List items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		// A null list is swapped for an empty one, so getCount returns 0 instead of throwing.
		if (items == null) {
			items = new ArrayList();
		}

		this.items = items;
	}

	/**
	 * replace the displayed items.
	 */
	private void setItems(List items) {
		this.items = items;
	}

	/**
	 * bind data to view
	 */
	private void bindItem(ViewHolder viewHolder, Order order) {
		// A non-empty note makes the row a category line; a null or empty note shows the order's
		// own fields.
		String category = order.note;
		
		if (TextUtils.isEmpty(category)) {
			viewHolder.categoryText.setVisibility(View.GONE);
			viewHolder.itemLayout.setVisibility(View.VISIBLE);
			
			viewHolder.poiNameText.setText(order.serialNo);
			viewHolder.orderTimeText.setText(CommonUtils.formatDateTime(order.submitTime));
			viewHolder.totalPriceText.setText(context.getResources().getString(R.string.total_price,
	                CommonUtils.formatFloat(order.total)));
		} else {
			viewHolder.categoryText.setVisibility(View.VISIBLE);
			viewHolder.itemLayout.setVisibility(View.GONE);
			
			viewHolder.categoryText.setText(category);
		}
	}

	/**
	 * return the count of display items.
	 */
	@Override
	public final int getCount() {
		return items.size();
	}

	/**
	 * return the item at the given position.
	 */
	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * return the position as item id.
	 */
	@Override
	public final long getItemId(int position) {
		// The id is just the position, so it changes whenever rows shift.
		return position;
	}

	/**
	 * return the row view, reusing the recycled one when available.
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		// A new row is inflated only when no recycled view is given; the tag set below is what the
		// else branch reads back.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			// With a null parent, the layout parameters on the XML root of the row are not
			// applied.
			convertView = inflater.inflate(R.layout.user_layout_order_list_item, null);
			viewHolder.poiNameText = (TextView) convertView.findViewById(R.id.poiNameText);
			viewHolder.orderTimeText = (TextView) convertView.findViewById(R.id.orderTimeText);
			viewHolder.totalPriceText = (TextView) convertView.findViewById(R.id.totalPriceText);
			viewHolder.categoryText = (TextView)convertView.findViewById(R.id.order_category);
			viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.order_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// bind data to each item view.
		Order order = (Order) items.get(position);
		String category = order.note;
		
		// Both visibilities are set in each branch because a recycled row may last have shown the
		// other kind.
		if (TextUtils.isEmpty(category)) {
			viewHolder.categoryText.setVisibility(View.GONE);
			viewHolder.itemLayout.setVisibility(View.VISIBLE);
			
			viewHolder.poiNameText.setText(order.serialNo);
			viewHolder.orderTimeText.setText(CommonUtils.formatDateTime(order.submitTime));
			// The total is first formatted by formatFloat and then substituted into the
			// total_price format string.
			viewHolder.totalPriceText.setText(context.getResources().getString(R.string.total_price,
	                CommonUtils.formatFloat(order.total)));
		} else {
			viewHolder.categoryText.setVisibility(View.VISIBLE);
			viewHolder.itemLayout.setVisibility(View.GONE);
			
			viewHolder.categoryText.setText(category);
		}
		
		
		return convertView;
	}
}
