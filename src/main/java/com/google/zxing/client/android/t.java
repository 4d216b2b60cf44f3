package com.google.zxing.client.android;

import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.canting.order.adapter.PoiListAdapter;

/**
 * The views of one PoiListAdapter row: name, address, photo and offer text.
 */
public final class t {
    public TextView a;
    public TextView b;
    public ImageView c;
    public TextView d;

    public t(PoiListAdapter adapter, byte unused) {
    }
}
