/*
 * Wheel listener that passes the wheel's new position, as given, to
 * FoodOrderSelfConfirmActivity.setSelectedCustomerNum for its activity; the old position is
 * ignored.
 */
package com.sankuai.meituan.canting.order;

import com.sankuai.meituan.canting.widget.wheel.OnWheelChangedListener;
import com.sankuai.meituan.canting.widget.wheel.WheelView;

/**
 * The guest wheel of FoodOrderSelfConfirmActivity: records the index it turns to.
 */
public final class CustomerNumChangedListener implements OnWheelChangedListener {
    private FoodOrderSelfConfirmActivity activity;

    public CustomerNumChangedListener(FoodOrderSelfConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        FoodOrderSelfConfirmActivity.setSelectedCustomerNum(activity, newValue);
    }
}
