/*
 * Shows a two-pane menu, with tags on one side and foods on the other, and loads it in two steps.
 * onViewCreated calls loadFoods, which shows progress and requests offer foods through an
 * OfferCallback. FoodResultRunnable then fills tagItems, foodItems and category, and both it and
 * FoodMessageRunnable move on to loadOrderInfo for the full menu, sending the cached shop
 * timestamp. A tag tap goes to FoodItemClickListener, which calls selectTag and jumps the food
 * list, and a tap on the empty message retries loadFoods. The fragment listens to OrderManager
 * from onCreate to onDestroy and redraws its food rows in onFinished.
 */
package com.sankuai.meituan.canting.order.fragment;

import android.os.Bundle;
import com.sankuai.meituan.canting.db.dao.MenuCacheDao;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.base.BaseActivity;
import com.sankuai.meituan.canting.base.BaseFragment;
import com.sankuai.meituan.canting.order.adapter.FoodListAdapter;
import com.sankuai.meituan.canting.order.adapter.FoodTagAdapter;
import com.sankuai.meituan.canting.order.model.Category;
import com.sankuai.meituan.canting.order.model.Shop;
import com.sankuai.meituan.canting.order.parser.OrderCallback;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.widget.listview.ProgressListView;

import java.util.ArrayList;
import java.util.List;

