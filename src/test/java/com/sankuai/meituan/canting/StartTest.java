/*
 * Robolectric tests that drive the app's start-up and main screens against the backend reached
 * through `server`. Each test opens activities with the base class's helpers, acts on views,
 * dialogs or keys, and then asserts on texts, started intents and toasts. It also checks the
 * static state shared through AppEnvironment, ServerConfig, SharedPrefs and OrderManager. Tests
 * that change shared data (the seed's release or restaurant list, or the server base URL) put it
 * back in a finally block, so a failed assertion does not leave it changed.
 */
package com.sankuai.meituan.canting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.canting.order.FoodListActivity;
import com.sankuai.meituan.canting.order.model.Dish;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.support.CommonUtils;
import com.sankuai.meituan.canting.support.ServerConfig;
import com.sankuai.meituan.canting.support.SharedPrefs;
import com.sankuai.meituan.canting.support.crash.CrashHandler;
import com.sankuai.meituan.canting.user.UserActivity;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestCase {

    /**
     * The view with id order_poi_list is a container whose first child is the list itself, so the
     * list is taken as child 0 rather than found by id.
     */
    private static ListView poiList(MainActivity main) {
        return (ListView) ((android.view.ViewGroup) main.findViewById(R.id.order_poi_list)).getChildAt(0);
    }

    @Test
    public void appStartsThroughSplashToTheRestaurantList() {
        settle();
        // the uuid registered at start, and the crash handler installed
        assertEquals(36, AppEnvironment.uuid.length());
        // The "" default means a missing "uuid" entry in SharedPrefs fails this comparison instead
        // of matching an empty id.
        assertEquals(AppEnvironment.uuid, SharedPrefs.getString(AppEnvironment.appContext, "uuid", ""));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        // started yields the intent that welcome launched toward MainActivity, and the main screen
        // is opened with that same intent.
        MainActivity main = open(MainActivity.class, started(welcome, MainActivity.class));
        assertTrue(welcome.isFinishing());
        ListView list = poiList(main);
        assertEquals(3 + 1, list.getAdapter().getCount()); // three restaurants and the footer
        // getView with a null convertView inflates a fresh row for the first restaurant, so its
        // texts can be read without laying out or scrolling the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("川味小馆", ((TextView) row.findViewById(R.id.poi_name)).getText().toString());
        assertEquals("支持扫码自助下单", ((TextView) row.findViewById(R.id.poi_offer_info)).getText().toString());
    }

    @Test
    public void aNewerReleaseAsksToUpdate() throws Exception {
        // getJSONObject returns the nested object itself, not a copy, so the puts below change
        // what the version check answers.
        JSONObject release = server.seed().getJSONObject("releases").getJSONObject("餐厅点菜");
        try {
            // versionCode 2 together with a non-empty downloadUrl must make the welcome screen
            // show an update dialog, as the assertions that follow require.
            release.put("versionCode", 2).put("downloadUrl", "http://127.0.0.1/canting.apk");
            WelcomeActivity welcome = open(WelcomeActivity.class, null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(dialog);
            press(dialog, DialogInterface.BUTTON_POSITIVE);
            Intent download = shadowOf(welcome).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("http://127.0.0.1/canting.apk", download.getDataString());
            // The negative button is pressed on the same dialog afterwards: declining the update
            // must still carry the user on to MainActivity.
            press(dialog, DialogInterface.BUTTON_NEGATIVE);
            started(welcome, MainActivity.class);

            // newer, but without a url to fetch it from: straight on
            ShadowAlertDialog.reset();
            release.put("downloadUrl", "");
            started(open(WelcomeActivity.class, null), MainActivity.class);
            // reset() cleared the earlier dialog, so null here shows that this second welcome
            // screen showed none.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            // Puts back versionCode 1 and an empty url even when an assertion above fails, since
            // the seed object is shared.
            release.put("versionCode", 1).put("downloadUrl", "");
        }
    }

    @Test
    public void anEmptyListShowsItsTextAndATapReloads() throws Exception {
        JSONObject seed = server.seed();
        JSONArray restaurants = seed.getJSONArray("restaurants");
        // Only the reference is swapped: the original array is kept and put back right after the
        // screen opens, so only the first load sees no restaurants.
        seed.put("restaurants", new JSONArray());
        MainActivity main;
        try {
            main = open(MainActivity.class, null);
        } finally {
            seed.put("restaurants", restaurants);
        }
        TextView empty = (TextView) main.findViewById(R.id.common_tv_empty_message);
        assertTrue(empty.isShown());
        assertEquals(main.getString(R.string.poi_list_empty_text), empty.getText().toString());
        // The tap on the empty text reloads, and because the seed was already restored, the reload
        // finds three restaurants plus the footer row.
        empty.performClick();
        settle();
        assertFalse(empty.isShown());
        assertEquals(3 + 1, poiList(main).getAdapter().getCount());
    }

    @Test
    public void aServerErrorReachesTheToast() {
        String base = ServerConfig.getBaseUrl();
        try {
            // Appending /missing makes every request path unknown to the server, and the toast
            // must carry the server's own message for that.
            ServerConfig.setBaseUrl(base + "/missing");
            open(MainActivity.class, null);
            assertEquals("接口不存在", ShadowToast.getTextOfLatestToast());
            // a reply that isn't JSON (the stub's pictures) ends the load with the server error
            ServerConfig.setBaseUrl(base + "/img");
            open(MainActivity.class, null);
            assertEquals("服务器错误，请稍后重试", ShadowToast.getTextOfLatestToast());
        } finally {
            // The base URL is restored even on failure, because ServerConfig is static and
            // outlives this test.
            ServerConfig.setBaseUrl(base);
        }
    }

    @Test
    public void aRecreatedScreenKeepsOneFragment() {
        settle();
        // A nonzero poiId is set before FoodListActivity is built in the loop below.
        AppEnvironment.poiId = 1;
        for (Class<? extends android.app.Activity> screen : new Class[] {MainActivity.class, UserActivity.class, FoodListActivity.class}) {
            ActivityController<? extends android.app.Activity> controller = Robolectric.buildActivity(screen).setup();
            settle();
            // recreate() destroys and rebuilds the activity, and Android restores its saved
            // fragments. Expecting exactly one child in main_container catches a screen that adds
            // its fragment again on top of the restored one.
            controller.recreate();
            settle();
            // The screen's class name is the assertion message, so a failure says which screen
            // broke.
            assertEquals(screen.getSimpleName(), 1, ((android.view.ViewGroup) controller.get().findViewById(R.id.main_container)).getChildCount());
        }
    }

    @Test
    public void backAsksBeforeExitingAndTheUserItemOpensTheUserPage() {
        MainActivity main = open(MainActivity.class, null);
        // One dish is put in the cart so the test can check that confirming the exit empties it.
        OrderManager.getInstance().addDish(new Dish(), 1, "", "");
        // onKeyDown is called directly with a back key-down event. The screen must stay open until
        // the dialog's positive button confirms the exit.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        assertEquals(0, OrderManager.getInstance().getTotalQuantity());

        // A fresh MainActivity is opened because the previous one is finishing after the confirmed
        // exit.
        main = open(MainActivity.class, null);
        clickBar(main, "我的");
        started(main, UserActivity.class);
    }

    @Test
    public void aCrashKeepsTheCartAndReportsTheLog() throws Exception {
        settle();
        // Replaces whatever default handler start-up installed with a no-op before init runs, so
        // the test decides which handler is current when CrashHandler is set up.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { });
        CrashHandler handler = CrashHandler.getInstance();
        handler.init(AppEnvironment.appContext);
        // 42 is the SharedPrefs key under which the saved cart is looked for after the crash.
        AppEnvironment.poiId = 42;
        Dish dish = new Dish();
        dish.setName("米饭");
        OrderManager.getInstance().addDish(dish, 1, "", "");
        // The log count is taken before the crash so the check below can tell that a new entry
        // arrived.
        int logs = server.logs.size();

        // uncaughtException is called directly on the test thread with a made-up exception;
        // nothing is actually thrown.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        settle();

        assertTrue(SharedPrefs.getString(AppEnvironment.appContext, "42", "").contains("米饭"));
        // The crash report is expected to be the newest log entry.
        Map<String, String> log = server.logs.get(server.logs.size() - 1);
        assertTrue(server.logs.size() > logs);
        assertEquals("crash", log.get("type"));
        assertTrue(log.get("log").contains("boom"));
    }

    @Test
    public void theSettingScreenSetsTheServer() {
        String base = ServerConfig.getBaseUrl();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        EditText edit = (EditText) setting.findViewById(R.id.edit_env);
        Button use = (Button) setting.findViewById(R.id.edit_env_btn);
        try {
            // settingEditEnv toggles the URL editor: the first call shows it, and the second call,
            // after the new URL is applied, hides it again.
            setting.settingEditEnv(null);
            assertTrue(edit.isShown());
            // No request goes to this address here; only the stored base URL and the toast are
            // checked.
            edit.setText("http://127.0.0.1:9/woodpecker");
            use.performClick();
            assertEquals("http://127.0.0.1:9/woodpecker", ServerConfig.getBaseUrl());
            assertEquals("设置完成", ShadowToast.getTextOfLatestToast());
            setting.settingEditEnv(null);
            assertFalse(edit.isShown());
        } finally {
            ServerConfig.setBaseUrl(base);
        }
    }

    @Test
    public void pricesDropOnlyTrailingZeros() {
        // formatFloat keeps the fraction only when it is nonzero: 12.5 stays "12.5", 10.0 becomes
        // "10", and 0 gives "0" rather than an empty string.
        assertEquals("12.5", CommonUtils.formatFloat(12.5f));
        assertEquals("10", CommonUtils.formatFloat(10.0f));
        assertEquals("0.5", CommonUtils.formatFloat(0.5f));
        assertEquals("0", CommonUtils.formatFloat(0f));
    }
}
