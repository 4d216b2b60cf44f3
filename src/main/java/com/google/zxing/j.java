package com.google.zxing;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.image.loader.FileUtils;
import com.sankuai.meituan.canting.order.FoodDetailActivity;

/**
 * The dish picture of FoodDetailActivity: once it has loaded, the picture shows and the progress
 * bar goes.
 */
public final class j implements FileUtils.ImageCallback {
    private FoodDetailActivity a;

    public j(FoodDetailActivity a) {
        this.a = a;
    }

    @Override
    public void setImageVisibility(ImageView imageView, Bitmap bitmap) {
        FoodDetailActivity.getImageView(a).setVisibility(View.VISIBLE);
        FoodDetailActivity.getProgressBar(a).setVisibility(View.GONE);
    }
}
