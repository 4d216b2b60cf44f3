package com.sankuai.meituan.canting.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.image.loader.FileUtils;
import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.order.model.Dish;
import com.sankuai.meituan.canting.order.model.OrderItem;
import com.sankuai.meituan.canting.order.parser.FoodItem;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.support.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base adapter for food rows. It binds the image, name, price and selected state, and for the one
 * expanded dish it shows the material, taste and unit grids built from that dish's options. The
 * base getCount is 0 and getView returns null, so subclasses supply the rows.
 */
public class FoodSelectionAdapter extends BaseAdapter
{

    Context context;
    /**
     * Maps a food id to the list of FoodItem options that bindView reads for the expanded dish. It
     * is set through setOptions.
     */
    private Map optionsByFood;
    /**
     * Id of the dish whose option grids are shown. resetSelection sets it to 0.
     */
    long selectedFoodId;
    FoodFeatureAdapter tasteAdapter;
    FoodFeatureAdapter materialAdapter;
    FoodFeatureAdapter unitAdapter;

    public FoodSelectionAdapter(Context context1)
    {
        context = context1;
    }

    /**
     * Returns the distinct materials in list order, with duplicates dropped by equals. Unlike
     * tastes and units, an empty or null material is kept. Null or empty input gives an empty
     * list. Materials A, B, A give [A, B].
     */
    private static List collectMaterials(List list)
    {
        ArrayList arraylist;
label0:
        {
            arraylist = new ArrayList();
            if(list != null && list.size() > 0)
            {
                int i;
                String s;
                i = 0;
                do
                {
                    if(i >= list.size())
                        break label0;
                    s = ((FoodItem)list.get(i)).foodMaterial;
                    if(!arraylist.contains(s))
                        arraylist.add(s);
                    i++;
                } while(true);
            }
        }
        return arraylist;
    }

    /**
     * Returns the distinct non-empty tastes of the options whose material equals s, where an empty
     * s matches every option. Options (A,hot), (B,mild) and (A,hot) with s = A give [hot].
     */
    static List collectTastes(List list, String s)
    {
        ArrayList arraylist;
label0:
        {
            arraylist = new ArrayList();
            if(list != null && list.size() > 0)
            {
                int i;
                FoodItem fooditem;
                String s1;
                String s2;
                i = 0;
                do
                {
                    if(i >= list.size())
                        break label0;
                    fooditem = (FoodItem)list.get(i);
                    s1 = fooditem.foodTaste;
                    s2 = fooditem.foodMaterial;
                    if((TextUtils.isEmpty(s) || s.equals(s2)) && !TextUtils.isEmpty(s1) && !arraylist.contains(s1))
                        arraylist.add(s1);
                    i++;
                } while(true);
            }
        }
        return arraylist;
    }

    /**
     * Uses the same material filter plus a taste match on s1, and returns the distinct non-empty
     * units. An empty s or s1 does not filter. Options (A,hot,small) and (A,mild,large) with s = A
     * and s1 = hot give [small].
     */
    static List collectUnits(List list, String s, String s1)
    {
        ArrayList arraylist;
label0:
        {
            arraylist = new ArrayList();
            if(list != null && list.size() > 0)
            {
                int i;
                FoodItem fooditem;
                String s2;
                String s3;
                String s4;
                i = 0;
                do
                {
                    if(i >= list.size())
                        break label0;
                    fooditem = (FoodItem)list.get(i);
                    s2 = fooditem.foodTaste;
                    s3 = fooditem.foodMaterial;
                    s4 = fooditem.foodUnit;
                    if((TextUtils.isEmpty(s) || s.equals(s3)) && (TextUtils.isEmpty(s1) || s1.equals(s2)) && !TextUtils.isEmpty(s4) && !arraylist.contains(s4))
                        arraylist.add(s4);
                    i++;
                } while(true);
            }
        }
        return arraylist;
    }

    private Map getOptions()
    {
        return optionsByFood;
    }

