/*
 * Robolectric tests of the ordering flow against the stub server: the cart screen and its totals,
 * saving an order behind a login, ordering at a table by scanning its QR code and picking the
 * guest count on a wheel, option prices, and the wheel's drag handling. Most tests start from
 * openCart, which puts dishes into the shared OrderManager and opens the cart screen. They call
 * settle after every action that reaches the server. AppTestCase clears the singletons after each
 * test, so every test builds its own cart and order from nothing.
 */
package com.sankuai.meituan.canting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.StubServer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sankuai.meituan.canting.order.FoodCountUpdateActivity;
import com.sankuai.meituan.canting.order.FoodListActivity;
import com.sankuai.meituan.canting.order.FoodOrderSelfConfirmActivity;
import com.sankuai.meituan.canting.order.OrderResultActivity;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.user.OrderDetailActivity;
import com.sankuai.meituan.canting.widget.wheel.WheelView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CartTest extends AppTestCase {
    /**
     * The phone number every login here uses; the stub issues its code.
     */
    private static final String PHONE = "13900139000";

    /** 川味小馆's cart: two 麻婆豆腐 and one 米饭, as the menu fills it. */
    private static FoodCountUpdateActivity openCart() {
        // Lets any earlier request finish before the shared OrderManager is changed.
        settle();
        AppEnvironment.poiId = 1;
        AppEnvironment.poiName = "川味小馆";
        // Two adds of dish 103 plus one rice give 2 × 18 + 2 = 38 yuan over 3 portions, the totals
        // the cart tests expect.
        OrderManager.getInstance().addDish(dish(103, "麻婆豆腐", 18), 1, "", "");
        OrderManager.getInstance().addDish(dish(103, "麻婆豆腐", 18), 1, "", "");
        OrderManager.getInstance().addDish(dish(301, "米饭", 2), 1, "", "");
        // The offer text arrives in the intent, as it would from the menu screen.
        return open(FoodCountUpdateActivity.class, new Intent().putExtra("offerInfo", "指定菜品限时特价"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A camera frame (NV21) showing the QR code of the text. */
    private static byte[] frame(String text, Camera.Size size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 is a full-size luma plane followed by a half-size chroma plane, 1.5 bytes per
        // pixel; only the luma plane is written.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Dark modules become luma 0 and light ones 255, giving a black-on-white code at
                // the preview's size.
                data[y * size.width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return data;
    }

    @Test
    public void theCartListsTheDishesWithTotals() {
        FoodCountUpdateActivity cart = openCart();
        // ￥38 is 2 × 18 for the tofu plus 2 for the rice, over three portions.
        assertEquals("￥38", text(cart, R.id.order_tip_price_text));
        assertEquals("3", text(cart, R.id.order_tip_count_text));
        assertEquals("指定菜品限时特价", text(cart, R.id.food_offer_info));
        ListView list = (ListView) cart.findViewById(R.id.ordered_food);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("￥18/份", ((TextView) row.findViewById(R.id.ordered_food_price)).getText().toString());
        // Row 0 is the tofu: dropping one portion leaves 38 - 18 = 20.
        row.findViewById(R.id.dec_btn).performClick();
        assertEquals("￥20", text(cart, R.id.order_tip_price_text));
        row.findViewById(R.id.inc_btn).performClick();
        // Two increments take the portions from 2 back up to 4.
        row.findViewById(R.id.inc_btn).performClick();
        assertEquals("4", text(cart, R.id.order_tip_count_text));
    }

    @Test
    public void anEmptyCartOnlyToasts() {
        // The menu opens with the empty cart that the cleared singletons leave, so the finish
        // button only toasts.
        FoodListActivity menu = open(FoodListActivity.class, null);
        menu.findViewById(R.id.finish_btn).performClick();
        assertEquals("亲，请选择菜品~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savingLogsInFirstThenKeepsTheOrderInMyOrders() throws Exception {
        FoodCountUpdateActivity cart = openCart();
        // With no login, saving starts the login screen instead of saving.
        cart.saveOrderClick(null);
        // A cancelled login comes back to the cart with nothing saved.
        shadowOf(cart).receiveResult(started(cart, LoginActivity.class), Activity.RESULT_CANCELED, null);
        assertTrue(cart.findViewById(R.id.save_btn).isEnabled()); // login left: ready again
        cart.saveOrderClick(null);
        // The second try starts login again, and this time the login goes through the stub before
        // the result is delivered.
        Intent toLogin = started(cart, LoginActivity.class);
        logIn(PHONE);
        // The OK result lets the held-back save go on; settle waits for the server's answer before
        // the dialog is read.
        shadowOf(cart).receiveResult(toLogin, Activity.RESULT_OK, new Intent());
        settle();
        AlertDialog saved = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("菜单已保存至”我的订单“！", shadowOf(saved).getTitle().toString());
        // The id the server assigned is taken from the local order and looked up on the stub.
        long id = OrderManager.getInstance().getOrder().id;
        JSONObject order = server.order(id);
        assertEquals(5, order.getInt("status"));
        // The stub returns the total as text: 38.0 for the three portions.
        assertEquals("38.0", order.getString("total"));
        assertEquals(AppEnvironment.userId, order.getLong("userId"));
        // A finished save leaves the button enabled for another.
        assertTrue(cart.findViewById(R.id.save_btn).isEnabled());
    }

    @Test
    public void orderingAtTheTableScansTheCodeAndSubmitsWithTheGuests() throws Exception {
        // Logged in beforehand, so ordering at the table saves the order at once and then asks for
        // a scan.
        logIn(PHONE);
        FoodCountUpdateActivity cart = openCart();
        // Ordering at the table saves the order first, which gives it a server id before any scan.
        cart.orderSelfClick(null);
        settle();
        long id = OrderManager.getInstance().getOrder().id;
        assertNotEquals(0L, id);

        // The scanner is built from the intent the cart started, so it gets whatever extras the
        // cart set.
        ActivityController<CaptureActivity> scan = Robolectric.buildActivity(CaptureActivity.class, started(cart, CaptureActivity.class)).setup();
        // The camera comes from CaptureActivity's private field named camera, read by reflection
        // so the test can feed it frames.
        java.lang.reflect.Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scan.get());
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]); // no code in view yet
        // The blank frame decodes to nothing, so the scanner stays open.
        assertFalse(scan.get().isFinishing());
        // The code's URL carries the table in its deskNum and tableName query parameters, and
        // deskNum 8 reaches the confirm screen.
        shadowOf(camera).invokePreviewCallback(frame("http://127.0.0.1/desk?deskNum=8&tableName=A8", size));
        Intent toConfirm = started(scan.get(), FoodOrderSelfConfirmActivity.class);
        assertEquals("8", toConfirm.getStringExtra("deskNum"));

        FoodOrderSelfConfirmActivity confirm = open(FoodOrderSelfConfirmActivity.class, toConfirm);
        assertEquals("川味小馆", text(confirm, R.id.order_poi_text));
        // tableName A8 is shown with 号桌 after it.
        assertEquals("A8号桌", text(confirm, R.id.order_table_name_text));
        // The order's guest count starts at 2.
        assertEquals("2", text(confirm, R.id.order_customer_num_text));
        confirm.findViewById(R.id.order_customer_num_text).performClick();
        WheelView wheel = (WheelView) confirm.findViewById(R.id.customer_num_view);
        assertEquals(1, wheel.getCurrentItem()); // opens on the order's two guests
        // Since index 1 showed two guests, index 3 stands for four.
        wheel.setCurrentItem(3);
        confirm.findViewById(R.id.order_choose_count_btn).performClick();
        assertEquals("4", text(confirm, R.id.order_customer_num_text));

        // a cancelled confirm leaves the button ready for another try
        confirm.findViewById(R.id.order_confirm_btn).performClick();
        // Cancelling the dialog sends nothing, so the stub still holds the order as saved.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(confirm.findViewById(R.id.order_confirm_btn).isEnabled());
        assertEquals(StubServer.SAVED, server.order(id).getInt("status"));
        confirm.findViewById(R.id.order_confirm_btn).performClick();
        // The positive button submits with the scanned desk and the chosen guest count; settle
        // waits for the server.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        settle();
        JSONObject order = server.order(id);
        assertEquals(1, order.getInt("status"));
        // The stub now records desk 8 and four guests for the same order id.
        assertEquals("8", order.getString("deskNumber"));
        assertEquals(4, order.getInt("population"));
        // A submitted order empties the local cart.
        assertEquals(0, OrderManager.getInstance().getTotalQuantity());
        // The result dialog's positive button goes back to the main screen.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        started(confirm, MainActivity.class);
    }

    @Test
    public void confirmingLoggedOutGoesToLoginFirst() {
        FoodCountUpdateActivity cart = openCart();
        // The cart is seeded but nobody is logged in, and desk 3 comes straight in the intent.
        FoodOrderSelfConfirmActivity confirm = open(FoodOrderSelfConfirmActivity.class, new Intent().putExtra("deskNum", "3"));
        confirm.findViewById(R.id.order_confirm_btn).performClick();
        started(confirm, LoginActivity.class);
        // No confirmation dialog shows before the login.
        assertEquals(0, ShadowAlertDialog.getShownDialogs().size());
    }

    @Test
    public void theOrderResultOpensTheOrdersDetail() {
        // orderId 7 is passed on unchanged to the detail screen.
        OrderResultActivity result = open(OrderResultActivity.class, new Intent().putExtra("orderId", 7L));
        result.findViewById(R.id.btn_ok).performClick();
        assertEquals(7L, started(result, OrderDetailActivity.class).getLongExtra("orderId", 0));
    }

    @Test
    public void anOptionsPriceIsSubmittedAndCountsInTheTotal() throws Exception {
        logIn(PHONE);
        settle();
        AppEnvironment.poiId = 1;
        // addDish returns the order line. Its weight is submitted as the line's price and its
        // image text as the foodUnit, as the assertions below show.
        com.sankuai.meituan.canting.order.model.OrderItem big = OrderManager.getInstance().addDish(dish(102, "水煮鱼", 68), 1, "", "");
        big.setWeight(98);
        big.setImage("大份");
        OrderManager.getInstance().addDish(dish(301, "米饭", 2), 1, "", "");
        FoodCountUpdateActivity cart = open(FoodCountUpdateActivity.class, null);
        cart.saveOrderClick(null);
        settle();
        JSONObject order = server.order(OrderManager.getInstance().getOrder().id);
        JSONObject fish = order.getJSONArray("orderedFood").getJSONObject(0);
        assertEquals(98.0, fish.getDouble("price"), 0.001);
        assertEquals("大份", fish.getString("foodUnit"));
        // The total of 100 is 98 for the fish's option plus 2 for the rice, so the option price
        // replaces the 68 menu price.
        assertEquals("100.0", order.getString("total"));
    }

    @Test
    public void theServerRefusesASubmitWithoutALogin() {
        FoodCountUpdateActivity cart = openCart();
        // Order 0 goes straight through the API with no login, to check that the server's refusal
        // reaches the cart as a toast.
        com.sankuai.meituan.canting.net.CantingApi.submitOrder(0, new com.sankuai.meituan.canting.order.SaveOrderCallback(cart, false));
        settle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The refused submit leaves the save button enabled.
        assertTrue(cart.findViewById(R.id.save_btn).isEnabled());
    }

    @Test
    public void theGuestWheelTurnsByDraggingAndSettlesOnAGuestCount() {
        openCart();
        FoodOrderSelfConfirmActivity confirm = open(FoodOrderSelfConfirmActivity.class, new Intent().putExtra("deskNum", "3"));
        confirm.findViewById(R.id.order_customer_num_text).performClick();
        WheelView wheel = (WheelView) confirm.findViewById(R.id.customer_num_view);
        // getItemHeight divides this exact 250 px height by five.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 300, 250);
        // items are 50 px high; the finger moves up 135 px, slowly: nearer three items than two
        long t = android.os.SystemClock.uptimeMillis();
        // The finger goes down at y 200 and rises 27 px every 500 ms to y 65. Five steps of 27
        // make the 135 px drag, and the long gaps keep the motion from counting as a fling.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 150, 200, 0));
        for (int i = 1; i <= 5; i++) {
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 500, android.view.MotionEvent.ACTION_MOVE, 150, 200 - i * 27, 0));
        }
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 5000, android.view.MotionEvent.ACTION_UP, 150, 65, 0));
        // Idling two seconds of the main looper's clock runs every delayed step of the settling
        // animation.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // From index 1, moving up 135 px is -2.7 items, which rounds to -3, so the wheel settles
        // on index 1 + 3 = 4.
        assertEquals(4, wheel.getCurrentItem());
        // Settling on a whole item leaves no pixel offset.
        assertEquals(0, WheelView.getScrollingOffset(wheel));
        confirm.findViewById(R.id.order_choose_count_btn).performClick();
        // Index 4 stands for five guests, and the choose button writes that to the text and to the
        // order.
        assertEquals("5", text(confirm, R.id.order_customer_num_text));
        assertEquals(5, OrderManager.getInstance().getOrder().population);
    }
}
