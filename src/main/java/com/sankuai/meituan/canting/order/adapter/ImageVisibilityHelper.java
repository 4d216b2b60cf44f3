/*
 * Image-load callback that shows or hides an ImageView depending on whether a bitmap came back. A
 * hidden picture leaves no blank space in the row.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class ImageVisibilityHelper implements com.image.loader.FileUtils.ImageCallback
{

    private FoodSelectionAdapter adapter;

    ImageVisibilityHelper(FoodSelectionAdapter adapter)
    {
    }

    /**
     * Hides the image when no bitmap arrived and shows it otherwise.
     */
    public final void setImageVisibility(ImageView imageView, Bitmap bitmap)
    {
        if(bitmap == null)
            imageView.setVisibility(View.GONE);
        else
            imageView.setVisibility(View.VISIBLE);
    }
}
