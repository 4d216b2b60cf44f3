/*
 * Binds one dish row of a food list. For the one dish whose id equals selectedFoodId, it also
 * builds three option grids (material, taste and unit) from that dish's FoodItem options. Each
 * pick is kept on the dish's OrderItem from OrderManager: the material in its description, the
 * taste in its remark, and the unit in its image, with the option's price and name in weight and
 * name. The grids chain, because tastes are filtered by the chosen material and units by material
 * and taste, so they must be bound in that order. The base adapter has no rows; a subclass
 * supplies them and calls bindView for each.
 */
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

public class FoodSelectionAdapter extends BaseAdapter
{

    /**
     * Used for string resources and for creating the grid adapters.
     */
    Context context;
    /**
     * Options per dish, looked up by the dish's food id; each value is read as a List of FoodItem.
     * It is set by setOptions and may be null.
     */
    private Map optionsByFood;
    /**
     * Id of the only dish whose row shows its option grids; resetSelection sets it to 0.
     */
    long selectedFoodId;
    /**
     * Adapters of the grids built in the last bind. tasteAdapter and unitAdapter are set to null
     * when their bind starts, while materialAdapter is only replaced.
     */
    FoodFeatureAdapter tasteAdapter;
    FoodFeatureAdapter materialAdapter;
    FoodFeatureAdapter unitAdapter;

    public FoodSelectionAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * Returns each distinct material in order of first appearance, null or empty ones included.
     * For example, options with materials A, B, A give [A, B]. Null or empty options give an empty
     * list.
     */
    private static List collectMaterials(List options)
    {
        ArrayList materials;
label0:
        {
            materials = new ArrayList();
            if(options != null && options.size() > 0)
            {
                int i;
                String material;
                i = 0;
                do
                {
                    if(i >= options.size())
                        break label0;
                    material = ((FoodItem)options.get(i)).foodMaterial;
                    if(!materials.contains(material))
                        materials.add(material);
                    i++;
                } while(true);
            }
        }
        return materials;
    }

    /**
     * Returns the distinct non-empty tastes of the options whose material equals material, where an
     * empty material matches every option. Options (A,hot), (B,mild) and (A,hot) with material = A
     * give [hot].
     */
    static List collectTastes(List options, String material)
    {
        ArrayList tastes;
label0:
        {
            // Order is that of first appearance; a null or empty options list returns an empty
            // list.
            tastes = new ArrayList();
            if(options != null && options.size() > 0)
            {
                int i;
                FoodItem option;
                String taste;
                String optionMaterial;
                i = 0;
                do
                {
                    if(i >= options.size())
                        break label0;
                    option = (FoodItem)options.get(i);
                    taste = option.foodTaste;
                    optionMaterial = option.foodMaterial;
                    if((TextUtils.isEmpty(material) || material.equals(optionMaterial)) && !TextUtils.isEmpty(taste) && !tastes.contains(taste))
                        tastes.add(taste);
                    i++;
                } while(true);
            }
        }
        return tastes;
    }

    /**
     * Uses the same material filter plus a match on taste, and returns the distinct non-empty units.
     * An empty material or taste does not filter. Options (A,hot,small) and (A,mild,large) with
     * material = A and taste = hot give [small].
     */
    static List collectUnits(List options, String material, String taste)
    {
        ArrayList units;
label0:
        {
            // As in collectTastes, a null or empty list gives an empty result, and contains keeps
            // out repeats.
            units = new ArrayList();
            if(options != null && options.size() > 0)
            {
                int i;
                FoodItem option;
                String optionTaste;
                String optionMaterial;
                String unit;
                i = 0;
                do
                {
                    if(i >= options.size())
                        break label0;
                    option = (FoodItem)options.get(i);
                    optionTaste = option.foodTaste;
                    optionMaterial = option.foodMaterial;
                    unit = option.foodUnit;
                    if((TextUtils.isEmpty(material) || material.equals(optionMaterial)) && (TextUtils.isEmpty(taste) || taste.equals(optionTaste)) && !TextUtils.isEmpty(unit) && !units.contains(unit))
                        units.add(unit);
                    i++;
                } while(true);
            }
        }
        return units;
    }

    private Map getOptions()
    {
        return optionsByFood;
    }

