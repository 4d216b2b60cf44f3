/*
 * Shows one list of recommended foods. onCreateView inflates a ProgressListView, finds food_list
 * from it and sets that up with a progress bar, list and empty message. It then binds a
 * RecommendFoodAdapter over a new foodItems list. onViewCreated makes one request for up to
 * PAGE_LIMIT items from offset 0, and RecommendFoodCallback handles the reply. The fragment
 * listens to OrderManager from onCreate to onDestroy and redraws its rows in onFinished.
 */
package com.sankuai.meituan.canting.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.base.BaseActivity;
import com.sankuai.meituan.canting.base.BaseFragment;
import com.sankuai.meituan.canting.order.adapter.RecommendFoodAdapter;
import com.sankuai.meituan.canting.order.parser.OrderCallback;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.widget.listview.ProgressListView;

import java.util.ArrayList;
import java.util.List;

public class RecommendFoodListFragment extends BaseFragment implements
        OrderCallback {
    /**
     * One request asks for up to 500 items, so the list arrives in a single page.
     */
    private static final int PAGE_LIMIT = 500;
    private ProgressListView rootView;
    /**
     * Shared with foodAdapter, and replaced with a new list whenever the view is rebuilt.
     */
    List foodItems;
    RecommendFoodAdapter foodAdapter;
    ProgressListView foodList;
    private int offset = 0;
    private AbsListView.OnScrollListener scrollListener = new EmptyScrollListener(this);

    /**
     * These static accessors give the package's listener and callback classes this fragment's
     * activity.
     */
    public static BaseActivity activityOfRecommend(
            RecommendFoodListFragment fragment) {
        return fragment.activity;
    }

    private void initViews() {
        foodList = (ProgressListView) rootView.findViewById(R.id.food_list);

        // init() food list view
        LayoutInflater inflater = LayoutInflater.from(activity);
        ProgressBar progressBar = (ProgressBar) inflater.inflate(
                                                                 R.layout.common_view_progressbar, null);
        ListView listView = (ListView) inflater.inflate(
                                                        R.layout.common_view_listview, null);
        View emptyView = inflater.inflate(R.layout.common_view_empty, null);
        TextView emptyText = (TextView) emptyView
                .findViewById(R.id.common_tv_empty_message);
        emptyText.setText(R.string.food_list_empty_text);
        foodList.init(activity, listView, progressBar, emptyView);

        // init() food list view
        foodItems = new ArrayList();
        foodAdapter = new RecommendFoodAdapter(activity, foodItems);
        foodList.setAdapter(foodAdapter);
        foodList.setOnScrollListener(scrollListener);
    }

    private void loadMore() {
        RecommendFoodCallback callback = new RecommendFoodCallback(this);
        foodList.setLoading(true);
        CantingApi.getRecommendFoods(0, PAGE_LIMIT, callback);
    }

    public static BaseActivity activityOfRecommendItem(
            RecommendFoodListFragment fragment) {
        return fragment.activity;
    }

    /**
     * Called through the OrderManager registration, so rows redraw against the current order.
     */
    @Override
    public final void onFinished() {
        foodAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy, so a view made anew still follows the order.
        OrderManager.getInstance().addListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = (ProgressListView) inflater.inflate(
                                                       R.layout.order_fragment_recommend_food_list, container, false);
        // findViewById also checks rootView's own id, so this lookup works whether food_list is
        // the root or a child of it.
        foodList = (ProgressListView) rootView.findViewById(R.id.food_list);

        // init food list view
        LayoutInflater inflater2 = LayoutInflater.from(activity);
        ProgressBar progressBar = (ProgressBar) inflater2.inflate(
                                                                  R.layout.common_view_progressbar, null);
        ListView listView = (ListView) inflater2.inflate(
                                                         R.layout.common_view_listview, null);
        View emptyView = inflater2.inflate(R.layout.common_view_empty, null);
        TextView emptyText = (TextView) emptyView
                .findViewById(R.id.common_tv_empty_message);
        emptyText.setText(R.string.food_list_empty_text);
        // Here the whole inflated empty layout, not its text's parent, is passed as the empty
        // view.
        foodList.init(activity, listView, progressBar, emptyView);

        // init food list view
        foodItems = new ArrayList();
        foodAdapter = new RecommendFoodAdapter(activity, foodItems);
        foodList.setAdapter(foodAdapter);
        foodList.setOnScrollListener(scrollListener);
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
     * The request starts only after the view exists, because setLoading and the callback need
     * foodList already set up.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecommendFoodCallback callback = new RecommendFoodCallback(this);
        foodList.setLoading(true);
        CantingApi.getRecommendFoods(0, PAGE_LIMIT, callback);
    }
}
