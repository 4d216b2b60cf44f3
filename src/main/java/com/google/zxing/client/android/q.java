package com.google.zxing.client.android;

import com.sankuai.meituan.canting.order.FoodOrderSelfConfirmActivity;
import com.sankuai.meituan.canting.widget.wheel.OnWheelChangedListener;
import com.sankuai.meituan.canting.widget.wheel.WheelView;

/**
 * The guest wheel of FoodOrderSelfConfirmActivity: records the index it turns to.
 */
public final class q implements OnWheelChangedListener {
    private FoodOrderSelfConfirmActivity a;

    public q(FoodOrderSelfConfirmActivity a) {
        this.a = a;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        FoodOrderSelfConfirmActivity.setSelectedCustomerNum(a, newValue);
    }
}
