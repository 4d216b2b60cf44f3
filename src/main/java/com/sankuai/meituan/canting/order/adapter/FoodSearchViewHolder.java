/*
 * Caches the name view of one search result row.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.widget.TextView;

final class FoodSearchViewHolder {

    TextView nameView;
}