    /**
     * The grid shows only when the dish has specs and the options yield at least one material;
     * otherwise it is hidden. The chosen material is stored in the item's description.
     */
    private void bindMaterials(FoodItemViewHolder holder, final Dish dish, final OrderItem orderItem, List options)
    {
        if(dish.getSpecs() != null && dish.getSpecs().size() > 0)
        {
            List materials = collectMaterials(options);
            if(materials != null && materials.size() > 0 && options != null)
            {
                holder.materialView.setVisibility(View.VISIBLE);
                materialAdapter = new FoodFeatureAdapter(context, materials);
                holder.materialGrid.setAdapter(materialAdapter);
                // The OrderItem's description holds the chosen material.
                String chosen = orderItem.getDescription();
                if(TextUtils.isEmpty(chosen))
                {
                    // No material chosen yet: preselect the default option
                    for(int i = 0; i < options.size(); i++)
                    {
                        FoodItem option = (FoodItem)options.get(i);
                        // The first option with isDefault 1 wins. With none, nothing is
                        // preselected and the row keeps the name and price it already shows.
                        if(option.isDefault == 1)
                        {
                            String material = option.foodMaterial;
                            materialAdapter.selectedFeature = material;
                            orderItem.setDescription(material);
                            holder.name.setText(option.foodName);
                            holder.price.setText(context.getResources().getString(R.string.order_dish_food_price, new Object[] {
                                CommonUtils.formatFloat(option.price), TextUtils.isEmpty(option.foodUnit) ? dish.getUnit() : option.foodUnit
                            }));
                            // The option price goes into weight; bindView later shows a non-zero
                            // weight in place of the dish price.
                            orderItem.setWeight(option.price);
                            orderItem.setName(option.foodName);
                            break;
                        }
                    }
                } else
                {
                    materialAdapter.selectedFeature = chosen;
                }
                materialAdapter.notifyDataSetChanged();
                holder.materialGrid.setOnItemClickListener(new CategoryItemClickListener(this, materials, orderItem, options, holder, dish));
            } else
            {
                holder.materialView.setVisibility(View.GONE);
            }
        } else
        {
            holder.materialView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the taste grid like bindMaterials, with tastes narrowed to the chosen material and the
     * pick kept in the item's remark.
     */
    private void bindTastes(FoodItemViewHolder holder, final Dish dish, final OrderItem orderItem, List options)
    {
        // The field belongs to the grid this row shows; a hidden grid leaves none for the pickers.
        tasteAdapter = null;
        if(dish.getTastes() != null && dish.getTastes().size() > 0)
        {
            // The material must be set before this call. An empty description lists the tastes of
            // every option.
            List tastes = collectTastes(options, orderItem.getDescription());
            if(tastes != null && tastes.size() > 0 && options != null)
            {
                holder.tasteView.setVisibility(View.VISIBLE);
                tasteAdapter = new FoodFeatureAdapter(context, tastes);
                holder.tasteGrid.setAdapter(tasteAdapter);
                String chosen = orderItem.getRemark();
                if(TextUtils.isEmpty(chosen))
                {
                    for(int i = 0; i < options.size(); i++)
                    {
                        FoodItem option = (FoodItem)options.get(i);
                        if(option.isDefault == 1)
                        {
                            String taste = option.foodTaste;
                            tasteAdapter.selectedFeature = taste;
                            orderItem.setRemark(taste);
                            holder.name.setText(option.foodName);
                            holder.price.setText(context.getResources().getString(R.string.order_dish_food_price, new Object[] {
                                CommonUtils.formatFloat(option.price), TextUtils.isEmpty(option.foodUnit) ? dish.getUnit() : option.foodUnit
                            }));
                            orderItem.setWeight(option.price);
                            orderItem.setName(option.foodName);
                            break;
                        }
                    }
                } else
                {
                    tasteAdapter.selectedFeature = chosen;
                }
                tasteAdapter.notifyDataSetChanged();
                holder.tasteGrid.setOnItemClickListener(new SubCategoryItemClickListener(this, tastes, orderItem, options, holder, dish));
            } else
            {
                holder.tasteView.setVisibility(View.GONE);
            }
        } else
        {
            holder.tasteView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the unit grid like bindTastes, keeping the pick in the item's image field.
     */
    private void bindUnits(FoodItemViewHolder holder, final Dish dish, final OrderItem orderItem, List options)
    {
        // Same rule as tasteAdapter: it stays null whenever this row shows no unit grid.
        unitAdapter = null;
        if(dish.getAddons() != null && dish.getAddons().size() > 0)
        {
            // Units depend on both earlier picks. For example, material A and taste hot keep only
            // the units of (A, hot) options.
            List units = collectUnits(options, orderItem.getDescription(), orderItem.getRemark());
            if(units != null && units.size() > 0 && options != null)
            {
                holder.unitView.setVisibility(View.VISIBLE);
                unitAdapter = new FoodFeatureAdapter(context, units);
                holder.unitGrid.setAdapter(unitAdapter);
                // The image field holds the chosen unit, which bindView also reads as the unit
                // text next to the price.
                String chosen = orderItem.getImage();
                if(TextUtils.isEmpty(chosen))
                {
                    for(int i = 0; i < options.size(); i++)
                    {
                        FoodItem option = (FoodItem)options.get(i);
                        if(option.isDefault == 1)
                        {
                            String unit = option.foodUnit;
                            unitAdapter.selectedFeature = unit;
                            orderItem.setImage(unit);
                            holder.name.setText(option.foodName);
                            holder.price.setText(context.getResources().getString(R.string.order_dish_food_price, new Object[] {
                                CommonUtils.formatFloat(option.price), TextUtils.isEmpty(option.foodUnit) ? dish.getUnit() : option.foodUnit
                            }));
                            orderItem.setWeight(option.price);
                            orderItem.setName(option.foodName);
                            break;
                        }
                    }
                } else
                {
                    unitAdapter.selectedFeature = chosen;
                }
                unitAdapter.notifyDataSetChanged();
                holder.unitGrid.setOnItemClickListener(new FlavorItemClickListener(this, units, orderItem, options, holder, dish));
            } else
            {
                holder.unitView.setVisibility(View.GONE);
            }
        } else
        {
            holder.unitView.setVisibility(View.GONE);
        }
    }

    /**
     * The base adapter reports no rows; RecommendFoodAdapter overrides these four methods with its
     * own list.
     */
    @Override
    public int getCount()
    {
        return 0;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return null;
    }

    /**
     * Sets selectedFoodId to 0 whatever foodId is passed, so on the next bind no dish with a
     * non-zero id shows its grids.
     */
    public final void resetSelection(long foodId)
    {
        selectedFoodId = 0L;
    }

    /**
     * Binds a new or recycled row for dish in this order: picture, click handlers, then either the
     * ordered look with any saved option name, price and unit, or the plain dish look. Only the
     * dish matching selectedFoodId gets option grids. Every other path hides all three, since a
     * recycled holder may still show them.
     */
    final void bindView(FoodItemViewHolder holder, Dish dish)
    {
        // Any exception while handling the picture is printed, and the rest of the row still
        // binds.
        try
        {
            // Reload the picture only when the view shows another one or it is no longer cached
            String picture = (String)holder.image.getTag();
            if(TextUtils.isEmpty(picture) || !dish.getScreenLargePic().equals(picture) || FileUtils.getCachedFile(picture) == null)
            {
                if(holder.image.getDrawingCache() != null)
                    CommonUtils.recycleBitmap(holder.image.getDrawingCache());
                // A dish with no picture hides the view. Otherwise ImageVisibilityHelper is passed
                // to loadImage, and it hides the view if no bitmap comes back.
                if(TextUtils.isEmpty(dish.getScreenLargePic()))
                    holder.image.setVisibility(View.GONE);
                else
                    FileUtils.loadImage(holder.image, dish.getScreenLargePic(), null, new ImageVisibilityHelper(this));
                // The tag records the picture now bound, even an empty one, for the reload check
                // on the next bind.
                holder.image.setTag(dish.getScreenLargePic());
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        holder.image.setOnClickListener(new OpenFoodDetailListener(this, dish));
        // A null item or a total of 0 both lead to the unselected look below.
        OrderItem orderItem = OrderManager.getInstance().findItemById(dish.getFoodId());
        holder.selectImage.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new FoodOrderClickListener(this, dish, holder));
        if(orderItem != null && orderItem.getTotal() > 0)
        {
            String name = orderItem.getName();
            float weight = orderItem.getWeight();
            String unit = orderItem.getImage();
            if(TextUtils.isEmpty(name))
                holder.name.setText(dish.getName());
            else
                holder.name.setText(name);
            float price;
            String unitText;
            // A weight of 0 means no option price was stored, so the dish price shows. For
            // example, weight 12.5 shows 12.5, while weight 0 with dish price 20 shows 20.
            if(weight == 0.0F)
                price = dish.getPrice();
            else
                price = weight;
            // In the same way, an empty unit in the image field falls back to the dish's own unit.
            if(TextUtils.isEmpty(unit))
                unitText = dish.getUnit();
            else
                unitText = unit;
            holder.price.setText(context.getResources().getString(R.string.order_dish_food_price, new Object[] {
                CommonUtils.formatFloat(price), unitText
            }));
            holder.itemView.setBackgroundResource(R.color.food_selected_color);
            holder.selectImage.setImageResource(R.drawable.food_select_checked);
            if(dish.getFoodId() == selectedFoodId)
            {
                List options = null;
                // With no options for this dish, options stays null, every collect step returns
                // empty and all grids hide.
                if(optionsByFood != null && optionsByFood.size() > 0)
                    options = (List)optionsByFood.get(dish.getFoodId());
                // Same material binding as bindMaterials, done inline before the taste and unit
                // steps.
                if(dish.getSpecs() != null && dish.getSpecs().size() > 0)
                {
                    List materials = collectMaterials(options);
                    if(materials != null && materials.size() > 0 && options != null)
                    {
                        holder.materialView.setVisibility(View.VISIBLE);
                        materialAdapter = new FoodFeatureAdapter(context, materials);
                        holder.materialGrid.setAdapter(materialAdapter);
                        String chosen = orderItem.getDescription();
                        if(TextUtils.isEmpty(chosen))
                        {
                            for(int i = 0; i < options.size(); i++)
                            {
                                FoodItem option = (FoodItem)options.get(i);
                                if(option.isDefault == 1)
                                {
                                    String material = option.foodMaterial;
                                    materialAdapter.selectedFeature = material;
                                    orderItem.setDescription(material);
                                    holder.name.setText(option.foodName);
                                    holder.price.setText(context.getResources().getString(R.string.order_dish_food_price, new Object[] {
                                        CommonUtils.formatFloat(option.price), TextUtils.isEmpty(option.foodUnit) ? dish.getUnit() : option.foodUnit
                                    }));
                                    orderItem.setWeight(option.price);
                                    orderItem.setName(option.foodName);
                                    break;
                                }
                            }
                        } else
                        {
                            materialAdapter.selectedFeature = chosen;
                        }
                        materialAdapter.notifyDataSetChanged();
                        holder.materialGrid.setOnItemClickListener(new CategoryItemClickListener(this, materials, orderItem, options, holder, dish));
                    } else
                    {
                        holder.materialView.setVisibility(View.GONE);
                    }
                } else
                {
                    holder.materialView.setVisibility(View.GONE);
                }
                // Tastes, then units: each step reads the picks the step before may have just
                // defaulted into the item.
                bindTastes(holder, dish, orderItem, options);
                bindUnits(holder, dish, orderItem, options);
            } else
            {
                // An ordered dish that is not the selected one shows no grids.
                holder.materialView.setVisibility(View.GONE);
                holder.tasteView.setVisibility(View.GONE);
                holder.unitView.setVisibility(View.GONE);
            }
        } else
        {
            // Not ordered: the name, price, background, check mark and grids are all reset,
            // because a recycled row may still show an ordered dish.
            holder.name.setText(dish.getName());
            holder.price.setText(context.getResources().getString(R.string.order_dish_food_price, new Object[] {
                CommonUtils.formatFloat(dish.getPrice()), dish.getUnit()
            }));
            holder.itemView.setBackgroundResource(R.color.background);
            holder.selectImage.setImageResource(R.drawable.food_select_uncheck);
            holder.materialView.setVisibility(View.GONE);
            holder.tasteView.setVisibility(View.GONE);
            holder.unitView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the map as given; it takes effect on the next bindView of the selected dish.
     */
    public final void setOptions(Map map)
    {
        optionsByFood = map;
    }
}
