/*
 * Process-wide holder of the order being edited, reached through getInstance, which creates the
 * single instance on its first call. addDish and removeDish find a matching OrderItem in
 * order.items, change its quantity and adjust the running total by unit price times quantity. They
 * then call onOrderChanged, which gives every registered OrderCallback an onFinished call. toJson
 * and loadFromJson convert the current order to and from JSON, and saveOrder and resetOrder keep a
 * per-shop copy through OrderRecordDao keyed by AppEnvironment.poiId. newOrder and setOrder
 * replace the Order without notifying listeners.
 */
package com.sankuai.meituan.canting.order.parser;

import android.content.Context;
import com.sankuai.meituan.canting.db.dao.OrderRecordDao;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.canting.order.model.Dish;
import com.sankuai.meituan.canting.order.model.Order;
import com.sankuai.meituan.canting.order.model.OrderItem;
import com.sankuai.meituan.canting.order.model.OrderRecord;
import com.sankuai.meituan.canting.support.AppEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderManager implements OrderListener {

    public static int counter = 0;
    /**
     * Created lazily by getInstance and then kept in this static field for the life of the
     * process.
     */
    private static OrderManager instance;
    /**
     * Replaced by newOrder and setOrder; a caller still holding an earlier getOrder result stops
     * seeing the changes made afterwards.
     */
    private Order order;
    /**
     * Null until the first addListener call; removeListener and onOrderChanged both handle the
     * null case.
     */
    private List listeners;

    private OrderManager() {
        order = new Order();
    }

    public static OrderManager getInstance() {
        if (instance == null) {
            instance = new OrderManager();
        }
        return instance;
    }

    private OrderItem removeDish(Dish dish) {
        return removeDish(dish, 0);
    }

    private void setTotal(float i) {
        order.total = i;
    }

    private void setBatchNum(int batchNum) {
        order.batchNum = batchNum;
    }

    /**
     * Stores the current order as toJson() text, keyed by AppEnvironment.poiId. Any exception,
     * including JSON errors, is logged and swallowed, so the caller never learns whether the save
     * happened.
     */
    private void saveOrder(Context context) {
        try {

            OrderRecord orderRecord = new OrderRecord();
            orderRecord.poiId = AppEnvironment.poiId;
            orderRecord.data = toJson().toString();

            OrderRecordDao.getInstance(context).saveOrder(orderRecord);
        } catch (Exception e) {
            Log.e("error", "save failed: "
                    + e.getLocalizedMessage());
        }
    }

    private void setWaiterNumber(String waiterNumber) {
        order.waiterNumber = waiterNumber;
    }

    /**
     * Position counts only items with a positive total: with totals [2, 0, 1], position 1 returns
     * the third item, and a position past the last such item returns null.
     */
    private OrderItem getActiveItem(int position) {
        OrderItem orderItem = null;
        List orderList = order.items;
        if (orderList != null) {
            for (int index = 0, activeIndex = 0; index < orderList.size(); index++) {
                orderItem = (OrderItem) orderList.get(index);
                if (orderItem.getTotal() > 0) {
                    if (activeIndex++ == position) {
                        return orderItem;
                    }
                }                
            }
        }
        return null;
    }

    private static void deleteSaved(Context context) {
        OrderRecordDao.getInstance(context).deleteOrder(AppEnvironment.poiId);
    }

    private void setDeskNumber(String deskNumber) {
        order.deskNumber = deskNumber;
    }

    /**
     * Same walk as getActiveItem, but returns the matched item's Dish detail instead of the item.
     */
    private Dish getActiveDish(int position) {
        OrderItem orderItem = null;
        List orderList = order.items;
        if (orderList != null) {
            for (int index = 0, activeIndex = 0; index < orderList.size(); index++) {
                orderItem = (OrderItem) orderList.get(index);
                if (orderItem.getTotal() > 0) {
                    if (activeIndex++ == position) {
                        return orderItem != null ? orderItem.getDetail() : null;
                    }
                }
            }
        }
        return null;
    }

    private void setPoiId(long poiId) {
        order.poiId = poiId;
    }

    private int getBatchNum() {
        return order.batchNum;
    }

    private int getItemCount() {
        // Counts every entry, including those with zero or negative totals, unlike
        // getTotalQuantity.
        return order.items.size();
    }

    private boolean hasAnyQuantity() {
        boolean hasAny = false;
        List itemList = order.items;
        if (itemList != null && !itemList.isEmpty()) {
            for (Iterator it = itemList.iterator(); it.hasNext();) {
                OrderItem item = (OrderItem) it.next();
                int[] quantities = item.getValues();
                // Looks only at index 0 of each item's values array; one non-zero value there is
                // enough, and empty arrays are skipped.
                if (quantities.length > 0 && quantities[0] != 0) {
                    hasAny = true;
                    break;
                }
            }
        }
        return hasAny;
    }

    /**
     * 根据菜id获取点菜的份数
     * 
     * @param dishId 菜品id
     * @return 点菜的份数
     */
    public final int getQuantityById(long dishId) {
        OrderItem item = findItemById(dishId);
        // A dish id with no matching item reads as 0 rather than failing.
        return item == null ? 0 : item.getTotal();
    }

    /**
     * 为指定菜品减量
     * 
     * @param dish 菜品
     * @param val 数量
     * @return 相关的订单项
     */
    public final OrderItem removeDish(Dish dish, int val) {
        // Probe built only for equals matching; it carries no type or description, and it is what
        // the method returns when nothing matches.
        OrderItem orderItem = new OrderItem(order.id, dish, null, null);
        orderItem.setCount(1);
        OrderItem target = orderItem;
        float itemPrice = 0.0f;
        boolean finded = false;
        List orderItems = order.items;
        for (Iterator it = orderItems.iterator(); it.hasNext();) {
            target = (OrderItem) it.next();
            if (!target.equals(orderItem)) {
                continue;
            }            
            finded = true;
            // A non-positive val means remove everything: val becomes the item's whole current
            // total.
            if (val <= 0) {
                val = target.getTotal();                
            }
            target.addValue(-val, 0);

            // Removing straight from the list during iteration works here only because the loop
            // breaks right after, so the iterator is never advanced again.
            if (target.getTotal() == 0) {              
                orderItems.remove(target);
            }

            // The item's weight acts as its unit price; 0 means the dish price is used below.
            itemPrice = target.getWeight();

            break;
        }

        if (!finded) {
            target = orderItem;
        }

        // The total drops by unit price times val: weight 0, dish price 12.5 and val 2 lower it by
        // 25. This happens even when no item matched.
        itemPrice = itemPrice == 0f ? dish.getPrice() : itemPrice;
        order.addTotal(-itemPrice * val);
        onOrderChanged();

        return target;
    }

    /**
     * 为指定菜品加量
     * 
     * @param dish 菜品
     * @return 相关的订单项
     */
    public final OrderItem addDish(Dish dish, int val, String type, String desc) {
        // Probe carrying the requested type and description with count 0; if no existing item
        // equals it, the probe itself is appended.
        OrderItem orderItem = new OrderItem(order.id, dish, type, desc);
        OrderItem target = orderItem;
        orderItem.setCount(0);
        float itemPrice = 0f;
        boolean matched = false;
        List orderItems = order.items;

        for (Iterator it = orderItems.iterator(); it.hasNext();) {
            target = (OrderItem) it.next();

            // Only the first matching item grows, by one unit through addValue(1, 0).
            if (target.equals(orderItem)) {
                matched = true;
                target.addValue(1, 0);
                itemPrice = target.getWeight();

                break;
            }
        }

        if (!matched) {
            target = orderItem;
            // A new item gets its first unit through putValue(1, 0, 1) before it is appended to
            // the end of the list.
            target.putValue(1, 0, 1);
            orderItems.add(target);
        }

        // Adds exactly one unit's price: the item weight when it is non-zero, otherwise the dish
        // price, so a dish priced 8 adds 8.
        itemPrice = itemPrice == 0F ? dish.getPrice() : itemPrice;
        order.addTotal(itemPrice * 1.0F);
        onOrderChanged();
        return target;
    }

    @Override
    public final void addListener(OrderCallback callback) {
        // The list is created on first registration; adding the same callback twice registers it
        // twice, and it is then notified twice.
        if (listeners == null) {
            listeners = new ArrayList();
        }
        listeners.add(callback);
    }

    /**
     * 用现有订单
     */
    public final void setOrder(Order order) {
        // Swaps in the given Order as is, without notifying listeners or touching the saved copy.
        this.order = order;
    }

    public final void setStatus(int status) {
        order.status = status;
    }

    /**
     * Starts a blank order and drops the saved copy for the current AppEnvironment.poiId, the
     * same call deleteSaved makes.
     */
    public final void resetOrder(Context context) {
        newOrder();
        OrderRecordDao.getInstance(context).deleteOrder(AppEnvironment.poiId);
    }

    @Override
    public final void removeListener(OrderCallback callback) {
        if (listeners != null) {
            listeners.remove(callback);
        }
    }

    public final void setOrderId(long orderId) {
        order.id = orderId;
    }

    /**
     * 创建新的订单
     */
    public final void newOrder() {
        // Unlike resetOrder, this leaves the saved record in place.
        order = new Order();
    }

    public final OrderItem findItemById(long dishId) {
        OrderItem orderItem = null;
        // Linear search comparing each item's getTimestamp value with dishId; the first hit wins,
        // and running out of items returns null.
        Iterator iterator = order.items.iterator();

        do {
            if (!iterator.hasNext()) {
                return null;
            }

            orderItem = (OrderItem) iterator.next();
        } while (orderItem.getTimestamp() != dishId);

        return orderItem;
    }

    /**
     * 重新计算订单总价
     */

    public final void recalcTotal() {
        // Rebuilds the total from scratch instead of using the running sums: each item adds its
        // unit price times its total, negative totals included. An item at price 10 with total 2
        // and one at weight 6 with total -1 give 14.
        float orderTotal = 0;
        List list = order.items;
        for (int i = 0; i < list.size(); i++) {
            OrderItem item = (OrderItem) list.get(i);
            float weight = item.getWeight();
            // An item with weight 0 must have a Dish detail, or getPrice is called on null.
            float priceValue = weight == 0F ? item.getDetail().getPrice()
                    : weight;
            int count = item.getTotal();
            float itemTotal = priceValue * count;
            orderTotal += itemTotal;
        }
        order.total = orderTotal;
        onOrderChanged();
    }

    /**
     * 获取订单总价
     * 
     * @return 订单总价
     */
    public final float getTotal() {
        return order.total;
    }

    /**
     * 获取订单总份数
     * 
     * @return 订单总份数
     */
    public final int getTotalQuantity() {
        // Only positive totals count: totals [3, -1, 2] sum to 5, and a null list gives 0.
        List orderList = order.items;
        int sum = 0;
        if (orderList != null) {
            for (int i = 0, l = orderList.size(); i < l; i++) {
                int value = ((OrderItem) orderList.get(i)).getTotal();
                if (value > 0) {
                    sum += value;
                }
            }
        }
        return sum;
    }

    public final Order getOrder() {
        return order;
    }

    @Override
    public final void onOrderChanged() {
        if (listeners != null) {
            // The empty-bodied for loop calls onFinished on each listener in registration order; a
            // callback that adds or removes listeners during this call can make the ArrayList
            // iterator throw ConcurrentModificationException.
            for (Iterator it = listeners.iterator(); it.hasNext(); ((OrderCallback) it
                    .next()).onFinished())
                ;
        }
    }

    /**
     * order -> json
     */
    public final JSONObject toJson() throws JSONException {

        // Unlike Order.toJsonObject, this writes no times, builds source from app data, reads
        // sourceCode from the order, and nests each item's Dish under "food".
        JSONObject jsonOrder = new JSONObject();
        jsonOrder.put("id", order.id);
        // Taken from AppEnvironment, not from order.poiId.
        jsonOrder.put("poiId", AppEnvironment.poiId);
        jsonOrder.put("population", order.population);
        jsonOrder.put("deskNumber", order.deskNumber);
        jsonOrder.put("diningTableId", order.diningTableId);
        jsonOrder.put("caution", order.caution);
        jsonOrder.put("status", 0);

        jsonOrder.put("total", order.total);
        jsonOrder.put("batchNum", order.batchNum);
        // source is "android", the app name and the version name, joined by single spaces.
        jsonOrder.put("source", "android " + AppEnvironment.appName + " "
                + AppEnvironment.versionName);
        jsonOrder.put("sourceCode", order.sourceCode);
        jsonOrder.put("userId", "" + AppEnvironment.userId);

        JSONArray orderedFood = new JSONArray();
        OrderItem orderItem = null;
        List items = order.items;
        for (Iterator it = items.iterator(); it.hasNext();) {
            orderItem = (OrderItem) it.next();
            // Reads the first entry of the item's values instead of getTotal; 0 skips the item,
            // and the sign becomes foodType as in Order.toJsonObject, so -2 is written as count 2
            // with foodType 1.
            int batchNum = orderItem.getValue(0);

            if (batchNum == 0) {// 只提交修改过的数据
                continue;
            }
            JSONObject orderedItem = new JSONObject();
            orderedItem.put("orderId",
                    orderItem.getId() == 0 ? order.id : orderItem.getId());
            orderedItem.put("foodId", orderItem.getTimestamp());
            orderedItem.put("status", orderItem.getType());
            orderedItem.put("caution", orderItem.getCode());
            orderedItem.put("poiId", AppEnvironment.poiId);

            orderedItem.put("count", Math.abs(batchNum));
            if (batchNum > 0) {
                orderedItem.put("foodType", 0);
            } else {
                orderedItem.put("foodType", 1);
            }
            orderedItem.put("batchNum", 0);
            // Every item that reaches this point needs a Dish detail, or getDescription fails with
            // NullPointerException.
            Dish dish = orderItem.getDetail();
            JSONObject food = new JSONObject();
            food.put("description", dish.getDescription());
            food.put("foodId", dish.getFoodId());
            food.put("name", dish.getName());
            food.put("orderedCount", dish.getOrderedCount());
            food.put("parentId", dish.getParentId());
            food.put("poiId", dish.getPoiId());
            food.put("price", dish.getPrice());
            food.put("status", dish.getStatus());
            food.put("unit", dish.getUnit());
            orderedItem.put("food", food);
            orderedItem.put("foodMaterial", orderItem.getDescription());
            orderedItem.put("foodTaste", orderItem.getRemark());
            orderedItem.put("foodUnit", orderItem.getImage());
            orderedItem.put("price", orderItem.getWeight());
            orderedItem.put("name", orderItem.getName());

            orderedFood.put(orderedItem);
        }
        jsonOrder.put("orderedFood", orderedFood);
        String json = jsonOrder.toString();

        return jsonOrder;
    }

    public final void loadFromJson(String json) {
        Log.e("order", json);
        try {
            // Fields are written into the current Order one at a time, so a JSONException partway
            // through leaves it half updated; the exception is logged and not rethrown.
            JSONObject jsonOrder = new JSONObject(json);
            // Missing keys take the optX defaults: 0 for numbers and an empty string for strings.
            order.id = jsonOrder.optLong("id");
            order.batchNum = jsonOrder.optInt("batchNum");
            order.caution = jsonOrder.optString("caution");
            order.deskNumber = jsonOrder.optString("deskNumber");
            order.deskName = jsonOrder.optString("deskName");
            order.diningTableId = jsonOrder.optLong("diningTableId");
            order.poiId = jsonOrder.optLong("poiId");
            order.population = jsonOrder.optInt("population");
            order.source = jsonOrder.optString("source");
            order.status = jsonOrder.optInt("status");

            // total arrives as text; a missing or non-numeric value makes Float.valueOf throw
            // NumberFormatException, which the JSONException handler below does not catch.
            order.total = Float.valueOf(jsonOrder.optString("total"));
            order.waiterNumber = jsonOrder.optString("waiterNumber");
            order.userId = jsonOrder.optLong("userId");
            order.orderCode = jsonOrder.optString("orderCode");
            order.codeStatus = jsonOrder.optInt("codeStatus");
            JSONArray orderedDishes = jsonOrder.optJSONArray("orderedFood");
            // Without an orderedFood array the existing items list is kept; with one, the list is
            // replaced entirely, even by an empty list.
            if (orderedDishes != null) {
                List dishes = new ArrayList();
                for (int index = 0; index < orderedDishes.length(); index++) {
                    JSONObject orderedDish = orderedDishes.getJSONObject(index);
                    OrderItem item = new OrderItem();
                    item.setSequence(orderedDish.optInt("batchNum"));
                    int foodType = orderedDish.optInt("foodType");
                    int value = orderedDish.optInt("count");
                    // Reverses the sign encoding used by toJson: foodType 1 turns count 3 back
                    // into -3.
                    if (foodType == 1) {
                        value = -value;
                    }
                    // The third argument is the order-level batchNum plus 2, not the item's own
                    // batchNum.
                    item.putValue(value,
                            orderedDish.optInt("batchNum"),
                            jsonOrder.optInt("batchNum") + 2);
                    item.setCreateTime(new Date(orderedDish.optLong("createTime")));
                    item.setCount(foodType);
                    item.setId(orderedDish.optLong("orderId"));
                    item.setType(orderedDish.optInt("status"));
                    item.setDescription(orderedDish.optString("foodMaterial"));
                    item.setRemark(orderedDish.optString("foodTaste"));
                    item.setImage(orderedDish.optString("foodUnit"));
                    // Item price is parsed from text too, so a missing price throws
                    // NumberFormatException just as a missing total does.
                    item.setWeight(Float.valueOf(orderedDish.optString("price")));
                    item.setName(orderedDish.optString("name"));

                    JSONObject dish = orderedDish.optJSONObject("food");
                    if (dish != null) {
                        Dish detail = new Dish();
                        detail.setDescription(dish.optString("description"));
                        detail.setFoodId(dish.optLong("foodId"));
                        detail.setLargePic(dish.optString("largePic"));
                        // 可能 该name被修改 从新赋值
                        String newName = orderedDish.optString("name");
                        // The item's own name wins over the food object's name unless it is empty.
                        if (TextUtils.isEmpty(newName)) {
                            detail.setName(dish.optString("name"));
                        } else {
                            detail.setName(newName);
                        }
                        detail.setOrderedCount(dish.optInt("orderedCount"));
                        detail.setParentId(dish.optLong("parentId"));

                        detail.setPoiId(dish.optLong("poiId"));
                        float itemPrice = Float.valueOf(orderedDish
                                .optString("price"));
                        // A non-zero item price becomes the dish price; only 0 falls back to the
                        // food object's price, which is parsed the same way.
                        if (itemPrice == 0) {
                            detail.setPrice(Float.valueOf(dish
                                    .optString("price")));
                        } else {
                            detail.setPrice(itemPrice);
                        }

                        detail.setStatus(dish.optInt("status"));
                        dish.optString("thumbPic");
                        String foodUnit = orderedDish.optString("foodUnit");
                        // Unit follows the same rule: a non-empty foodUnit wins over the food
                        // object's unit.
                        if (TextUtils.isEmpty(foodUnit)) {
                            detail.setUnit(dish.optString("unit"));
                        } else {
                            detail.setUnit(foodUnit);
                        }
                        item.setDetail(detail);
                    }
                    dishes.add(item);
                }
                order.items = dishes;
            }
        } catch (JSONException e) {
            Log.e("error", "parse order detail error: "
                    + e.getLocalizedMessage());
        }
    }
}
