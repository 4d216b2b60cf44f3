/*
 * Binds PoiDetail records to list rows that show a photo, a name, an address and an optional offer
 * line. getView inflates a row or reuses a recycled one, fills the text, and then asks CommonUtils
 * to load the photo only when needed. The photo view's tag holds the URL last requested for that
 * view, so a recycled row that already shows the same cached picture is not loaded again. setPois
 * replaces the data and refreshes the list at once.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.FileUtils;
import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.model.PoiDetail;
import com.sankuai.meituan.canting.support.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public final class PoiListAdapter extends BaseAdapter {

    private List pois;
    private Context context;
    private LayoutInflater inflater;

    public PoiListAdapter(Context context, List data) {
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so an adapter built without data shows zero rows.
        this.pois = (data == null) ? (new ArrayList()) : data;
    }

    private PoiDetail getPoi(final int position) {
        // Unchecked cast: every element of the list must be a PoiDetail.
        return (PoiDetail) this.pois.get(position);
    }

    /**
     * Fills a holder from one record using the same text, visibility and photo steps as the
     * binding inside getView.
     */
    private static void bindPoi(PoiViewHolder viewHolder, PoiDetail poi) {
        viewHolder.nameView.setText(poi.name);
        viewHolder.addressView.setText(poi.address);
        String info = poi.selfOrderInfo;
        if (!TextUtils.isEmpty(info)) {
            viewHolder.offerInfoView.setText(info);
            viewHolder.offerInfoView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.offerInfoView.setVisibility(View.INVISIBLE);
        }

        try {
            String tag = (String) viewHolder.photoView.getTag();
            // A load is triggered when the view has no URL tag yet, when its tag names a different
            // URL, or when the same URL has no cached file.
            if (TextUtils.isEmpty(tag) || !poi.getPictureUrl().equals(tag)
                    || FileUtils.getCachedFile(tag) == null) {
                if (viewHolder.photoView.getDrawingCache() != null) {
                    CommonUtils.recycleBitmap(viewHolder.photoView
                            .getDrawingCache());
                }
                CommonUtils.loadImage(viewHolder.photoView, poi.getPictureUrl());
                viewHolder.photoView.setTag(poi.getPictureUrl());
            }
        } catch (Exception e) {
            Log.e("error", "poi list adapter set photo error: " + e.getLocalizedMessage());
        }
    }

    /**
     * Unlike the constructor, a null list is stored as given. The notify call makes the list view
     * ask for getCount and getView again right away.
     */
    public final void setPois(List l) {
        this.pois = l;
        super.notifyDataSetChanged();
    }

    public final int getCount() {
        return this.pois.size();
    }

    public final Object getItem(final int position) {
        return this.getPoi(position);
    }

    public final long getItemId(final int position) {
        return position;
    }

    /**
     * Returns one row for the given position, creating or reusing the view and binding it to the
     * record at that position.
     */
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        PoiViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new PoiViewHolder();
            // The holder goes into the row's tag, so the photo view's own tag stays free for the
            // URL comparison further down.
            convertView = this.inflater.inflate(R.layout.order_layout_poi_list_item, null);
            viewHolder.photoView = (ImageView) convertView.findViewById(R.id.poi_photo);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.poi_name);
            viewHolder.addressView = (TextView) convertView.findViewById(R.id.poi_address);
            viewHolder.offerInfoView = (TextView) convertView.findViewById(R.id.poi_offer_info);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PoiViewHolder) convertView.getTag();
        }
        PoiDetail poi = this.getPoi(position);
        viewHolder.nameView.setText(poi.name);
        viewHolder.addressView.setText(poi.address);
        String info = poi.selfOrderInfo;
        if (!TextUtils.isEmpty(info)) {
            viewHolder.offerInfoView.setText(info);
            viewHolder.offerInfoView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the row height stable.
            viewHolder.offerInfoView.setVisibility(View.INVISIBLE);
        }

        try {
            String tag = (String) viewHolder.photoView.getTag();
            // Example: a row showed URL A and is recycled for a record with URL B. Because A does
            // not equal B, B is loaded and the tag becomes B. If the same record is bound again
            // and B's file is cached, the load is skipped.
            if (TextUtils.isEmpty(tag) || !poi.getPictureUrl().equals(tag)
                    || FileUtils.getCachedFile(tag) == null) {
                if (viewHolder.photoView.getDrawingCache() != null) {
                    CommonUtils.recycleBitmap(viewHolder.photoView
                            .getDrawingCache());
                }
                CommonUtils.loadImage(viewHolder.photoView, poi.getPictureUrl());
                // The tag is set after the load is requested, so the next bind of this view
                // compares against this URL.
                viewHolder.photoView.setTag(poi.getPictureUrl());
            }
        } catch (Exception e) {
            Log.e("error", "poi list adapter set photo error: " + e.getLocalizedMessage());
        }
        return convertView;
    }
}
