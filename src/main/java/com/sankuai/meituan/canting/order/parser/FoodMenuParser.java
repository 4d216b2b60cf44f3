/*
 * Turns a menu JSON response into a DishCatalog. The catalog holds a list of Tag entries, a flat
 * list in which each group-head Dish is followed by the dishes for that tag, and a map of feature
 * options keyed by numeric id. parseFoodMenu walks tagList in order and fetches each tag's dish
 * array from foodMap. fillDish copies one JSON dish into a Dish and is shared with parseFoodList,
 * and parseFeatureMap builds the option map.
 */
package com.sankuai.meituan.canting.order.parser;

import android.text.TextUtils;

import com.sankuai.meituan.canting.order.model.Dish;
import com.sankuai.meituan.canting.order.model.DishCatalog;
import com.sankuai.meituan.canting.order.model.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FoodMenuParser {

    private static FoodMenuParser INSTANCE = new FoodMenuParser();

    /**
     * Ingredient that fillDish gives to a dish whose JSON has no tags or an empty tag array.
     */
    private static String defaultTag = "其他";

    private String category;

    private FoodMenuParser() {
    }

    private static FoodMenuParser getInstance() {
        return INSTANCE;
    }

    /**
     * The JSON must contain tagList, foodMap, and an array in foodMap for every tag that is not
     * skipped; if any of these is missing, a NullPointerException ends parsing. Malformed JSON
     * throws JSONException.
     */
    public static DishCatalog parseFoodMenu(String result, int firstGroupNo, int withSingleCount)
            throws JSONException {
        DishCatalog dishCatalog = new DishCatalog();
        JSONObject full = new JSONObject(result);
        JSONObject foodMap = full.optJSONObject("foodMap");
        JSONArray tags = full.optJSONArray("tagList");

        List comboList = new ArrayList();
        List originList = new ArrayList();
        for (int i = 0; i < tags.length(); i++) {
            String tag = tags.getString(i);
            // A tag equal to this literal is skipped entirely: no Tag entry, no group head, no
            // dishes, and neither counter advances.
            if (!"优惠信息".equals(tag)) {
                // 记录标签
                Tag category = new Tag();
                category.name = tag;
                // Each Tag's count is the index of its group head in combos plus the starting
                // withSingleCount. Example: start 0, tags A with 3 dishes and B with 2. A gets 0
                // and its head is at index 0, the counter becomes 4, and B gets 4 with its head at
                // index 4.
                category.count = withSingleCount;
                originList.add(category);

                // 标签的分组标题条目，其后是该标签下的菜
                Dish groupHead = new Dish();
                groupHead.setNote(tag);
                // The head and all the dishes under it share one sequence number, which starts at
                // firstGroupNo and rises by one per kept tag.
                groupHead.setSequence(firstGroupNo);
                comboList.add(groupHead);

                JSONArray array = foodMap.optJSONArray(tag);
                int length = array.length();
                for (int j = 0; j < length; j++) {
                    JSONObject food = array.getJSONObject(j);
                    Dish model = new Dish();
                    fillDish(food, model);
                    model.setSequence(firstGroupNo);
                    comboList.add(model);
                }

                // Adds one for the head entry plus the number of dishes, keeping count in step
                // with positions in combos.
                withSingleCount += length + 1;
                firstGroupNo++;
            }
        }
        // attributes is null when foodChooseFeatureMap is absent.
        Map attrs = FoodMenuParser.parseFeatureMap(full.optJSONObject("foodChooseFeatureMap"));

        dishCatalog.dishes = originList;
        dishCatalog.combos = comboList;
        dishCatalog.attributes = attrs;
        return dishCatalog;
    }

    /**
     * On a JSONException the loop stops and the dishes parsed so far are returned, so a bad
     * element truncates the list without failing the caller. A null array throws a
     * NullPointerException.
     */
    public static List parseFoodList(JSONArray foodList) {
        List models = new ArrayList();
        try {
            for (int i = 0; i < foodList.length(); i++) {
                JSONObject food = (JSONObject) foodList.getJSONObject(i);
                Dish dish = new Dish();
                fillDish(food, dish);
                models.add(dish);
            }
        } catch (JSONException e) {
            String msg = e.getMessage();
        }
        return models;
    }

    /**
     * Keys must parse as long, or NumberFormatException is thrown. The map's keys are Long, so
     * lookups need Long values; an Integer key finds nothing.
     */
    public static Map parseFeatureMap(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }

        Map arrayMap = new HashMap();
        Iterator iterator = json.keys();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            long k = Long.valueOf(key);
            List models = new ArrayList();
            JSONArray array = json.optJSONArray(key);
            for (int i = 0; i < array.length(); i++) {
                // Each element must be a JSON object; anything else fails the cast.
                JSONObject data = (JSONObject) array.get(i);
                FoodItem model = new FoodItem();
                model.foodId = data.optLong("foodId");
                model.foodName = data.optString("foodName");
                model.foodMaterial = data.optString("foodMaterial");
                model.foodTaste = data.optString("foodTaste");
                model.foodUnit = data.optString("foodUnit");
                model.isDefault = data.optInt("isDefault");
                // price and originalPrice must be present and numeric, or Float.valueOf throws
                // NumberFormatException and the whole map is lost.
                model.price = Float.valueOf("" + data.optString("price"));
                model.originalPrice = Float.valueOf("" + data.optString("originalPrice"));
                models.add(model);
            }
            arrayMap.put(k, models);
        }
        return arrayMap;
    }

    /**
     * A null json leaves the dish untouched. For any list key that is absent, the matching setter
     * is not called, so the dish keeps its earlier value for that field.
     */
    public static void fillDish(JSONObject json, Dish dish) {
        if (json != null) {
            dish.setFoodId(json.optLong("foodId"));
            dish.setName(json.optString("name"));
            dish.setPoiId(json.optLong("poiId"));
            // optDouble yields NaN when price is missing or not numeric, so such a dish gets a NaN
            // price instead of an error.
            dish.setPrice(Double.valueOf(json.optDouble("price")).floatValue());
            dish.setFoodId(json.optLong("foodId"));
            dish.setOrderedCount(json.optInt("orderedCount"));
            dish.setParentId(json.optLong("parentId"));
            dish.setLargePic(json.optString("largePic"));
            if (TextUtils.isEmpty(json.optString("thumbPic"))) {
            }
            dish.setStatus(json.optInt("status"));
            dish.setDescription(json.optString("description"));
            // The materials array fills the specs, tastes fills the tastes, and units fills the
            // add-ons; each element is read with optString.
            JSONArray specs = json.optJSONArray("materials");
            if (specs != null) {
                List list2 = new ArrayList();
                for (int i = 0; i < specs.length(); i++) {
                    list2.add(specs.optString(i));
                }
                dish.setSpecs(list2);
            }
            JSONArray tastes = json.optJSONArray("tastes");
            if (tastes != null) {
                List list3 = new ArrayList();
                for (int i = 0; i < tastes.length(); i++) {
                    list3.add(tastes.optString(i));
                }
                dish.setTastes(list3);
            }
            JSONArray addons = json.optJSONArray("units");
            if (addons != null) {
                List list4 = new ArrayList();
                for (int i = 0; i < addons.length(); i++) {
                    list4.add(addons.optString(i));
                }
                dish.setAddons(list4);
            }
            JSONArray tags = json.optJSONArray("tags");
            int length = (tags == null) ? 0 : tags.length();
            if (tags == null || tags.length() <= 0) { // 没有标签时归入默认标签
                dish.addIngredient(defaultTag);
            } else {
                // Each tag becomes an ingredient in array order, and duplicate tags are passed to
                // addIngredient as they appear.
                for (int i = 0; i < length; i++) {
                    dish.addIngredient(tags.optString(i));
                }
            }
        }
    }

    private void setCategory(String category) {
        this.category = category;
    }

    private String getCategory() {
        return this.category;
    }
}
