package com.sankuai.meituan.canting.order.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageVisibilityHelper implements com.image.loader.FileUtils.ImageCallback
{

    private FoodSelectionAdapter adapter;

    ImageVisibilityHelper(FoodSelectionAdapter foodselectionadapter)
    {
    }

    /**
     * Hides the image when no bitmap arrived (8 is GONE) and shows it otherwise (0 is VISIBLE).
     */
    public final void setImageVisibility(ImageView imageview, Bitmap bitmap)
    {
        if(bitmap == null)
            imageview.setVisibility(8);
        else
            imageview.setVisibility(0);
    }
}
