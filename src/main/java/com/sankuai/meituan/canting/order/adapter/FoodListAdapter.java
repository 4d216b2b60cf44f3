/*
 * Lists a menu's dishes, drawing any dish with a non-empty note as a category header instead of a
 * food row. Food rows are bound by the inherited bindView of FoodSelectionAdapter, which gets the
 * same context. WeighedDish items then get a second, struck-through price line and a tap that
 * opens a detail dialog. Rows are recycled through the holder kept in each view's tag, so each
 * branch of getView sets the visibility of the header, row and price views it relies on.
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
import com.sankuai.meituan.canting.order.model.WeighedDish;
import com.sankuai.meituan.canting.support.CommonUtils;
import com.sankuai.meituan.canting.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public final class FoodListAdapter extends FoodSelectionAdapter {
    /**
     * Package-visible so ShowDetailDialogListener can build its dialog from this context.
     */
    Context context;
    private LayoutInflater inflater;
    private List foods;

    public FoodListAdapter(Context context, List foods) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one so getCount returns 0 instead of failing.
        if(foods == null) {
            foods = new ArrayList();
        }

        this.foods = foods;
    }

    private Dish getFood(int position) {
        return (Dish)this.foods.get(position);
    }

    private void collectMaterials(List newFoods) {
        this.foods.clear();
        this.foods.addAll(newFoods);
    }

    private void bindFoodItem(FoodItemViewHolder holder, Dish food) {
        String note = food.getNote();
        if(!TextUtils.isEmpty(note)) {
            holder.category.setText(note);
            holder.category.setVisibility(View.VISIBLE);
            holder.itemView.setVisibility(View.GONE);
            holder.materialView.setVisibility(View.GONE);
            holder.tasteView.setVisibility(View.GONE);
            holder.unitView.setVisibility(View.GONE);
        } else if(food instanceof WeighedDish) {
            holder.category.setVisibility(View.GONE);
            holder.itemView.setVisibility(View.VISIBLE);
            bindView(holder, food);
            holder.selectImage.setVisibility(View.INVISIBLE);
            holder.originPrice.setVisibility(View.VISIBLE);
            WeighedDish weighedDish = (WeighedDish)food;
            holder.originPrice.setText(this.context.getResources().getString(R.string.order_dish_food_price, new Object[]{CommonUtils.formatFloat(weighedDish.getPrice()), food.getUnit()}));
            holder.originPrice.getPaint().setFlags(16);
            holder.price.setText(this.context.getResources().getString(R.string.order_dish_food_price, new Object[]{CommonUtils.formatFloat(weighedDish.getWeight()), food.getUnit()}));
            holder.itemView.setOnClickListener(new ShowDetailDialogListener(this, food));
        } else {
            holder.category.setVisibility(View.GONE);
            holder.itemView.setVisibility(View.VISIBLE);
            bindView(holder, food);
            holder.originPrice.setVisibility(View.GONE);
        }
    }

    private void bindDiscountedItem(FoodItemViewHolder holder, Dish food) {
        bindView(holder, food);
        holder.selectImage.setVisibility(View.INVISIBLE);
        holder.originPrice.setVisibility(View.VISIBLE);
        WeighedDish weighedDish = (WeighedDish)food;
        holder.originPrice.setText(this.context.getResources().getString(R.string.order_dish_food_price, new Object[]{CommonUtils.formatFloat(weighedDish.getPrice()), food.getUnit()}));
        holder.originPrice.getPaint().setFlags(16);
        holder.price.setText(this.context.getResources().getString(R.string.order_dish_food_price, new Object[]{CommonUtils.formatFloat(weighedDish.getWeight()), food.getUnit()}));
        holder.itemView.setOnClickListener(new ShowDetailDialogListener(this, food));
    }

    private void bindUnpricedItem(FoodItemViewHolder holder, Dish food) {
        bindView(holder, food);
        holder.originPrice.setVisibility(View.GONE);
    }

    @Override
    public final int getCount() {
        return this.foods.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.getFood(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // position must be below getCount, otherwise the list lookup throws.
        Dish food = this.getFood(position);
        FoodItemViewHolder holder;
        // A new row inflates the layout once and caches every child view in the holder. A recycled
        // row takes the holder from its tag, so the layout must contain all of these ids.
        if(view == null) {
            holder = new FoodItemViewHolder();
            view = this.inflater.inflate(R.layout.order_layout_food_list_item, null);
            holder.image = (ImageView)view.findViewById(R.id.food_image);
            holder.name = (TextView)view.findViewById(R.id.food_name);
            holder.price = (TextView)view.findViewById(R.id.food_price);
            holder.selectImage = (ImageView)view.findViewById(R.id.food_select_image);
            holder.itemView = view.findViewById(R.id.food_item);
            holder.category = (TextView)view.findViewById(R.id.food_category);
            holder.originPrice = (TextView)view.findViewById(R.id.origin_food_price);
            holder.materialView = (LinearLayout)view.findViewById(R.id.material_view);
            holder.tasteView = (LinearLayout)view.findViewById(R.id.taste_view);
            holder.unitView = (LinearLayout)view.findViewById(R.id.unit_view);
            holder.materialGrid = (NoScrollGridView)view.findViewById(R.id.material_grid);
            holder.tasteGrid = (NoScrollGridView)view.findViewById(R.id.taste_grid);
            holder.unitGrid = (NoScrollGridView)view.findViewById(R.id.unit_grid);
            view.setTag(holder);
        } else {
            holder = (FoodItemViewHolder)view.getTag();
        }

        String note = food.getNote();
        // A header hides the food row and all three option sections so that a recycled row that
        // showed a dish does not keep them.
        if(!TextUtils.isEmpty(note)) {
            holder.category.setText(note);
            holder.category.setVisibility(View.VISIBLE);
            holder.itemView.setVisibility(View.GONE);
            holder.materialView.setVisibility(View.GONE);
            holder.tasteView.setVisibility(View.GONE);
            holder.unitView.setVisibility(View.GONE);
        } else if(food instanceof WeighedDish) {
            holder.category.setVisibility(View.GONE);
            holder.itemView.setVisibility(View.VISIBLE);
            bindView(holder, food);
            holder.selectImage.setVisibility(View.INVISIBLE);
            holder.originPrice.setVisibility(View.VISIBLE);
            WeighedDish weighedDish = (WeighedDish)food;
            // the struck-through line shows getPrice() and the main price line shows
            // getWeight(), both with the dish's unit.
            holder.originPrice.setText(this.context.getResources().getString(R.string.order_dish_food_price, new Object[]{CommonUtils.formatFloat(weighedDish.getPrice()), food.getUnit()}));
            // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG, which draws the first price line struck
            // through.
            holder.originPrice.getPaint().setFlags(16);
            holder.price.setText(this.context.getResources().getString(R.string.order_dish_food_price, new Object[]{CommonUtils.formatFloat(weighedDish.getWeight()), food.getUnit()}));
            // Set after bindView, so this becomes the row's click handler even if bindView
            // installed one.
            holder.itemView.setOnClickListener(new ShowDetailDialogListener(this, food));
        } else {
            holder.category.setVisibility(View.GONE);
            holder.itemView.setVisibility(View.VISIBLE);
            bindView(holder, food);
            holder.originPrice.setVisibility(View.GONE);
        }

        return view;
    }
}
