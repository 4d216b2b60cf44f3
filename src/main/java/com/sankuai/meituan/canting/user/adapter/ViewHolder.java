/*
 * Holds one order row's child views, so they are looked up only once per inflated row.
 */
package com.sankuai.meituan.canting.user.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 订单列表项的UI控件集合
 */
final class ViewHolder {
     TextView poiNameText;
     TextView orderTimeText;
     TextView totalPriceText;
     RelativeLayout itemLayout;
     TextView categoryText;
}
