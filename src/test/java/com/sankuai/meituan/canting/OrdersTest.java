/*
 * Exercises the user's order screens against the server object from AppTestCase. submit fills a
 * cart with two 18-priced dishes and sends it through CantingApi. detail opens OrderDetailActivity
 * with the extras the order list passes. Each test logs in with a fresh phone number, so the
 * server returns only that test's orders. The tests cover the saved and placed sections of My
 * Orders, putting a saved order back into the cart, cancelling, refusing unknown or foreign
 * orders, the web payment page, and paying through a bound payment service.
 */
package com.sankuai.meituan.canting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import backend.AlipayStandIn;

import com.google.zxing.client.android.CaptureActivity;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.order.FoodListActivity;
import com.sankuai.meituan.canting.order.model.Dish;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.response.ResultCallback;
import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.user.OrderDetailActivity;
import com.sankuai.meituan.canting.user.OrderListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class OrdersTest extends AppTestCase {
    /** Each test logs in with a number of its own, so that it sees its own orders only. */
    private static int phones = 0;

    private static void logInAnew() {
        // ++phones runs before formatting, so the first call gives "13700000001". Because the
        // counter is static, numbers stay distinct across this class's tests while the class is
        // loaded.
        logIn("137" + String.format("%08d", ++phones));
    }

    /** An order of two 麻婆豆腐 at 川味小馆, saved (0) or placed at table 8 (1); its id. */
    private static long submit(int submitType) {
        settle();
        // poiId is set before the order is built because the submission belongs to restaurant 1.
        // Adding the same dish twice makes one line of quantity 2, which later shows as "X2" and
        // as 36.
        AppEnvironment.poiId = 1;
        Dish tofu = dish(103, "麻婆豆腐", 18);
        OrderManager.getInstance().newOrder();
        OrderManager.getInstance().addDish(tofu, 1, "", "");
        OrderManager.getInstance().addDish(tofu, 1, "", "");
        OrderManager.getInstance().getOrder().deskNumber = "8";
        // The id comes back through a one-element array because the anonymous callback can only
        // write to effectively final locals. It stays 0 if onSuccess has not run by the next
        // settle, and onError fails the test at once.
        final long[] id = new long[1];
        CantingApi.submitOrder(submitType, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                id[0] = (Long) obj;
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        settle();
        // Emptying the cart after submitting means the next submit or screen starts from an empty
        // order.
        OrderManager.getInstance().newOrder();
        return id[0];
    }

    private static OrderDetailActivity detail(long id, int status) {
        // The status extra is passed as given, and FROM_ORDER_LIST marks the detail as opened from
        // the order list.
        Intent intent = new Intent().putExtra("orderId", id).putExtra("poiId", 1L).putExtra("poiName", "川味小馆")
                .putExtra("status", status).putExtra("from", OrderDetailActivity.FROM_ORDER_LIST);
        return open(OrderDetailActivity.class, intent);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first WebView under view, or null. For a view that is
     * not a group, the instanceof check in the loop condition ends the loop at once.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void myOrdersListsSavedAndPlacedOrdersUnderTheirHeadersAndOpensOne() {
        logInAnew();
        long saved = submit(0);
        long placed = submit(1);
        server.order(placed).remove("total"); // listed and shown all the same
        OrderListActivity list = open(OrderListActivity.class, new Intent().putExtra("orderSelf", true));
        ListView rows = (ListView) ((ViewGroup) list.findViewById(R.id.order_list_view)).getChildAt(0);
        // Four rows: the saved-orders label, the saved order, the placed-orders label and the
        // placed order.
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals(list.getString(R.string.unsubmit_order), text(rows.getAdapter().getView(0, null, rows), R.id.order_category));
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("川味小馆", text(row, R.id.poiNameText));
        assertEquals("￥36", text(row, R.id.totalPriceText));
        assertEquals(list.getString(R.string.submited_order), text(rows.getAdapter().getView(2, null, rows), R.id.order_category));

        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0); // a label opens nothing
        assertNull(shadowOf(list).getNextStartedActivityForResult());
        rows.performItemClick(row, 1, 1);
        // getNextStartedActivityForResult is used because the list opens the detail for a result.
        // The cancel test later depends on that result.
        Intent toDetail = shadowOf(list).getNextStartedActivityForResult().intent; // for a result
        assertEquals(OrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(saved, toDetail.getLongExtra("orderId", 0));
        OrderDetailActivity detail = open(OrderDetailActivity.class, toDetail);
        // 36 is two dishes at 18. bottom_layout shows for the saved order and is hidden for the
        // placed one below.
        assertEquals("￥36", text(detail.getWindow().getDecorView(), R.id.order_confirm_consume));
        assertTrue(detail.findViewById(R.id.bottom_layout).isShown());
        ListView dishes = (ListView) detail.findViewById(R.id.order_confirm_dish_list);
        assertEquals("麻婆豆腐  X2", text(dishes.getAdapter().getView(1, null, dishes), R.id.order_confirm_dish_name));

        OrderDetailActivity placedDetail = detail(placed, 1);
        assertFalse(placedDetail.findViewById(R.id.bottom_layout).isShown());
        assertEquals("8号桌", text(placedDetail.getWindow().getDecorView(), R.id.order_confirm_table));
    }

    @Test
    public void aSavedOrderGoesBackIntoTheCartToEditOrToScan() {
        logInAnew();
        long saved = submit(0);
        OrderDetailActivity detail = detail(saved, 5);
        // update_btn starts the menu with the restaurant name and loads the saved order, with the
        // same id and both dishes, into OrderManager.
        detail.findViewById(R.id.update_btn).performClick();
        assertEquals("川味小馆", started(detail, FoodListActivity.class).getStringExtra("poiName"));
        assertEquals(saved, OrderManager.getInstance().getOrder().id);
        assertEquals(2, OrderManager.getInstance().getTotalQuantity());

        OrderManager.getInstance().newOrder();
        // order_btn performs the same load after the cart was emptied, starts CaptureActivity and
        // sets poiId back to 1.
        detail.findViewById(R.id.order_btn).performClick();
        started(detail, CaptureActivity.class);
        assertEquals(saved, OrderManager.getInstance().getOrder().id);
        assertEquals(1L, AppEnvironment.poiId);
    }

    @Test
    public void cancellingAnOrderDropsItFromMyOrders() throws Exception {
        logInAnew();
        long placed = submit(1);
        OrderListActivity list = open(OrderListActivity.class, new Intent().putExtra("orderSelf", true));
        ListView rows = (ListView) ((ViewGroup) list.findViewById(R.id.order_list_view)).getChildAt(0);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent toDetail = started(list, OrderDetailActivity.class);
        OrderDetailActivity detail = open(OrderDetailActivity.class, toDetail);
        // item(detail, 1) is the cancel action. After settling, the server holds status 3 and the
        // detail is finishing.
        detail.onMenuItemSelected(0, item(detail, 1));
        settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.order(placed).getInt("status"));
        assertTrue(detail.isFinishing());
        // Robolectric does not hand results between activities by itself, so the detail's result
        // is fed to the list by hand. The list is then left with a single row.
        shadowOf(list).receiveResult(toDetail, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals(0, rows.getAdapter().getCount() - 1);
    }

    @Test
    public void anUnknownOrderOrAnotherUsersOrderIsRefused() throws Exception {
        logInAnew();
        long mine = submit(1);
        // An id the server does not know makes the detail show a toast and finish at once.
        OrderDetailActivity unknown = detail(9999, 1);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());

        OrderDetailActivity detail = detail(mine, 1);
        // After logging in as another user, cancelling the opened order fails with the same toast.
        // Its status stays 1 and the detail stays open.
        logInAnew();
        detail.onMenuItemSelected(0, item(detail, 1));
        settle();
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.order(mine).getInt("status"));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void payingOnThePayPageStaysUnpaidUntilTheOrderIsPaid() throws Exception {
        logInAnew();
        long placed = submit(1);
        OrderDetailActivity detail = detail(placed, 1);
        // item(detail, 2) is the pay action. It opens a dialog whose WebView loads the server's
        // pay page for this order.
        detail.onMenuItemSelected(0, item(detail, 2));
        settle();
        WebView page = findWebView(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        assertEquals(server.baseUrl() + "/pay/page?orderId=" + placed, shadowOf(page).getLastLoadedUrl());
        String callback = "http://callback.example/woodpecker?orderId=" + placed;

        // The callback URL is handed to the WebViewClient as if the page had navigated there.
        // While the server still has the order unpaid, nothing starts, even after a 1.5-second
        // wait and a settle.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, callback);
        Thread.sleep(1500);
        settle();
        assertNull(shadowOf(detail).getNextStartedActivity());

        server.markPaid(placed);
        // After markPaid, the same callback makes the detail start MainActivity.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, callback);
        settle();
        started(detail, MainActivity.class);
    }

    @Test
    public void withTheAlipayAppInstalledPaymentGoesThroughIt() {
        // Installing a package under the payment app's name and binding its service intent to the
        // binder returned by AlipayStandIn makes the pay action go through that service. The pay
        // action ends with the cancelled-payment toast.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        AlipayStandIn standIn = Robolectric.setupService(AlipayStandIn.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.eg.android.AlipayGphone.IAlixPay").setPackage("com.eg.android.AlipayGphone"),
                new ComponentName("com.eg.android.AlipayGphone", "AlipayStandIn"), standIn.onBind(null));
        logInAnew();
        long placed = submit(1);
        OrderDetailActivity detail = detail(placed, 1);
        detail.onMenuItemSelected(0, item(detail, 2));
        settle();
        assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());
    }
}
