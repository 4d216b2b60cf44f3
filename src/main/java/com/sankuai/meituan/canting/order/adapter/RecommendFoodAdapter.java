/*
 * Lists recommended dishes, one row each, using FoodSelectionAdapter's row binding. getView
 * inflates a recommend row only when no view is recycled and keeps that row's views in a
 * RecommendFoodViewHolder tag. It then calls bindView for the name, price, picture and option
 * grids, and adds the recommend reason and the sales line. Every item must be an OrderDiscount,
 * since the reason is read through that cast.
 */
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
    /**
     * The list given to the constructor, kept as is. A null list becomes a new empty one, so
     * getCount never sees null.
     */
    private List items;

    public RecommendFoodAdapter(Context context, List list)
    {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        if(list == null)
            list = new ArrayList();
        items = list;
    }

    private Dish getFoodItem(int position)
    {
        // A position outside the list throws, as List.get does.
        return (Dish)items.get(position);
    }

    private void bindFoodView(RecommendFoodViewHolder holder, Dish dish)
    {
        // Same steps getView takes once it has a holder: base binding, then the reason, then the
        // sales line.
        bindView(holder, dish);
        String reason = ((OrderDiscount)dish).getIngredients();
        if(!TextUtils.isEmpty(reason))
        {
            holder.extraView.setText(reason);
            // An empty reason line keeps its space, so the row layout does not shift.
            holder.extraView.setVisibility(View.VISIBLE);
        } else
        {
            holder.extraView.setVisibility(View.INVISIBLE);
        }
        // The sales line joins the food_sales text, the ordered count and the unit with no spaces.
        // For example, count 12 with unit bowl ends in 12bowl.
        holder.salesText.setText(context.getResources().getString(R.string.food_sales) + dish.getOrderedCount() + dish.getUnit());
    }

    private void setItems(List list)
    {
        // Empties and refills the list in place; the caller must call notifyDataSetChanged for
        // rows to update.
        items.clear();
        items.addAll(list);
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return getFoodItem(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // The row id is the position, so ids change when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        Dish dish;
        RecommendFoodViewHolder holder;
        dish = getFoodItem(position);
        // New row: inflate it with no parent and look up every view once. A recycled row reuses
        // the holder stored in its tag.
        if(convertView == null)
        {
            holder = new RecommendFoodViewHolder();
            convertView = inflater.inflate(R.layout.order_layout_recommend_food_list_item, null);
            holder.image = (ImageView)convertView.findViewById(R.id.food_image);
            holder.name = (TextView)convertView.findViewById(R.id.food_name);
            holder.price = (TextView)convertView.findViewById(R.id.food_price);
            holder.selectImage = (ImageView)convertView.findViewById(R.id.food_select_image);
            holder.itemView = convertView.findViewById(R.id.food_item);
            holder.materialView = (LinearLayout)convertView.findViewById(R.id.material_view);
            holder.tasteView = (LinearLayout)convertView.findViewById(R.id.taste_view);
            holder.unitView = (LinearLayout)convertView.findViewById(R.id.unit_view);
            holder.materialGrid = (NoScrollGridView)convertView.findViewById(R.id.material_grid);
            holder.tasteGrid = (NoScrollGridView)convertView.findViewById(R.id.taste_grid);
            holder.unitGrid = (NoScrollGridView)convertView.findViewById(R.id.unit_grid);
            holder.extraView = (TextView)convertView.findViewById(R.id.food_recomment_reason_text);
            holder.salesText = (TextView)convertView.findViewById(R.id.food_recomment_count_text);
            convertView.setTag(holder);
        } else
        {
            holder = (RecommendFoodViewHolder)convertView.getTag();
        }
        // bindView sets the name, price, picture, selection look and grids again, which a recycled
        // view needs because it still shows its previous dish.
        bindView(holder, dish);
        String reason = ((OrderDiscount)dish).getIngredients();
        if(!TextUtils.isEmpty(reason))
        {
            holder.extraView.setText(reason);
            holder.extraView.setVisibility(View.VISIBLE);
        } else
        {
            holder.extraView.setVisibility(View.INVISIBLE);
        }
        holder.salesText.setText(context.getResources().getString(R.string.food_sales) + dish.getOrderedCount() + dish.getUnit());
        return convertView;
    }
}