    /**
     * The grid shows only when the dish has specs and the options yield at least one material;
     * otherwise it is hidden (8 is GONE). The chosen material is stored in the item's description.
     */
    private void bindMaterials(FoodItemViewHolder fooditemviewholder, final Dish dish, final OrderItem orderItem, List list)
    {
        if(dish.getSpecs() != null && dish.getSpecs().size() > 0)
        {
            List list1 = collectMaterials(list);
            if(list1 != null && list1.size() > 0 && list != null)
            {
                fooditemviewholder.materialView.setVisibility(0);
                materialAdapter = new FoodFeatureAdapter(context, list1);
                fooditemviewholder.materialGrid.setAdapter(materialAdapter);
                String s = orderItem.getDescription();
                if(TextUtils.isEmpty(s))
                {
                    // No material chosen yet: preselect the default option
                    for(int i = 0; i < list.size(); i++)
                    {
                        FoodItem fooditem = (FoodItem)list.get(i);
                        // Only the first option with isDefault 1 is applied. Its name, price and
                        // unit replace the row's text, and its price becomes the item's weight.
                        if(fooditem.isDefault == 1)
                        {
                            String s1 = fooditem.foodMaterial;
                            materialAdapter.selectedFeature = s1;
                            orderItem.setDescription(s1);
                            fooditemviewholder.name.setText(fooditem.foodName);
                            // Uses the option's unit, or the dish unit when the option has none.
                            fooditemviewholder.price.setText(context.getResources().getString(R.string.order_dish_food_price, new Object[] {
                                CommonUtils.formatFloat(fooditem.price), TextUtils.isEmpty(fooditem.foodUnit) ? dish.getUnit() : fooditem.foodUnit
                            }));
                            orderItem.setWeight(fooditem.price);
                            orderItem.setName(fooditem.foodName);
                            break;
                        }
                    }
                } else
                {
                    materialAdapter.selectedFeature = s;
                }
                materialAdapter.notifyDataSetChanged();
                fooditemviewholder.materialGrid.setOnItemClickListener(new CategoryItemClickListener(this, list1, orderItem, list, fooditemviewholder, dish));
            } else
            {
                fooditemviewholder.materialView.setVisibility(8);
            }
        } else
        {
            fooditemviewholder.materialView.setVisibility(8);
        }
    }

    /**
     * Tastes are filtered by the material already stored in the description, so materials must be
     * bound first. The chosen taste is stored in the item's remark.
     */
    private void bindTastes(FoodItemViewHolder fooditemviewholder, final Dish dish, final OrderItem orderItem, List list)
    {
        // The field belongs to the grid this row shows; a hidden grid leaves none for the pickers.
        tasteAdapter = null;
        if(dish.getTastes() != null && dish.getTastes().size() > 0)
        {
            List list1 = collectTastes(list, orderItem.getDescription());
            if(list1 != null && list1.size() > 0 && list != null)
            {
                fooditemviewholder.tasteView.setVisibility(0);
                tasteAdapter = new FoodFeatureAdapter(context, list1);
                fooditemviewholder.tasteGrid.setAdapter(tasteAdapter);
                String s = orderItem.getRemark();
                if(TextUtils.isEmpty(s))
                {
                    for(int i = 0; i < list.size(); i++)
                    {
                        FoodItem fooditem = (FoodItem)list.get(i);
                        if(fooditem.isDefault == 1)
                        {
                            String s1 = fooditem.foodTaste;
                            tasteAdapter.selectedFeature = s1;
                            orderItem.setRemark(s1);
                            fooditemviewholder.name.setText(fooditem.foodName);
                            fooditemviewholder.price.setText(context.getResources().getString(R.string.order_dish_food_price, new Object[] {
                                CommonUtils.formatFloat(fooditem.price), TextUtils.isEmpty(fooditem.foodUnit) ? dish.getUnit() : fooditem.foodUnit
                            }));
                            orderItem.setWeight(fooditem.price);
                            orderItem.setName(fooditem.foodName);
                            break;
                        }
                    }
                } else
                {
                    tasteAdapter.selectedFeature = s;
                }
                tasteAdapter.notifyDataSetChanged();
                fooditemviewholder.tasteGrid.setOnItemClickListener(new SubCategoryItemClickListener(this, list1, orderItem, list, fooditemviewholder, dish));
            } else
            {
                fooditemviewholder.tasteView.setVisibility(8);
            }
        } else
        {
            fooditemviewholder.tasteView.setVisibility(8);
        }
    }

