/*
 * Backs one of a dish's option grids, where each cell shows one string. The cell whose text equals
 * the selected feature gets the selected background colour. Callers swap the strings with
 * setFeatures and the selection with setSelectedFeature. Neither call redraws the grid, so the
 * caller must follow them with notifyDataSetChanged.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sankuai.meituan.canting.R;

import java.util.ArrayList;
import java.util.List;

public final class FoodFeatureAdapter extends BaseAdapter {
    private Context context;
    private static int TYPE_FIRST = 1;
    private static int TYPE_SECOND = 2;
    private static int TYPE_THIRD = 3;
    private LayoutInflater inflater;
    /**
     * Compared with each cell's text by equals, so duplicate entries equal to it are all
     * highlighted.
     */
    String selectedFeature = "";
    private List features;
    private int limit;

    public FoodFeatureAdapter(Context context, List features) {
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one so getCount returns 0; setFeatures makes no such
        // replacement.
        if(features == null) {
            features = new ArrayList();
        }

        this.features = features;
    }

    private String getFeature(int position) {
        return (String)this.features.get(position);
    }

    public final void setSelectedFeature(String selectedFeature) {
        this.selectedFeature = selectedFeature;
    }

    public final void setFeatures(List features) {
        this.features = features;
    }

    @Override
    public final int getCount() {
        return this.features.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.getFeature(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        FeatureViewHolder holder;
        // A new cell is inflated once and its holder stored in the view's tag; recycled cells read
        // that holder back.
        if(view == null) {
            holder = new FeatureViewHolder();
            view = this.inflater.inflate(R.layout.order_layout_food_feature_item, null);
            holder.name = (TextView)view.findViewById(R.id.item_text);
            view.setTag(holder);
        } else {
            holder = (FeatureViewHolder)view.getTag();
        }

        String feature = this.getFeature(position);
        holder.name.setText(feature);
        // Both branches set a background, so a recycled cell never keeps the highlight of the
        // string it showed before.
        if(feature.equals(this.selectedFeature)) {
            holder.name.setBackgroundResource(R.color.food_feature_seleted_color);
        } else {
            holder.name.setBackgroundResource(R.color.food_feature_normal_color);
        }

        return view;
    }
}
