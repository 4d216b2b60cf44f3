/*
 * Shows orders in a ProgressListView. onCreateView builds it from a separately inflated list,
 * progress bar and empty view, with an OrderAdapter over this fragment's orders list. The adapter
 * keeps that same list object, so the list has to be changed in place; assigning a new list to the
 * field would leave the adapter on the old one. Row taps go to OrderItemClickListener, which reads
 * orders and writes selectedOrder before opening the detail screen.
 */
package com.sankuai.meituan.canting.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.base.BaseFragment;
import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.order.model.Order;
import com.sankuai.meituan.canting.user.adapter.OrderAdapter;
import com.sankuai.meituan.canting.widget.listview.ProgressListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 「订单」 列表
 */
public class OrderListFragment extends BaseFragment {
	/**
	 * rootView
	 */
	private LinearLayout rootView;

	private ProgressListView listView;
	private OrderAdapter adapter;

	private int pageIndex;
	private int pageSize;

	/**
	 * Package-private so OrderItemClickListener can index it with the tapped position.
	 */
	List orders = new ArrayList();

	/**
	 * Built during field initialisation with this fragment; it reads the fragment's fields only
	 * when a row is tapped.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new OrderItemClickListener(this);

	/**
	 * Set by OrderItemClickListener just before the detail screen starts.
	 */
	Order selectedOrder;

	/**
	 * The empty constructor the system calls when it makes the fragment anew.
	 */
	public OrderListFragment() {
	}

	/**
	 * constructor with the initial orders
	 */
	private OrderListFragment(List list) {
		// Copies the elements into the existing list object rather than keeping the caller's list.
		orders.clear();
		orders.addAll(list);
	}
	
	/**
	 * init list view
	 */
	private void initListView() {
		// rootView must already be inflated before this runs.
		listView = (ProgressListView) rootView.findViewById(R.id.order_list_view);

		LayoutInflater inflater = LayoutInflater.from(activity);
		ProgressBar progressView = (ProgressBar) inflater.inflate(R.layout.common_view_progressbar, null);
		ListView listImplView = (ListView) inflater.inflate(R.layout.common_view_listview, null);
		// A transparent divider leaves only a gap between rows.
		listImplView.setDivider(getResources().getDrawable(R.color.transparent));
		listImplView.setDividerHeight((int)(8.0F * AppEnvironment.screenDensity));
		
		View emptyView = inflater.inflate(R.layout.common_view_empty, null);
		TextView emptyMessageView = (TextView)emptyView.findViewById(R.id.common_tv_empty_message);
		emptyMessageView.setText(R.string.order_list_empty_text);
		
		listView.init(activity, listImplView, progressView, emptyView);
		adapter = new OrderAdapter(activity, orders);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(itemClickListener);
	}
	
	/*
	 * 「订单」 初始化视图
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// attachToRoot is false because the returned view is attached by the fragment framework.
		rootView = (LinearLayout) inflater.inflate(R.layout.user_fragment_order_list, container, false);
		
		listView = (ProgressListView) rootView.findViewById(R.id.order_list_view);
		
		LayoutInflater lInflater = LayoutInflater.from(activity);
		ProgressBar progressView = (ProgressBar) lInflater.inflate(R.layout.common_view_progressbar, null);
		ListView listImplView = (ListView) lInflater.inflate(R.layout.common_view_listview, null);
		listImplView.setDivider(getResources().getDrawable(R.color.transparent));
		// An 8 dp gap converted to pixels and truncated: a density of 2.0 gives 16 px, and 1.33
		// gives 10.64, truncated to 10.
		listImplView.setDividerHeight((int)(8.0F * AppEnvironment.screenDensity));
		
		View emptyView = lInflater.inflate(R.layout.common_view_empty, null);
		TextView emptyMessageView = (TextView)emptyView.findViewById(R.id.common_tv_empty_message);
		// The empty view shows this message when there are no orders.
		emptyMessageView.setText(R.string.order_list_empty_text);
		
		listView.init(activity, listImplView, progressView, emptyView);
		// The adapter gets the same orders object, so in-place changes to it reach the rows.
		adapter = new OrderAdapter(activity, orders);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(itemClickListener);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
