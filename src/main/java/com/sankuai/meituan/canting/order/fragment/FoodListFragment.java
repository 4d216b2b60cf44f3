/*
 * Hosts the food ordering screen: a ViewPager with recommended and all-foods tabs, and a bar with
 * the order total, item count and finish button. onCreate builds both child fragments once, keeps
 * the all-foods one in allFoodFragment and registers with OrderManager. onCreateView binds the
 * children to a CategoryPagerAdapter and a TabPageIndicator. updateSummary reads OrderManager's
 * totals once when the view is ready and again on every onFinished.
 */
package com.sankuai.meituan.canting.order.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.base.BaseFragment;
import com.sankuai.meituan.canting.order.adapter.CategoryPagerAdapter;
import com.sankuai.meituan.canting.order.parser.OrderCallback;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.support.CommonUtils;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class FoodListFragment extends BaseFragment implements
        OrderCallback {
    /**
     * Position 0 is the recommended tab and position 1 is all foods, matching tabTitles.
     */
    private List fragments;
    private RelativeLayout rootView;
    AllFoodListFragment allFoodFragment;
    /**
     * Kept in the same order as fragments, and both are handed to the pager adapter together.
     */
    private String[] tabTitles = new String[] { "推荐菜品", "全部菜品" };
    private TextView priceText;
    private TextView countText;
    private Button finishButton;

    private void initTabs() {
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(
                activity.getSupportFragmentManager(), fragments, tabTitles);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
        pager.setAdapter(adapter);

        TabPageIndicator indicator = (TabPageIndicator) rootView
                .findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        priceText = (TextView) rootView.findViewById(R.id.order_tip_price_text);
        countText = (TextView) rootView.findViewById(R.id.order_tip_count_text);
        finishButton = (Button) rootView.findViewById(R.id.finish_btn);
        finishButton.setOnClickListener(new CartClickListener(this));
    }

    /**
     * The price goes through CommonUtils.formatFloat into the food_price string. The count has ""
     * appended because setText with a bare int would treat it as a resource id.
     */
    private void updateSummary() {
        OrderManager manager = OrderManager.getInstance();
        priceText.setText(getResources().getString(
                R.string.food_price,
                CommonUtils.formatFloat(manager.getTotal())));
        countText.setText(manager.getTotalQuantity() + "");
    }

    @Override
    public final void onFinished() {
        updateSummary();
    }

    /**
     * The children are made here, not in onCreateView, so a rebuilt view reuses the same fragment
     * instances.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderManager.getInstance().addListener(this);
        fragments = new ArrayList();
        allFoodFragment = new AllFoodListFragment();
        fragments.add(new RecommendFoodListFragment());
        fragments.add(allFoodFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = (RelativeLayout) inflater.inflate(
                                                     R.layout.order_fragment_food_list, container, false);
        // The pager adapter runs on the activity's support FragmentManager.
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(
                activity.getSupportFragmentManager(), fragments,
                tabTitles);

        ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        TabPageIndicator indicator = (TabPageIndicator) rootView
                .findViewById(R.id.indicator);
        indicator.setViewPager(pager);

        priceText = (TextView) rootView.findViewById(R.id.order_tip_price_text);
        countText = (TextView) rootView.findViewById(R.id.order_tip_count_text);
        finishButton = (Button) rootView.findViewById(R.id.finish_btn);
        finishButton.setOnClickListener(new CartClickListener(this));
        return rootView;
    }

    /**
     * Balances the addListener in onCreate, so a destroyed fragment no longer gets onFinished
     * calls.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OrderManager.getInstance().removeListener(this);
    }

    /**
     * Fills the bar right away, so totals show before any order change arrives.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateSummary();
    }
}
