/*
 * Caches one ordered-item row's name, price, count and minus and plus buttons for view reuse.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.widget.Button;
import android.widget.TextView;

final class OrderedFoodViewHolder {

    TextView name;
    TextView price;
    Button removeButton;
    TextView count;
    Button addButton;
}
