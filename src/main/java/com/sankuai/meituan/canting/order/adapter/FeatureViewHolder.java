/*
 * Caches the text view of one option-grid cell so recycled cells skip findViewById.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.widget.TextView;

final class FeatureViewHolder {
    TextView name;
}
