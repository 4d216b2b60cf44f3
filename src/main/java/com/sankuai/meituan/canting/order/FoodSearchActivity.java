/*
 * Dish search screen: a list with an empty-view label shows the package-visible results through
 * FoodSearchAdapter, and a SearchView in the action bar drives the search. Query, close and
 * search-click events go to FoodSearchQueryListener, FoodSearchCloseListener and
 * NoOpClickListener, each built with this activity, and tapping a result goes to
 * SearchResultClickListener.
 */
package com.sankuai.meituan.canting.order;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.base.BackButtonListener;
import com.sankuai.meituan.canting.base.BaseActivity;
import com.sankuai.meituan.canting.order.adapter.FoodSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class FoodSearchActivity extends BaseActivity {
	private SearchView searchView;
	private ListView resultList;

	FoodSearchAdapter resultAdapter;
	List results;

	/**
	 * Applies the same listener setup as onCreateOptionsMenu, so searchView must already have been
	 * created there.
	 */
	private void setupSearchView() {
		searchView.onActionViewExpanded();
		searchView.setOnQueryTextListener(new FoodSearchQueryListener(this));
		searchView.setOnCloseListener(new FoodSearchCloseListener(this));
		searchView.setOnSearchClickListener(new NoOpClickListener(this));
	}

	@Override
	protected final void configureActionBar(ActionBar bar) {
		showHomeUp = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_activity_food_search);
		Button back = (Button) findViewById(R.id.back_btn);
		// The back button may be absent from the layout; a null lookup just skips the listener.
		if (back != null) {
			back.setOnClickListener(new BackButtonListener(this));
		}
		resultList = (ListView) findViewById(R.id.search_result_list);
		TextView empty = (TextView) findViewById(R.id.empty_list_text);
		// The empty label shows whenever the adapter has no rows, as at the start when results is
		// empty.
		resultList.setEmptyView(empty);
		results = new ArrayList();
		resultAdapter = new FoodSearchAdapter(this, results);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(new SearchResultClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The action bar's themed context makes the SearchView match the bar's styling.
		searchView = new SearchView(getSupportActionBar().getThemedContext());
		searchView.setQueryHint(getString(R.string.hint_search_bar));
		menu.add("Search").setIcon(R.drawable.ic_search)
				.setActionView(searchView)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		// Expanding right away opens the search field without a tap on the icon.
		searchView.onActionViewExpanded();
		searchView.setOnQueryTextListener(new FoodSearchQueryListener(this));
		searchView.setOnCloseListener(new FoodSearchCloseListener(this));
		searchView.setOnSearchClickListener(new NoOpClickListener(this));
		return true;
	}
}
