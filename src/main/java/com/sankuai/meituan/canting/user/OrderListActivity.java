/*
 * Shows the user's orders in a ProgressListView. The list is grouped into an unsubmitted section
 * and a submitted section. onCreate builds the list views and adapter, then fires a single request
 * whose callback hands the results to OrderListLoadRunnable, which fills the shared lists. Tapping
 * a row records selectedOrder and opens its details. When the detail screen reports a deletion,
 * onActivityResult removes that order from the list.
 */
package com.sankuai.meituan.canting.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.sankuai.meituan.canting.OrderListCallback;
import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.base.BaseActivity;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.order.model.Order;
import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.user.adapter.OrderAdapter;
import com.sankuai.meituan.canting.widget.listview.ProgressListView;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {

  private boolean      orderSelf;

  private int          pageIndex;
  private int          pageSize;

  /**
   * The adapter's backing list. It mixes real orders with header rows, which are Orders carrying
   * only a note. Row positions therefore index this list directly.
   */
  List                 orders              = new ArrayList();
  /**
   * Bucket filled by OrderListLoadRunnable before its contents are copied into orders under a
   * section header.
   */
  List                 unsubmittedOrders   = new ArrayList();
  List                 submittedOrders     = new ArrayList();

  ProgressListView     progressListView;
  OrderAdapter orderAdapter;

  private AdapterView.OnItemClickListener itemClickListener = new OrderListItemClickListener(this);

  private AbsListView.OnScrollListener    scrollListener    = new OrderListScrollListener(this);

  /**
   * Set by OrderListItemClickListener on each tap and read in onActivityResult to know which row
   * to remove.
   */
  Order selectedOrder;

  private void loadOrderList() {
    OrderListCallback orderListLoadCallback = new OrderListCallback(this);

    progressListView.setLoading(true);
    // With orderSelf set the request uses type 2, otherwise type 0.
    int type = orderSelf ? 2 : 0;
    // The other numeric arguments are fixed, so the whole list is requested in one call. Loading
    // stays on until OrderListLoadRunnable or OrderListErrorRunnable turns it off.
    CantingApi.getOrderList(AppEnvironment.userId, 0, 500, 100,
       type, orderListLoadCallback);
  }

  @Override
  protected final void configureActionBar(ActionBar actionBar) {
    // set page title.
    titleResId = R.string.title_activity_order_list;
    showHomeUp = true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == Activity.RESULT_OK){
      String action = data.getStringExtra("action");
      if("delete order".equals(action)){
        // Removing and then notifying the adapter drops the cancelled order from the screen
        // without reloading the list.
        this.orders.remove(this.selectedOrder);
        orderAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(com.sankuai.meituan.canting.R.layout.user_activity_order_list);

    Intent intent = getIntent();
    if (intent != null) {
      this.orderSelf = intent.getBooleanExtra("orderSelf", false);
    }

    progressListView = ((ProgressListView) findViewById(R.id.order_list_view));

    LayoutInflater inflater = LayoutInflater.from(this);
    // These views are inflated without a parent and handed to init below.
    ProgressBar progressBar = (ProgressBar) inflater.inflate(
        R.layout.common_view_progressbar, null);
    ListView listView = (ListView) inflater.inflate(
        R.layout.common_view_listview, null);

    View emptyView = inflater.inflate(
        R.layout.common_view_empty, null);
    ((TextView) emptyView
        .findViewById(R.id.common_tv_empty_message)).setText(R.string.order_list_empty_text);

    // The three views were inflated without a parent, so ProgressListView is the one that places
    // them and switches between list, spinner and empty message.
    this.progressListView.init(this, listView, progressBar, emptyView);

    // The adapter shares the orders list itself, so the runnables only mutate the list and call
    // notifyDataSetChanged.
    this.orderAdapter = new OrderAdapter(this, this.orders);
    progressListView.setAdapter(this.orderAdapter);

    progressListView.setOnItemClickListener(this.itemClickListener);
    progressListView.setOnScrollListener(this.scrollListener);

    // The load starts last, once the adapter and listeners exist, because the callback's runnable
    // writes into the adapter's list.
    loadOrderList();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
