/*
 * Handles the minus button on the dish detail screen: it removes one unit of the shown dish from
 * the cart and rewrites the count from OrderManager.
 */
package com.sankuai.meituan.canting.order;

import android.view.View;

import com.sankuai.meituan.canting.order.model.Dish;
import com.sankuai.meituan.canting.order.parser.OrderManager;

final class FoodDetailDecListener implements View.OnClickListener {
    private FoodDetailActivity activity;

    FoodDetailDecListener(FoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The current count is read back from the text view, so text that is not an integer throws
        // NumberFormatException.
        int count = Integer.valueOf(activity.countText.getText().toString())
                .intValue();
        // At 0 the click does nothing.
        if (count > 0) {
            Dish food = activity.food;
            OrderManager.getInstance()
                    .removeDish(food, 1);
            // The label is refreshed from OrderManager rather than set to count - 1, so it shows
            // what the cart actually holds.
            activity.countText.setText(""
                    + OrderManager.getInstance().getQuantityById(
                    		food.getFoodId()));
        }
    }
}
