/*
 * Holds one restaurant row's name, address, photo and offer views so they can be kept with that
 * row.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one PoiListAdapter row: name, address, photo and offer text.
 */
final class PoiViewHolder {
    TextView nameView;
    TextView addressView;
    ImageView photoView;
    TextView offerInfoView;
}
