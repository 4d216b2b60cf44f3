/*
 * Handles a tap in a dish's taste grid, the middle step of the material, taste and unit cascade.
 * It stores the taste in the order item's remark field and rebuilds the unit grid from the current
 * material and the new taste. It then scans the food variants for the one whose taste matches and
 * whose material and unit are empty or equal to the order's. That variant's name and price are
 * copied to the row and the order item, and the order total is recalculated.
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

final class SubCategoryItemClickListener implements AdapterView.OnItemClickListener {

    private FoodItemViewHolder holder;
    private Dish selectedFood;
    private List subCategories;
    private OrderItem order;
    private List foodList;
    private FoodSelectionAdapter host;

    SubCategoryItemClickListener(FoodSelectionAdapter host, List subCategories, OrderItem order, List foodList, FoodItemViewHolder holder, Dish selectedFood) {
        this.host = host;
        this.subCategories = subCategories;
        this.order = order;
        this.foodList = foodList;
        this.holder = holder;
        this.selectedFood = selectedFood;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The taste goes into the order item's remark field, which the material and unit listeners
        // read back with getRemark().
        String taste = (String)subCategories.get(position);
        this.order.setRemark(taste);
        host.tasteAdapter.setSelectedFeature(taste);
        host.tasteAdapter.notifyDataSetChanged();
        // units depend on both the material and the new taste, so they are rebuilt and the first
        // becomes the default; unitAdapter is null unless this dish shows its unit grid.
        List units = host.collectUnits(this.foodList, this.order.getDescription(), taste);
        if(host.unitAdapter != null) {
            host.unitAdapter.setFeatures(units);
            host.unitAdapter.setSelectedFeature((String)units.get(0));
            order.setImage((String)units.get(0));
            host.unitAdapter.notifyDataSetChanged();
        }

        for(int i = 0; i < this.foodList.size(); ++i) {
            FoodItem foodItem = (FoodItem)this.foodList.get(i);
            String material = foodItem.foodMaterial;
            String unit = foodItem.foodUnit;
            // An empty material or unit on a variant acts as a wildcard; if several variants
            // match, each overwrites the row and order, so the last match in list order is kept.
            if(taste.equals(foodItem.foodTaste) && (TextUtils.isEmpty(material) || material.equals(this.order.getDescription())) && (TextUtils.isEmpty(unit) || unit.equals(this.order.getImage()))) {
                this.holder.name.setText(foodItem.foodName);
                TextView priceView = this.holder.price;
                Resources resources = host.context.getResources();
                Object[] args = new Object[2];
                args[0] = CommonUtils.formatFloat(foodItem.price);
                // A variant without its own unit is shown with the dish's unit; the order's image
                // field keeps the unit chosen above.
                if(TextUtils.isEmpty(unit)) {
                    unit = this.selectedFood.getUnit();
                }

                args[1] = unit;
                priceView.setText(resources.getString(R.string.order_dish_food_price, args));
                // The weight field holds the variant price, which OrderedFoodAdapter displays in
                // place of the item's price when it is non-zero.
                this.order.setWeight(foodItem.price);
                this.order.setName(foodItem.foodName);
                OrderManager.getInstance().recalcTotal();
                host.notifyDataSetChanged();
            }
        }

    }
}
