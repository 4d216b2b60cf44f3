/*
 * Holds the views of one food-list row: the dish's image, name, two price lines and select mark,
 * the category header, and the material, taste and unit sections with their grids.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.canting.widget.NoScrollGridView;

public class FoodItemViewHolder {
    ImageView image;
    TextView name;
    TextView price;
    ImageView selectImage;
    View itemView;
    TextView category;
    TextView originPrice;
    LinearLayout materialView;
    LinearLayout tasteView;
    LinearLayout unitView;
    NoScrollGridView materialGrid;
    NoScrollGridView tasteGrid;
    NoScrollGridView unitGrid;
    TextView extraView;
}
