package com.sankuai.meituan.canting.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.order.model.Dish;
import com.sankuai.meituan.canting.order.model.OrderDiscount;
import com.sankuai.meituan.canting.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public final class RecommendFoodAdapter extends FoodSelectionAdapter
{

    private Context context;
    private LayoutInflater inflater;
    private List items;

    public RecommendFoodAdapter(Context context1, List list)
    {
        super(context1);
        context = context1;
        inflater = LayoutInflater.from(context1);
        // A null list becomes an empty one, so getCount and setItems never meet null.
        if(list == null)
            list = new ArrayList();
        // The caller's list is kept by reference, so setItems clears and refills that same list.
        items = list;
    }

    private Dish getFoodItem(int j)
    {
        return (Dish)items.get(j);
    }

    private void bindFoodView(RecommendFoodViewHolder recommendfoodviewholder, Dish dish)
    {
        bindView(recommendfoodviewholder, dish);
        // Every item must be an OrderDiscount, or this cast throws ClassCastException.
        String s = ((OrderDiscount)dish).getIngredients();
        if(!TextUtils.isEmpty(s))
        {
            recommendfoodviewholder.extraView.setText(s);
            // 0 is VISIBLE and 4 is INVISIBLE. An empty reason line keeps its space, so the row
            // layout does not shift.
            recommendfoodviewholder.extraView.setVisibility(0);
        } else
        {
            recommendfoodviewholder.extraView.setVisibility(4);
        }
        // The text is the food_sales string, then the ordered count, then the unit. A count of 12
        // with unit "cups" appends "12cups".
        recommendfoodviewholder.salesText.setText((new StringBuilder(String.valueOf(context.getResources().getString(R.string.food_sales)))).append(dish.getOrderedCount()).append(dish.getUnit()).toString());
    }

    /**
     * Clears before adding, so passing this adapter's own items list leaves it empty.
     */
    private void setItems(List list)
    {
        items.clear();
        items.addAll(list);
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int j)
    {
        return getFoodItem(j);
    }

    @Override
    public final long getItemId(int j)
    {
        // Ids are positions, so they change whenever the list changes.
        return (long)j;
    }

    @Override
    public final View getView(int j, View view, ViewGroup viewgroup)
    {
        Dish dish;
        RecommendFoodViewHolder recommendfoodviewholder;
        dish = getFoodItem(j);
        // A row is inflated once and its holder kept in the tag, so recycled views skip the
        // findViewById calls.
        if(view == null)
        {
            recommendfoodviewholder = new RecommendFoodViewHolder(this, (byte)0);
            view = inflater.inflate(R.layout.order_layout_recommend_food_list_item, null);
            recommendfoodviewholder.image = (ImageView)view.findViewById(R.id.food_image);
            recommendfoodviewholder.name = (TextView)view.findViewById(R.id.food_name);
            recommendfoodviewholder.price = (TextView)view.findViewById(R.id.food_price);
            recommendfoodviewholder.selectImage = (ImageView)view.findViewById(R.id.food_select_image);
            recommendfoodviewholder.itemView = view.findViewById(R.id.food_item);
            recommendfoodviewholder.materialView = (LinearLayout)view.findViewById(R.id.material_view);
            recommendfoodviewholder.tasteView = (LinearLayout)view.findViewById(R.id.taste_view);
            recommendfoodviewholder.unitView = (LinearLayout)view.findViewById(R.id.unit_view);
            recommendfoodviewholder.materialGrid = (NoScrollGridView)view.findViewById(R.id.material_grid);
            recommendfoodviewholder.tasteGrid = (NoScrollGridView)view.findViewById(R.id.taste_grid);
            recommendfoodviewholder.unitGrid = (NoScrollGridView)view.findViewById(R.id.unit_grid);
            recommendfoodviewholder.extraView = (TextView)view.findViewById(R.id.food_recomment_reason_text);
            recommendfoodviewholder.salesText = (TextView)view.findViewById(R.id.food_recomment_count_text);
            view.setTag(recommendfoodviewholder);
        } else
        {
            recommendfoodviewholder = (RecommendFoodViewHolder)view.getTag();
        }
        // This repeats bindFoodView inline, and a change to one needs the same change in the
        // other.
        bindView(recommendfoodviewholder, dish);
        String s = ((OrderDiscount)dish).getIngredients();
        if(!TextUtils.isEmpty(s))
        {
            recommendfoodviewholder.extraView.setText(s);
            recommendfoodviewholder.extraView.setVisibility(0);
        } else
        {
            recommendfoodviewholder.extraView.setVisibility(4);
        }
        recommendfoodviewholder.salesText.setText((new StringBuilder(String.valueOf(context.getResources().getString(R.string.food_sales)))).append(dish.getOrderedCount()).append(dish.getUnit()).toString());
        return view;
    }
}
