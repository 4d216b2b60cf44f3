/*
 * Dish detail screen: it shows one dish's name, description, price, picture and cart count, with
 * plus and minus buttons that change the count through OrderManager. The dish first arrives
 * serialized in the launching intent. When a food_id extra is also present, the dish is fetched
 * again by id, and FoodDetailLoadTask replaces it and redraws the screen through showFood. The
 * package-visible food and countText fields are shared with the count listeners and that task, and
 * static getters expose the image and spinner views.
 */
package com.sankuai.meituan.canting.order;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.image.loader.FileUtils;
import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.base.BaseActivity;
import com.sankuai.meituan.canting.order.model.Dish;
import com.sankuai.meituan.canting.order.model.OrderItem;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.support.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FoodDetailActivity extends BaseActivity {
    /**
     * The dish on screen; the count listeners read it and FoodDetailLoadTask replaces it.
     */
    Dish food;
    /**
     * Cart entry for the dish as found by the last showFood call, or null when the dish is not in
     * the cart.
     */
    private OrderItem currentItem;
    private ImageView imageView;
    private ProgressBar progressBar;
    private Button decButton;
    private Button incButton;
    private TextView descriptionText;
    private TextView priceText;
    /**
     * Holds the shown count; the minus listener parses it back to an int, so it must contain only
     * digits.
     */
    TextView countText;
    private TextView nameText;
    private View countView;

    // Fills the views from the current dish and its count in the cart.
    final void showFood() {
        nameText.setText(food.getName());
        descriptionText.setText(food.getDescription());
        Resources res = getResources();
        priceText.setText(res.getString(R.string.order_dish_food_price, CommonUtils.formatFloat(food.getPrice()), food.getUnit()));
        // showFood can run more than once (from onCreate and again after a fetch), so any bitmap
        // left in the drawing cache is recycled before the next picture.
        if (imageView.getDrawingCache() != null) {
            CommonUtils.recycleBitmap(imageView.getDrawingCache());
        }
        // Without a large picture the image view is simply shown and the spinner hidden; otherwise
        // the picture is loaded and FoodImageCallback is handed to the loader.
        if (TextUtils.isEmpty(food.getLargePic())) {
            imageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            FileUtils.loadImage(imageView, food.getLargePic(), null, new FoodImageCallback(this));
        }
        // Marked dishes hide the count controls entirely.
        if (food.isMarked()) {
        	countView.setVisibility(View.GONE);
        } else {
        	countView.setVisibility(View.VISIBLE);
        }
        currentItem = OrderManager.getInstance().findItemById(food.getFoodId());
        // The count comes from the cart entry's total, and a dish that is not in the cart shows 0.
        countText.setText("" + (currentItem != null ? currentItem.getTotal() : 0));
    }

    /**
     * Requests the dish by its id; the result comes back through FoodDetailCallback.
     */
    private void loadFood(long foodId) {
        FoodDetailCallback callback = new FoodDetailCallback(this);
        List ids = new ArrayList();
        ids.add(Long.valueOf(foodId));
        CantingApi.getFoodByIds(ids, callback);
    }

    /**
     * Static accessors for the private image and progress views, taking the activity as an
     * argument.
     */
    public static ImageView getImageView(FoodDetailActivity foodDetailActivity) {
        return foodDetailActivity.imageView;
    }

    public static ProgressBar getProgressBar(FoodDetailActivity foodDetailActivity) {
        return foodDetailActivity.progressBar;
    }

    @Override
    protected final void configureActionBar(ActionBar bar) {
        titleResId = R.string.title_food_detail;
        showHomeUp = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_food_detail);
        Intent intent = getIntent();
        if (intent != null) {
            // food stays null when the extra is missing; in that case nothing is drawn and no
            // fetch is made.
            food = (Dish) intent.getSerializableExtra("food");
        }
        nameText = (TextView) findViewById(R.id.food_detail_name);
        imageView = (ImageView) findViewById(R.id.food_detail_image);
        progressBar = (ProgressBar) findViewById(R.id.common_pb_progress_pb);
        descriptionText = (TextView) findViewById(R.id.food_detail_description);
        priceText = (TextView) findViewById(R.id.food_detail_price);
        incButton = (Button) findViewById(R.id.inc_btn);
        decButton = (Button) findViewById(R.id.dec_btn);
        countText = (TextView) findViewById(R.id.food_count);
        countView = (View) findViewById(R.id.food_count_view);
        // The image stays hidden and the spinner stays visible until showFood decides about
        // the picture.
        imageView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (food != null) {
            showFood();
            // intent cannot be null here, because food was read from it.
            long foodId = intent.getLongExtra(
                    "food_id", 0);
            // A food_id of 0, the default when the extra is absent, means no refetch, and the
            // serialized dish stays.
            if (foodId != 0) {
                FoodDetailCallback callback = new FoodDetailCallback(this);
                List ids = new ArrayList();
                ids.add(Long.valueOf(foodId));
                CantingApi.getFoodByIds(ids, callback);
            }
        }
        incButton.setOnClickListener(new FoodDetailIncListener(this));
        decButton.setOnClickListener(new FoodDetailDecListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the cached bitmap when the screen is destroyed.
        if (imageView.getDrawingCache() != null) {
            CommonUtils.recycleBitmap(imageView.getDrawingCache());
        }
    }
}
