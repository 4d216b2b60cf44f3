/*
 * Handles a tap in a dish's material grid and cascades the choice down to the taste grid, the unit
 * grid and the row's name and price. Tastes are rebuilt from the chosen material, and units from
 * the material plus the taste now stored on the order. Each rebuilt grid selects its first entry.
 * The food variants are then scanned for one that fits all three choices. The matching variant's
 * name and price are written to the row and the order item, the order total is recalculated and
 * the host list is redrawn.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.order.model.Dish;
import com.sankuai.meituan.canting.order.model.OrderItem;
import com.sankuai.meituan.canting.order.parser.FoodItem;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.support.CommonUtils;

import java.util.List;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    private List categories;
    private FoodItemViewHolder holder;
    private Dish selectedFood;
    private OrderItem order;
    private List foodList;
    private FoodSelectionAdapter host;

    CategoryItemClickListener(FoodSelectionAdapter host, List categories, OrderItem order, List foodList, FoodItemViewHolder holder, Dish selectedFood) {
        this.host = host;
        this.categories = categories;
        this.order = order;
        this.foodList = foodList;
        this.holder = holder;
        this.selectedFood = selectedFood;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The order item's description field holds the material, its remark holds the taste and
        // its image holds the unit; the material, taste and unit listeners all keep this mapping.
        String material = (String)categories.get(position);
        order.setDescription(material);
        host.materialAdapter.setSelectedFeature(material);
        host.materialAdapter.notifyDataSetChanged();
        // tastes are rebuilt for the new material and the first becomes the default; the taste
        // and unit adapters are null unless this dish shows those grids.
        List tastes = host.collectTastes(foodList, material);
        String unit;
        if(host.tasteAdapter != null) {
            host.tasteAdapter.setFeatures(tastes);
            host.tasteAdapter.setSelectedFeature((String)tastes.get(0));
            order.setRemark((String)tastes.get(0));
            host.tasteAdapter.notifyDataSetChanged();
        }

        // Units are collected with order.getRemark(). That is the first new taste only when the
        // taste grid exists; otherwise it is whatever taste the order already held.
        List units = host.collectUnits(foodList, material, order.getRemark());
        if(host.unitAdapter != null) {
            host.unitAdapter.setFeatures(units);
            host.unitAdapter.setSelectedFeature((String)units.get(0));
            order.setImage((String)units.get(0));
            host.unitAdapter.notifyDataSetChanged();
        }

        for(int i = 0; i < this.foodList.size(); ++i) {
            FoodItem foodItem = (FoodItem)this.foodList.get(i);
            String taste = foodItem.foodTaste;
            unit = foodItem.foodUnit;
            // A variant matches when its material equals the chosen one and its taste and unit are
            // empty or equal to the order's, so an empty field acts as a wildcard. Each match
            // overwrites the row and order, so the last match in list order wins.
            if(material.equals(foodItem.foodMaterial) && (TextUtils.isEmpty(taste) || taste.equals(this.order.getRemark())) && (TextUtils.isEmpty(unit) || unit.equals(this.order.getImage()))) {
                this.holder.name.setText(foodItem.foodName);
                TextView priceView = this.holder.price;
                Resources resources = host.context.getResources();
                Object[] args = new Object[2];
                args[0] = CommonUtils.formatFloat(foodItem.price);
                // A variant with an empty foodUnit is shown with the dish's own unit; the order's
                // image field keeps the unit chosen above.
                if(TextUtils.isEmpty(unit)) {
                    unit = selectedFood.getUnit();
                }

                args[1] = unit;
                priceView.setText(resources.getString(R.string.order_dish_food_price, args));
                // The variant price goes into the weight field, which OrderedFoodAdapter shows
                // instead of getPrice() whenever it is non-zero.
                this.order.setWeight(foodItem.price);
                this.order.setName(foodItem.foodName);
                OrderManager.getInstance().recalcTotal();
                host.notifyDataSetChanged();
            }
        }

    }
}
