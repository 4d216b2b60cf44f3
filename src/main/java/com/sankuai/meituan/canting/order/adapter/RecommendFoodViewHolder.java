/*
 * Row holder for recommend rows; it adds the sales line view to the base holder.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.widget.TextView;

final class RecommendFoodViewHolder extends FoodItemViewHolder
{

    TextView salesText;
}
