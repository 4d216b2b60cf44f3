package com.sankuai.meituan.canting.order.adapter;

import android.widget.TextView;

final class RecommendFoodViewHolder extends FoodItemViewHolder
{

    TextView salesText;
    private RecommendFoodAdapter adapter;

    private RecommendFoodViewHolder(RecommendFoodAdapter recommendfoodadapter)
    {
    }

    /**
     * The byte argument is ignored and only selects this package-visible constructor.
     */
    RecommendFoodViewHolder(RecommendFoodAdapter recommendfoodadapter, byte unused)
    {
        this(recommendfoodadapter);
    }

}
