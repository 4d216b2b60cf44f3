/*
 * A click listener whose handler does nothing, so clicks on views it is set on have no effect.
 */
package com.sankuai.meituan.canting.order;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    private FoodSearchActivity activity;

    NoOpClickListener(FoodSearchActivity activity) {
    }

    @Override
    public final void onClick(View v) {
    }
}
