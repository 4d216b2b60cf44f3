/*
 * Feeds a list view with one row per dish, showing only the dish name. A row is inflated only when
 * the list offers no view to recycle, and its name view is kept in a holder stored as the row's
 * tag, so reused rows only get their text rebound.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.order.model.Dish;

import java.util.ArrayList;
import java.util.List;

public final class FoodSearchAdapter extends BaseAdapter {

    private List items;
    private LayoutInflater inflater;

    public FoodSearchAdapter(final Context context, final List items) {
        super();
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount returns 0 rather than throwing.
        this.items = (items == null) ? (new ArrayList()) : items;
    }

    private Dish getFoodItem(final int position) {
        // Unchecked cast: every element of the list must be a Dish, or binding fails with
        // ClassCastException.
        return (Dish) this.items.get(position);
    }

    /**
     * Only swaps the list and does not notify observers, so the caller must call
     * notifyDataSetChanged for the list view to redraw. A null list is stored as given.
     */
    public final void setItems(List l) {
        this.items = l;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(final int position) {
        return this.getFoodItem(position);
    }

    public final long getItemId(final int position) {
        return position;
    }

    public final View getView(final int position, View convertView, final ViewGroup parent) {
        FoodSearchViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new FoodSearchViewHolder();
            // A recycled convertView always carries a holder in its tag, because the holder is
            // attached here when the row is first created.
            convertView = this.inflater.inflate(R.layout.order_layout_food_search_result_item, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.food_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FoodSearchViewHolder) convertView.getTag();
        }
        FoodSearchViewHolder foodSearchViewHolder = viewHolder;
        Dish dish = this.getFoodItem(position);
        foodSearchViewHolder.nameView.setText(dish.getName());
        return convertView;
    }
}
