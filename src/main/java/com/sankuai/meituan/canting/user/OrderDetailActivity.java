/*
 * Shows one order: its dishes as list rows between an inflated header and a footer holding the
 * total, time, dish count and table. onCreate reads orderId, poiId, poiName, status and origin
 * from the intent, builds the list and asks CantingApi.getOrderDetail for the order with an
 * OrderLoadCallback; showOrder then renders the order field into the footer and rows. The options
 * menu cancels or pays for the order, and close decides whether leaving also returns to
 * MainActivity.
 */
package com.sankuai.meituan.canting.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.sankuai.meituan.canting.AlipayChecker;
import com.sankuai.meituan.canting.MainActivity;
import com.sankuai.meituan.canting.OrderDetailCallback;
import com.sankuai.meituan.canting.OrderDetailDataCallback;
import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.base.BaseActivity;
import com.sankuai.meituan.canting.order.model.Order;
import com.sankuai.meituan.canting.order.model.OrderItem;
import com.sankuai.meituan.canting.support.CommonUtils;
import com.sankuai.meituan.canting.support.OrderConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    TextView                consumeText;

    TextView                dateText;

    TextView                dishCountText;

    private LinearLayout    bottomLayout;

    private Button          updateButton;

    private Button          orderButton;

    private ListView        dishList;

    /**
     * Row data for dishAdapter; each map holds a dish_name and a price entry, and showOrder adds
     * to it before notifying the adapter.
     */
    List<Map<String, Object>> dishItems;

    SimpleAdapter           dishAdapter;

    TextView                tableText;

    /**
     * Keys of each row map, matched by position to ITEM_VIEW_IDS: index 0 fills the dish name
     * view, index 1 the price view.
     */
    private static String[] ITEM_KEYS = new String[] { "dish_name", "price" };

    private static int[]    ITEM_VIEW_IDS = new int[] {
                                                                  R.id.order_confirm_dish_name,
                                                                  R.id.order_confirm_dish_price };

    /**
     * Possible values of the from extra; close only acts on FROM_SUBMIT_ORDER.
     */
    public static String    FROM_ORDER_LIST = "from_order_list";
    public static String    FROM_SUBMIT_ORDER = "from_submit_order";

    /**
     * Order identity from the intent; orderId and poiId default to 0 when absent and are sent as
     * they are to getOrderDetail.
     */
    long                    orderId;
    /**
     * Stays null until assigned; showOrder does nothing while it is null, and deleteOrder
     * serializes it.
     */
    Order                   order;
    long                    poiId;
    String                  poiName;

    /**
     * Order status from the intent, 0 when absent; it decides the footer and bottom-button layout
     * in onCreate.
     */
    private int             status;

    /** Item ids of the options menu, in the order of order_management_menu_array. */
    private static final int MENU_CANCEL = 1;
    private static final int MENU_PAY = 2;

    @Override
    protected final void configureActionBar(ActionBar actionBar) {
        Intent intent = getIntent();
        if (intent != null) {
            this.titleText = intent.getStringExtra("poiName");
        }
        showHomeUp = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_order_detail);

        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getLongExtra("orderId", 0);
            poiId = intent.getLongExtra("poiId", 0);
            poiName = intent.getStringExtra("poiName");
            status = intent.getIntExtra("status", 0);
        }

        updateButton = (Button) findViewById(R.id.update_btn);
        orderButton = (Button) findViewById(R.id.order_btn);

        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);

        dishItems = new ArrayList<Map<String, Object>>();

        dishAdapter = new SimpleAdapter(getApplicationContext(), dishItems,
                R.layout.order_confirm_list_item, ITEM_KEYS, ITEM_VIEW_IDS);

        dishList = (ListView) findViewById(R.id.order_confirm_dish_list);

        LayoutInflater inflater = LayoutInflater.from(this);

        TextView titleView = (TextView) inflater.inflate(R.layout.user_layout_order_detail_header,
                null);
        dishList.addHeaderView(titleView);

        LinearLayout footerView = (LinearLayout) inflater.inflate(
                R.layout.user_layout_order_detail_footer, null);

        consumeText = (TextView) footerView.findViewById(R.id.order_confirm_consume);

        dateText = (TextView) footerView.findViewById(R.id.order_confirm_date);

        dishCountText = (TextView) footerView.findViewById(R.id.order_confirm_count);

        tableText = (TextView) footerView.findViewById(R.id.order_confirm_table);

        dishList.addFooterView(footerView);
        // Header and footer views are added before setAdapter, which ListView requires on older
        // platform versions.
        dishList.setAdapter(dishAdapter);

        TextView timeTitleView = (TextView) footerView.findViewById(R.id.order_confirm_date_text);
        LinearLayout tableLayout = (LinearLayout) footerView.findViewById(R.id.table_layout);

        // Status 5 shows the edit and order buttons, labels the time as a save time and hides the
        // table row; any other status hides the buttons, labels it as an order time and shows the
        // table.
        if (status == 5) {
            bottomLayout.setVisibility(View.VISIBLE);
            timeTitleView.setText(R.string.order_confirm_save_time);
            tableLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.GONE);
            timeTitleView.setText(R.string.order_confirm_order_time);
            tableLayout.setVisibility(View.VISIBLE);
        }

        updateButton.setOnClickListener(new OrderEditClickListener(this));

        orderButton.setOnClickListener(new OrderScanClickListener(this));

        OrderLoadCallback callback = new OrderLoadCallback(this);
        CantingApi.getOrderDetail(orderId, poiId, 0, callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed through close, so the same origin check applies as for
        // the home button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void close() {
        Intent intent = getIntent();
        if (intent == null) {
            this.finish();
        }
        String from = intent.getStringExtra("from");
        // Coming from order submission, MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP,
        // which, when MainActivity is already in the task, closes the activities above it; every
        // other origin just finishes.
        if (FROM_SUBMIT_ORDER.equals(from)) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(mainIntent);
        }
        this.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The string array needs at least two entries: index 0 labels the cancel item, index 1 the
        // pay item.
        String[] actions = getResources().getStringArray(R.array.order_management_menu_array);
        menu.add(0, MENU_CANCEL, 0, actions[0]);
        menu.add(0, MENU_PAY, 1, actions[1]);
        return true;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
        case MENU_CANCEL:
            deleteOrder();
            return true;
        case MENU_PAY:
            payWithAlipay();
            return true;
        // Home falls through to default, so every branch, including unknown items, reports the
        // selection as handled.
        case android.R.id.home:
            close();
        default:
            return true;
        }
    }

    private void reloadOrderDetail() {
        OrderLoadCallback callback = new OrderLoadCallback(this);
        CantingApi.getOrderDetail(orderId, poiId, 0, callback);
    }

    void showOrder() {
        if (order != null) {
            List<OrderItem> items = order.items;
            // Footer values are the formatted total, submit time, number of order lines (not
            // summed quantities) and table name.
            consumeText.setText(getResources().getString(R.string.total_price,
                    CommonUtils.formatFloat(order.total)));
            Date time = order.submitTime;
            dateText.setText(CommonUtils.formatDateTime(time));
            dishCountText.setText(items.size() + "");
            tableText.setText(getResources().getString(R.string.order_self_table_unit,
                    order.deskName));

            for (OrderItem item : items) {
                Map<String, Object> itemInfo = new HashMap<String, Object>();
                // Rows show the label plus a quantity suffix only above 1, e.g. label Tea with
                // total 3 becomes Tea  X3; the price column is the ￥ sign, the formatted price, a
                // slash and the unit.
                StringBuilder sb = new StringBuilder(item.getLabel());
                int num = item.getTotal();
                if (num > 1) {
                    sb.append("  X").append(num);
                }
                itemInfo.put(ITEM_KEYS[0], sb.toString());
                itemInfo.put(ITEM_KEYS[1], "￥" + CommonUtils.formatFloat(item.getPrice()) + "/"
                        + item.getDetail().getUnit());
                dishItems.add(itemInfo);
            }
            dishAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts this screen with every extra that onCreate and close read; actFrom becomes the from
     * extra checked in close.
     */
    public static void launch(Activity context, long orderId, long poiId, String poiName,
            int status, String actFrom) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("poiId", poiId);
        intent.putExtra("poiName", poiName);
        intent.putExtra("status", status);
        intent.putExtra("from", actFrom);
        // For a result, so that the order list drops an order cancelled here.
        context.startActivityForResult(intent, 0);
    }

    private void deleteOrder() {
        OrderDetailCallback callback = new OrderDetailCallback(this);
        showProgressDialog("删除订单中。。。");
        try {
            // Sends the whole order as JSON to updateOrder with the default slots; a JSONException
            // is only printed and no request is made.
            CantingApi.updateOrder(order.toJsonObject().toString(), OrderConstants.defaultSlots,
                    callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void payWithAlipay() {
        // Pay type defaults to alipay and becomes alipaymobile when AlipayChecker reports
        // availability; the chosen type goes both to the request and to OrderDetailDataCallback.
        String paytype = "alipay";

        AlipayChecker checker = new AlipayChecker(this);

        if (checker.isAvailable()) {
            paytype = "alipaymobile";
        }

        OrderDetailDataCallback payCallback = new OrderDetailDataCallback(this, paytype);
        CantingApi.getPayView(orderId, "lalala", paytype, payCallback);
    }

    void pollPayment() {
        // Each call creates and starts a new PaymentPollingTask for this activity.
        PaymentPollingTask polling = new PaymentPollingTask(this);
        polling.execute();
    }

}
