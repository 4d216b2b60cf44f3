/*
 * Shows menu tags as rows and marks one selected row with the selected color and white text, while
 * every other row gets the background color and black text. The selected index starts at 0, so the
 * first tag is highlighted until setSelectedPosition changes it.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.order.model.Tag;

import java.util.ArrayList;
import java.util.List;

public final class FoodTagAdapter extends BaseAdapter {

    private List tags;
    /**
     * Defaults to 0. A value outside 0..getCount()-1 matches no row, so nothing is highlighted.
     */
    private int selectedPosition;

    private LayoutInflater inflater;

    public FoodTagAdapter(Context context, List data) {
        this.inflater = LayoutInflater.from(context);
        this.tags = (data == null) ? (new ArrayList()) : data;
    }

    private Tag getTagAt(final int position) {
        return (Tag) this.tags.get(position);
    }

    /**
     * Stores the index without notifying observers, so the highlight moves only once the caller
     * refreshes the list.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public final int getCount() {
        return this.tags.size();
    }

    public final Object getItem(final int position) {
        return this.getTagAt(position);
    }

    public final long getItemId(final int position) {
        return position;
    }

    public final View getView(final int position, View convertView, final ViewGroup parent) {
        FoodTagViewHolder foodTagViewHolder = null;
        if (convertView == null) {
            foodTagViewHolder = new FoodTagViewHolder();
            convertView = this.inflater.inflate(R.layout.order_layout_food_tag_item, null);
            foodTagViewHolder.tagNameView = (TextView) convertView.findViewById(R.id.food_tag_name);
            convertView.setTag(foodTagViewHolder);
        } else {
            foodTagViewHolder = (FoodTagViewHolder) convertView.getTag();
        }
        FoodTagViewHolder viewHolder = foodTagViewHolder;
        Tag tag = this.getTagAt(position);
        viewHolder.tagNameView.setText(tag.name);

        // Both branches set the row background, the label background and the text color, because a
        // recycled row may still show the other state. For example, if row 0 was selected and is
        // reused for row 5, it must be reset to black text.
        if (this.selectedPosition == position) {
            convertView.setBackgroundResource(R.color.food_tag_selected_color);
            viewHolder.tagNameView.setBackgroundResource(R.color.food_tag_selected_color);
            viewHolder.tagNameView.setTextColor(Color.WHITE);
        } else {
            convertView.setBackgroundResource(R.color.background);
            viewHolder.tagNameView.setBackgroundResource(R.color.background);
            viewHolder.tagNameView.setTextColor(Color.BLACK);
        }
        return convertView;
    }
}
