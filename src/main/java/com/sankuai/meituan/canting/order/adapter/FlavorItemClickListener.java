/*
 * Handles a tap in a dish's unit grid, the last step of the material, taste and unit cascade, so
 * it rebuilds no other grid. It stores the chosen unit in the order item's image field and
 * highlights it. It then looks for the variant whose unit equals the choice and whose taste and
 * material are empty or equal to the order's. That variant's name and price go to the row and the
 * order, and the total is recalculated.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.order.model.Dish;
import com.sankuai.meituan.canting.order.model.OrderItem;
import com.sankuai.meituan.canting.order.parser.FoodItem;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.support.CommonUtils;

import java.util.List;

final class FlavorItemClickListener implements AdapterView.OnItemClickListener {

    private FoodItemViewHolder holder;
    private Dish selectedFood;
    private List flavors;
    private OrderItem order;
    private List foodList;
    private FoodSelectionAdapter host;

    FlavorItemClickListener(FoodSelectionAdapter host,  List flavors, OrderItem order, List foodList, FoodItemViewHolder holder, Dish selectedFood) {
        this.host = host;
        this.flavors = flavors;
        this.order = order;
        this.foodList = foodList;
        this.holder = holder;
        this.selectedFood = selectedFood;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Despite its name, this list holds the unit strings shown in the unit grid.
        String unit = (String)flavors.get(position);
        this.order.setImage(unit);
        host.unitAdapter.setSelectedFeature(unit);
        host.unitAdapter.notifyDataSetChanged();

        for(int i = 0; i < this.foodList.size(); ++i) {
            FoodItem foodItem = (FoodItem)foodList.get(i);
            String taste = foodItem.foodTaste;
            String material = foodItem.foodMaterial;
            if(unit.equals(foodItem.foodUnit) && (TextUtils.isEmpty(taste) || taste.equals(order.getRemark())) && (TextUtils.isEmpty(material) || material.equals(order.getDescription()))) {
                holder.name.setText(foodItem.foodName);
                // A matched variant's foodUnit equals the chosen unit, so the fallback to the
                // dish's unit applies only when the grid entry itself is empty; if several
                // variants match, the last one wins.
                holder.price.setText(host.context.getResources().getString(R.string.order_dish_food_price, new Object[]{CommonUtils.formatFloat(foodItem.price), TextUtils.isEmpty(unit)?selectedFood.getUnit():unit}));
                order.setWeight(foodItem.price);
                order.setName(foodItem.foodName);
                OrderManager.getInstance().recalcTotal();
                host.notifyDataSetChanged();
            }
        }

    }
}
