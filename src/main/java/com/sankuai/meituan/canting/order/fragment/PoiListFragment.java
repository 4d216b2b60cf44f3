/*
 * Lists shops returned by a keyword search. onCreate reports a view log through
 * CantingApi.reportLog. onCreateView assembles a ProgressListView from a progress bar, a
 * divider-free list with a footer and an empty view. It binds a PoiListAdapter over a fresh
 * poiItems list and calls loadPois with an empty keyword. PoiListCallback gets the search result,
 * row taps go to PoiItemClickListener and taps on the empty message go to ClearSearchListener.
 */
package com.sankuai.meituan.canting.order.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.base.BaseActivity;
import com.sankuai.meituan.canting.base.BaseFragment;
import com.sankuai.meituan.canting.model.CartItem;
import com.sankuai.meituan.canting.order.adapter.PoiListAdapter;
import com.sankuai.meituan.canting.widget.listview.ProgressListView;

import java.util.ArrayList;
import java.util.List;

public class PoiListFragment extends BaseFragment {

	ProgressListView poiList;
	/**
	 * Shared with poiAdapter, and replaced with a new list each time the view is built.
	 */
	List poiItems;
	PoiListAdapter poiAdapter;
	private LinearLayout rootView;

	private void initViews() {
		poiList = (ProgressListView) rootView.findViewById(R.id.order_poi_list);

		// init() poi list view
		LayoutInflater inflater = LayoutInflater.from(activity);
		ProgressBar progressBar = (ProgressBar) inflater.inflate(
				R.layout.common_view_progressbar, null);
		ListView listView = (ListView) inflater.inflate(
				R.layout.common_view_listview, null);
		listView.setDivider(getResources().getDrawable(R.color.transparent));
		LinearLayout footerView = (LinearLayout) LayoutInflater.from(activity)
				.inflate(R.layout.order_layout_poi_list_footer, null);
		listView.addFooterView(footerView);
		View emptyView = inflater.inflate(R.layout.common_view_empty, null);
		TextView emptyText = (TextView) emptyView
				.findViewById(R.id.common_tv_empty_message);
		emptyText.setText(R.string.poi_list_empty_text);
		emptyText.setOnClickListener(new ClearSearchListener(this));
		poiList.init(context, listView, progressBar, emptyView);

		poiItems = new ArrayList();
		poiAdapter = new PoiListAdapter(activity, poiItems);
		poiList.setAdapter(poiAdapter);
		poiList.setOnItemClickListener(new PoiItemClickListener(this));
		loadPois("");
	}

	/**
	 * These static accessors give the package's listener and callback classes this fragment's
	 * activity.
	 */
	public static BaseActivity activityOfPoiList(PoiListFragment fragment) {
		return fragment.activity;
	}

	public static BaseActivity activityOfPoiListItem(PoiListFragment fragment) {
		return fragment.activity;
	}

	/**
	 * setLoading(true) comes before the request, so progress shows until the callback answers. The
	 * keyword, including the empty start-up one, goes to searchPoi unchanged.
	 */
	final void loadPois(String keyword) {
		poiList.setLoading(true);
		CantingApi.searchPoi(keyword, new PoiListCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Logs that the shop list was viewed, stamped with System.currentTimeMillis().
		CartItem log = new CartItem(10000015,
				"view_poi_list", "view", System.currentTimeMillis());
		CantingApi.reportLog(log);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = (LinearLayout) inflater.inflate(
				R.layout.order_fragment_poi_list, container, false);
		poiList = (ProgressListView) rootView.findViewById(R.id.order_poi_list);

		// init() poi list view
		LayoutInflater inflater2 = LayoutInflater.from(activity);
		ProgressBar progressBar = (ProgressBar) inflater2.inflate(
				R.layout.common_view_progressbar, null);
		ListView listView = (ListView) inflater2.inflate(
				R.layout.common_view_listview, null);
		// A transparent drawable as the divider hides the row separators.
		listView.setDivider(getResources().getDrawable(R.color.transparent));
		LinearLayout footerView = (LinearLayout) LayoutInflater.from(activity)
				.inflate(R.layout.order_layout_poi_list_footer, null);
		// The footer is added before an adapter is set, which older ListView versions require.
		listView.addFooterView(footerView);
		View emptyView = inflater2.inflate(R.layout.common_view_empty, null);
		TextView emptyText = (TextView) emptyView
				.findViewById(R.id.common_tv_empty_message);
		emptyText.setText(R.string.poi_list_empty_text);
		emptyText.setOnClickListener(new ClearSearchListener(this));
		// The empty view passed here is the whole inflated layout, holding the message text.
		poiList.init(context, listView, progressBar, emptyView);

		poiItems = new ArrayList();
		poiAdapter = new PoiListAdapter(activity, poiItems);
		poiList.setAdapter(poiAdapter);
		poiList.setOnItemClickListener(new PoiItemClickListener(this));
		// The search starts inside onCreateView, so every view rebuild searches again with an
		// empty keyword.
		loadPois("");
		return rootView;
	}
}