    /**
     * Units are filtered by both the stored material and the stored taste, so this runs after
     * both. The chosen unit is stored in the item's image field.
     */
    private void bindUnits(FoodItemViewHolder fooditemviewholder, final Dish dish, final OrderItem orderItem, List list)
    {
        unitAdapter = null;
        // Each grid has its own gate: materials need specs, tastes need tastes and units need
        // addons.
        if(dish.getAddons() != null && dish.getAddons().size() > 0)
        {
            List list1 = collectUnits(list, orderItem.getDescription(), orderItem.getRemark());
            if(list1 != null && list1.size() > 0 && list != null)
            {
                fooditemviewholder.unitView.setVisibility(0);
                unitAdapter = new FoodFeatureAdapter(context, list1);
                fooditemviewholder.unitGrid.setAdapter(unitAdapter);
                String s = orderItem.getImage();
                if(TextUtils.isEmpty(s))
                {
                    for(int i = 0; i < list.size(); i++)
                    {
                        FoodItem fooditem = (FoodItem)list.get(i);
                        if(fooditem.isDefault == 1)
                        {
                            String s1 = fooditem.foodUnit;
                            unitAdapter.selectedFeature = s1;
                            orderItem.setImage(s1);
                            fooditemviewholder.name.setText(fooditem.foodName);
                            fooditemviewholder.price.setText(context.getResources().getString(R.string.order_dish_food_price, new Object[] {
                                CommonUtils.formatFloat(fooditem.price), TextUtils.isEmpty(fooditem.foodUnit) ? dish.getUnit() : fooditem.foodUnit
                            }));
                            orderItem.setWeight(fooditem.price);
                            orderItem.setName(fooditem.foodName);
                            break;
                        }
                    }
                } else
                {
                    unitAdapter.selectedFeature = s;
                }
                unitAdapter.notifyDataSetChanged();
                fooditemviewholder.unitGrid.setOnItemClickListener(new FlavorItemClickListener(this, list1, orderItem, list, fooditemviewholder, dish));
            } else
            {
                fooditemviewholder.unitView.setVisibility(8);
            }
        } else
        {
            fooditemviewholder.unitView.setVisibility(8);
        }
    }

