/*
 * Lists the items already in the order, each with its name, price, count and minus and plus
 * buttons. The buttons reach the static addFood and removeFood through RemoveFoodClickListener and
 * AddFoodClickListener, and those change the shared OrderManager order. This adapter never calls
 * notifyDataSetChanged itself.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.order.model.OrderItem;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.support.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public final class OrderedFoodAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List items;

    public OrderedFoodAdapter(Context context, List items) {
        this.inflater = LayoutInflater.from(context);
        List list;
        // Null becomes an empty list so getCount returns 0. A given list is kept as the same
        // reference, so changes to it appear on the next redraw.
        if (items == null) {
            list = new ArrayList();
        } else {
            list = items;
        }

        this.items = list;
        this.context = context;
    }

    private void bindView(OrderedFoodViewHolder holder, OrderItem item) {
        String text;
        float price;
        // Fresh listeners are set on every bind, so a recycled row's buttons act on the item it
        // now shows.
        holder.removeButton.setOnClickListener(new RemoveFoodClickListener(this, item));
        holder.addButton.setOnClickListener(new AddFoodClickListener(this, item));
        text = item.getName();
        // An empty name falls back to the item's label.
        text = TextUtils.isEmpty(text) ? item.getLabel() : text;
        holder.name.setText(text);
        price = item.getWeight();
        // The grid listeners store the chosen variant's price in the weight field. For example, a
        // weight of 0 shows getPrice() and a weight of 18 shows 18.
        price = price == 0.0F ? item.getPrice() : price;
        String unit = item.getImage();
        text = unit;
        // The unit comes from the image field, where the unit grid stores its choice, and falls
        // back to the dish's own unit when that is empty.
        if (TextUtils.isEmpty(unit)) {
            text = item.getDetail().getUnit();
        }
        holder.price.setText(this.context.getResources().getString(R.string.order_dish_food_price, CommonUtils.formatFloat(price), text));
        holder.count.setText("" + item.getTotal());
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        OrderedFoodViewHolder holder;
        if(view == null) {
            holder = new OrderedFoodViewHolder();
            view = this.inflater.inflate(R.layout.order_layout_food_count_update_list_item, null);
            holder.name = (TextView)view.findViewById(R.id.ordered_food_name);
            holder.price = (TextView)view.findViewById(R.id.ordered_food_price);
            holder.removeButton = (Button)view.findViewById(R.id.dec_btn);
            holder.count = (TextView)view.findViewById(R.id.ordered_food_count);
            holder.addButton = (Button)view.findViewById(R.id.inc_btn);
            view.setTag(holder);
        } else {
            holder = (OrderedFoodViewHolder)view.getTag();
        }

        this.bindView(holder, (OrderItem)this.getItem(position));
        return view;
    }

    /**
     * Adds one of the item's dish to the shared order and carries over the item's alias.
     */
    public static void addFood(OrderItem item) {
        OrderManager.getInstance().addDish(item.getDetail(), 1, null, item.getAlias());
    }

    /**
     * Removes one unit only while the total is positive. The total is then checked again, so an
     * item that reaches 0, or was already at 0, is dropped from the order's item list.
     */
    public static void removeFood(OrderItem item) {
        if(item.getTotal() > 0) {
            OrderManager.getInstance().removeDish(item.getDetail(), 1);
        }

        if(item.getTotal() <= 0) {
            OrderManager.getInstance().getOrder().items.remove(item);
        }

    }

}
