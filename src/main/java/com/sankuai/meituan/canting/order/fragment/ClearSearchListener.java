/*
 * On click, asks the POI list fragment to reload its POIs through loadPois with an empty string as
 * the argument.
 */
package com.sankuai.meituan.canting.order.fragment;

import android.view.View;

final class ClearSearchListener implements View.OnClickListener {

    private PoiListFragment fragment;

    ClearSearchListener(final PoiListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.loadPois("");
    }

}
