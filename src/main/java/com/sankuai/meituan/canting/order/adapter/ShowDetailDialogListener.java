/*
 * On a tap, shows an alert dialog whose title and message are read from a WeighedDish's sku JSON.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.order.model.Dish;
import com.sankuai.meituan.canting.order.model.WeighedDish;

import org.json.JSONException;
import org.json.JSONObject;

final class ShowDetailDialogListener implements View.OnClickListener {

    private Dish food;
    private FoodListAdapter adapter;

    ShowDetailDialogListener(FoodListAdapter adapter, Dish food) {
        this.adapter = adapter;
        this.food = food;
    }

    @Override
    public final void onClick(View view) {
        // FoodListAdapter attaches this listener only to WeighedDish rows, so the cast holds
        // there.
        WeighedDish weighedDish = (WeighedDish)food;

        try {
            JSONObject object = new JSONObject(weighedDish.getSku());
            // optString returns an empty string for a missing key, so the dialog still opens; sku
            // text that is not valid JSON is only logged, and no dialog is shown.
            String title = object.optString("title");
            String message = object.optString("msg");
            new AlertDialog.Builder(adapter.context).setTitle(title).setMessage(message).setPositiveButton(R.string.common_ok, null).create().show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
