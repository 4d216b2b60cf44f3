/*
 * ImageCallback that, whenever a load ends, shows the activity's image view and hides its progress
 * bar. It ignores the view and bitmap passed in, so a failed load, with a null bitmap, also
 * reveals the view with whatever it held.
 */
package com.sankuai.meituan.canting.order;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.image.loader.FileUtils;

/**
 * The dish picture of FoodDetailActivity: once it has loaded, the picture shows and the progress
 * bar goes.
 */
public final class FoodImageCallback implements FileUtils.ImageCallback {
    private FoodDetailActivity activity;

    public FoodImageCallback(FoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setImageVisibility(ImageView imageView, Bitmap bitmap) {
        FoodDetailActivity.getImageView(activity).setVisibility(View.VISIBLE);
        FoodDetailActivity.getProgressBar(activity).setVisibility(View.GONE);
    }
}