    @Override
    public int getCount()
    {
        return 0;
    }

    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0L;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        return null;
    }

    /**
     * The argument is ignored, and the selection always returns to 0.
     */
    public final void resetSelection(long l)
    {
        selectedFoodId = 0L;
    }

    /**
     * Binds one row. It sets the image and click listeners, then shows either the selected state
     * from the current order or the plain dish.
     */
    final void bindView(FoodItemViewHolder fooditemviewholder, Dish dish)
    {
        try
        {
            // Reload the picture only when the view shows another one or it is no longer cached
            String s1 = (String)fooditemviewholder.image.getTag();
            // A missing tag, a different picture or a cache miss triggers a reload. If the picture
            // is null while a tag exists, equals throws and the catch skips the rest of the image
            // step.
            if(TextUtils.isEmpty(s1) || !dish.getScreenLargePic().equals(s1) || FileUtils.getCachedFile(s1) == null)
            {
                if(fooditemviewholder.image.getDrawingCache() != null)
                    CommonUtils.recycleBitmap(fooditemviewholder.image.getDrawingCache());
                if(TextUtils.isEmpty(dish.getScreenLargePic()))
                    fooditemviewholder.image.setVisibility(8);
                else
                    FileUtils.loadImage(fooditemviewholder.image, dish.getScreenLargePic(), null, new ImageVisibilityHelper(this));
                // The tag records the picture now requested, so the next bind can skip the reload.
                fooditemviewholder.image.setTag(dish.getScreenLargePic());
            }
        }
        catch(Exception exception)
        {
            // A failure here is only printed, and binding goes on with the name, price and
            // selection.
            exception.printStackTrace();
        }
        fooditemviewholder.image.setOnClickListener(new OpenFoodDetailListener(this, dish));
        // Selection comes from the shared OrderManager order rather than from adapter state.
        OrderItem orderitem = OrderManager.getInstance().findItemById(dish.getFoodId());
        fooditemviewholder.selectImage.setVisibility(0);
        fooditemviewholder.itemView.setOnClickListener(new FoodOrderClickListener(this, dish, fooditemviewholder));
        // A row counts as selected only when the order holds the dish with a total above 0.
        if(orderitem != null && orderitem.getTotal() > 0)
        {
            String s = orderitem.getName();
            float f = orderitem.getWeight();
            String s2 = orderitem.getImage();
            if(TextUtils.isEmpty(s))
                fooditemviewholder.name.setText(dish.getName());
            else
                fooditemviewholder.name.setText(s);
            float f1;
            String s3;
            // A weight of 0 means no option price was stored, so the dish price is shown. A weight
            // of 0 with a dish price of 12.5 shows 12.5. An empty name and unit fall back to the
            // dish values the same way.
            if(f == 0.0F)
                f1 = dish.getPrice();
            else
                f1 = f;
            if(TextUtils.isEmpty(s2))
                s3 = dish.getUnit();
            else
                s3 = s2;
            fooditemviewholder.price.setText(context.getResources().getString(R.string.order_dish_food_price, new Object[] {
                CommonUtils.formatFloat(f1), s3
            }));
            fooditemviewholder.itemView.setBackgroundResource(R.color.food_selected_color);
            fooditemviewholder.selectImage.setImageResource(R.drawable.food_select_checked);
            // Only the row matching selectedFoodId expands its option grids, and other selected
            // rows hide them.
            if(dish.getFoodId() == selectedFoodId)
            {
                List list = null;
                // With no options for this dish, list stays null, every collect step returns empty
                // and all grids hide.
                if(optionsByFood != null && optionsByFood.size() > 0)
                    list = (List)optionsByFood.get(dish.getFoodId());
                if(dish.getSpecs() != null && dish.getSpecs().size() > 0)
                {
                    List list3 = collectMaterials(list);
                    if(list3 != null && list3.size() > 0 && list != null)
                    {
                        fooditemviewholder.materialView.setVisibility(View.VISIBLE);
                        materialAdapter = new FoodFeatureAdapter(context, list3);
                        fooditemviewholder.materialGrid.setAdapter(materialAdapter);
                        String s4 = orderitem.getDescription();
                        if(TextUtils.isEmpty(s4))
                        {
                            for(int m = 0; m < list.size(); m++)
                            {
                                FoodItem fooditem1 = (FoodItem)list.get(m);
                                if(fooditem1.isDefault == 1)
                                {
                                    String s6 = fooditem1.foodMaterial;
                                    materialAdapter.selectedFeature = s6;
                                    orderitem.setDescription(s6);
                                    fooditemviewholder.name.setText(fooditem1.foodName);
                                    fooditemviewholder.price.setText(context.getResources().getString(R.string.order_dish_food_price, new Object[] {
                                        CommonUtils.formatFloat(fooditem1.price), TextUtils.isEmpty(fooditem1.foodUnit) ? dish.getUnit() : fooditem1.foodUnit
                                    }));
                                    orderitem.setWeight(fooditem1.price);
                                    orderitem.setName(fooditem1.foodName);
                                    break;
                                }
                            }
                        } else
                        {
                            materialAdapter.selectedFeature = s4;
                        }
                        materialAdapter.notifyDataSetChanged();
                        fooditemviewholder.materialGrid.setOnItemClickListener(new CategoryItemClickListener(this, list3, orderitem, list, fooditemviewholder, dish));
                    } else
                    {
                        fooditemviewholder.materialView.setVisibility(8);
                    }
                } else
                {
                    fooditemviewholder.materialView.setVisibility(8);
                }
                // Tastes and units are bound after the material so that their filters see the
                // stored choice.
                bindTastes(fooditemviewholder, dish, orderitem, list);
                bindUnits(fooditemviewholder, dish, orderitem, list);
            } else
            {
                fooditemviewholder.materialView.setVisibility(8);
                fooditemviewholder.tasteView.setVisibility(8);
                fooditemviewholder.unitView.setVisibility(8);
            }
        } else
        {
            fooditemviewholder.name.setText(dish.getName());
            fooditemviewholder.price.setText(context.getResources().getString(R.string.order_dish_food_price, new Object[] {
                CommonUtils.formatFloat(dish.getPrice()), dish.getUnit()
            }));
            fooditemviewholder.itemView.setBackgroundResource(R.color.background);
            fooditemviewholder.selectImage.setImageResource(R.drawable.food_select_uncheck);
            fooditemviewholder.materialView.setVisibility(8);
            fooditemviewholder.tasteView.setVisibility(8);
            fooditemviewholder.unitView.setVisibility(8);
        }
    }

    /**
     * Keeps the map by reference. It takes effect on the next bind, because nothing is notified
     * here.
     */
    public final void setOptions(Map map)
    {
        optionsByFood = map;
    }
}