public class AllFoodListFragment extends BaseFragment implements
        OrderCallback {
    private static final int PAGE_SIZE = 50;
    private LinearLayout rootView;
    String category;
    /**
     * Number of offer items added, set by FoodResultRunnable from the size of the offer Category's
     * items.
     */
    int discountCount;
    Category foodData;
    /**
     * Built once with the fragment, so it outlives view rebuilds, and shared with each new
     * tagAdapter. Holds Tag entries whose count is the food list position the tag jumps to.
     */
    List tagItems = new ArrayList();
    /**
     * Replaced with a new list in each onCreateView, so it always matches the foodAdapter made
     * alongside it.
     */
    List foodItems;
    FoodTagAdapter tagAdapter;
    FoodListAdapter foodAdapter;
    ProgressListView foodList;
    ListView tagList;
    TextView focusView;
    /**
     * Index most recently passed to selectTag.
     */
    int selectedIndex = 0;
    private View headerView;
    private int pendingCount;
    int totalCount;
    /**
     * Both scroll listeners are made once per fragment and attached again to each rebuilt view.
     */
    private AbsListView.OnScrollListener scrollListener = new FoodListScrollListener(this);
    private AbsListView.OnScrollListener tagScrollListener = new ScrollPositionListener(this);

    /**
     * The adapter gets the new position before notifyDataSetChanged, so the redraw shows the
     * highlight. The list then scrolls so the tag at idx is on screen.
     */
    void selectTag(int idx) {
        focusView.setVisibility(View.INVISIBLE);
        tagAdapter.setSelectedPosition(idx);
        tagAdapter.notifyDataSetChanged();
        tagList.smoothScrollToPosition(idx);
        selectedIndex = idx;
    }

    private void initViews() {
        focusView = (TextView) rootView.findViewById(R.id.food_tag_focus_view);
        foodList = (ProgressListView) rootView.findViewById(R.id.food_list);
        tagList = (ListView) rootView.findViewById(R.id.food_tag_list);

        // init() food list view
        LayoutInflater inflater = LayoutInflater.from(activity);
        ProgressBar progressBar = (ProgressBar) inflater.inflate(
                                                                 R.layout.common_view_progressbar, null);
        ListView listView = (ListView) inflater.inflate(
                                                        R.layout.common_view_listview, null);
        TextView emptyView = (TextView) inflater
                .inflate(R.layout.common_view_empty, null)
                .findViewById(R.id.common_tv_empty_message);
        emptyView.setText(R.string.food_list_empty_text);
        emptyView.setOnClickListener(new EmptyClickListener(this));
        foodList.init(activity, listView, progressBar, (View) emptyView.getParent());

        // init() food tag list view
        tagAdapter = new FoodTagAdapter(activity, tagItems);
        tagList.setAdapter(tagAdapter);
        tagList.setOnItemClickListener(new FoodItemClickListener(this));

        // init() food list view
        foodItems = new ArrayList();
        foodAdapter = new FoodListAdapter(activity, foodItems);
        foodList.setAdapter(foodAdapter);
        foodList.setOnScrollListener(scrollListener);
        tagList.setOnScrollListener(tagScrollListener);
    }

    /**
     * setLoading(true) comes first, so progress shows until FoodResultRunnable clears it. Called
     * from onViewCreated and from EmptyClickListener.
     */
    final void loadFoods() {
        OfferCallback holder = new OfferCallback(this);
        foodList.setLoading(true);
        CantingApi.getOfferFoods(holder);
    }

    /**
     * Second load step, run after the offer result or offer message. The timestamp stays 0 unless
     * a shop is cached for AppEnvironment.poiId with a usable name. For example, a cached name of
     * "{}" still sends 0. MenuCallback gets the cached shop, which may be null.
     */
    void loadOrderInfo() {
        MenuCacheDao storage = MenuCacheDao.getInstance(activity);
        Shop shop = storage.queryShop(AppEnvironment.poiId);
        long timestamp = 0;
        if (shop != null) {
            String string = shop.name;
            if (!TextUtils.isEmpty(string) && !"{}".equals(string)) {
                // only send the stored timestamp when the stored content is not empty
                timestamp = shop.timestamp;
            }
        }
        CantingApi.getFoodList(timestamp, new MenuCallback(this, shop));
    }

    /**
     * These static accessors give the package's listener and callback classes this fragment's
     * activity.
     */
    public static BaseActivity activityOfFoodList(AllFoodListFragment fragment) {
        return fragment.activity;
    }

    public static BaseActivity activityOfFoodListTag(
            AllFoodListFragment fragment) {
        return fragment.activity;
    }

    public static BaseActivity activityOfFoodListLoad(
            AllFoodListFragment fragment) {
        return fragment.activity;
    }

    public static BaseActivity activityOfFoodListItem(
            AllFoodListFragment fragment) {
        return fragment.activity;
    }

    /**
     * Called through the OrderManager registration, so rows redraw against the current order.
     */
    @Override
    public final void onFinished() {
        foodAdapter.notifyDataSetChanged();
    }

    /**
     * Holds null until FoodResultRunnable has stored the offer Category's name.
     */
    public final String getCategory() {
        return category;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy, so a view made anew still follows the order.
        OrderManager.getInstance().addListener(this);
    }

    /**
     * Views, adapters and foodItems are rebuilt on every call, while tagItems and the scroll
     * listeners carry over from the fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = (LinearLayout) inflater.inflate(
                                                   R.layout.order_fragment_all_food_list, container, false);
        focusView = (TextView) rootView.findViewById(R.id.food_tag_focus_view);
        foodList = (ProgressListView) rootView.findViewById(R.id.food_list);
        tagList = (ListView) rootView.findViewById(R.id.food_tag_list);

        // init food list view
        LayoutInflater inflater2 = LayoutInflater.from(activity);
        ProgressBar progressBar = (ProgressBar) inflater2.inflate(
                                                                  R.layout.common_view_progressbar, null);
        ListView listView = (ListView) inflater2.inflate(
                                                         R.layout.common_view_listview, null);
        TextView emptyView = (TextView) inflater2
                .inflate(R.layout.common_view_empty, null).findViewById(
                                                                        R.id.common_tv_empty_message);
        emptyView.setText(R.string.food_list_empty_text);
        emptyView.setOnClickListener(new EmptyClickListener(this));
        // The TextView sits inside the inflated empty layout, so its parent, the whole layout, is
        // what ProgressListView shows when the list is empty.
        foodList.init(activity, listView, progressBar, (View) emptyView.getParent());

        // init() food tag list view
        tagAdapter = new FoodTagAdapter(activity, tagItems);
        tagList.setAdapter(tagAdapter);
        tagList.setOnItemClickListener(new FoodItemClickListener(this));

        // init() food list view
        foodItems = new ArrayList();
        foodAdapter = new FoodListAdapter(activity, foodItems);
        foodList.setAdapter(foodAdapter);
        foodList.setOnScrollListener(scrollListener);
        tagList.setOnScrollListener(tagScrollListener);
        return rootView;
    }

    /**
     * Balances addListener in onCreate, so OrderManager stops calling onFinished on this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OrderManager.getInstance().removeListener(this);
    }

    /**
     * The load starts only once the view exists, because the result writes into foodList,
     * tagAdapter and foodAdapter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadFoods();
    }
}
