/*
 * Base for Robolectric tests that run the app against a local stub backend. The backend starts
 * once per JVM and its URL is set before each test class, and the app's singletons are cleared
 * after each test. The static helpers open activities, follow started intents, press dialog
 * buttons, click action bar items and log in. settle is the synchronisation point: tests call it
 * after any action that reaches the server, so the worker's request and the main-thread callback
 * it posts have both run before the assertions.
 */
package com.sankuai.meituan.canting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.StubServer;

import com.sankuai.meituan.canting.support.ServerConfig;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the stub backend once and points the app at it, before the app itself starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Static, so it is shared by all subclasses and survives between test classes; the null check
     * in startBackend keeps it to a single start.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (server == null) {
            server = new StubServer(new File("stubs/seed.json")).start(0);
        }
        // This runs before every test class, even when the server already exists, so the URL is
        // set again each time.
        ServerConfig.setBaseUrl(server.baseUrl());
    }

    /**
     * The app's singletons keep the context they were made with; each test has a new app, so
     * they are dropped after each test, as a new process would start without them.
     */
    @After
    public void dropSingletons() throws Exception {
        // Every class listed must declare a static field named instance. Otherwise forName or
        // getDeclaredField throws and the test fails in teardown.
        String[] holders = {"com.sankuai.meituan.canting.net.RequestManager", "com.sankuai.meituan.canting.net.HttpRequester",
                "com.sankuai.meituan.canting.db.DatabaseProxy", "com.sankuai.meituan.canting.db.dao.UserDao",
                "com.sankuai.meituan.canting.db.dao.PoiDao", "com.sankuai.meituan.canting.order.parser.OrderManager",
                "com.sankuai.meituan.canting.db.dao.FoodDao", "com.sankuai.meituan.canting.db.dao.MenuCacheDao",
                "com.sankuai.meituan.canting.db.dao.OrderRecordDao"};
        for (String holder : holders) {
            Field field = Class.forName(holder).getDeclaredField("instance");
            field.setAccessible(true);
            // The target is null because the field is static.
            field.set(null, null);
        }
    }

    /** A dish as the menu has it. */
    protected static com.sankuai.meituan.canting.order.model.Dish dish(long id, String name, float price) {
        com.sankuai.meituan.canting.order.model.Dish dish = new com.sankuai.meituan.canting.order.model.Dish();
        dish.setFoodId(id);
        dish.setName(name);
        dish.setPrice(price);
        return dish;
    }

    /** Builds and resumes an activity from the intent another screen started it with. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through creation to resumed and visible; settle then lets any
        // request it started finish.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** The activity that the given one started last, checked for its class. */
    protected static Intent started(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent from the queue it returns, so a second call
        // finds the next one, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // The target is compared by class name, so an intent aimed at another screen fails here.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Clicks a dialog's button; the dialog hands the click on through the main looper. */
    protected static void press(android.app.AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An action bar item, as the menu hands it to onMenuItemSelected. */
    protected static com.actionbarsherlock.view.MenuItem item(Activity activity, int id) {
        // A free-standing item carrying only the id, with an empty title, for handlers that switch
        // on the id.
        return new com.actionbarsherlock.internal.view.menu.ActionMenuItem(activity, 0, id, 0, 0, "");
    }

    /** Clicks the shown action bar button that reads the given word; fails when none shows it. */
    protected static void clickBar(Activity activity, String word) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, word, android.view.View.FIND_VIEWS_WITH_TEXT);
        // Views that are not shown are dropped, so only a button the user could actually tap
        // counts.
        found.removeIf(view -> !view.isShown());
        // Exactly one match is required, with the word as the failure message, so an ambiguous
        // word fails as surely as a missing one.
        assertEquals(word, 1, found.size());
        found.get(0).performClick();
    }

    /** Logs in through the login screen with the code the stub "sent" by SMS. */
    protected static void logIn(String phone) {
        // The login screen is built on its own rather than started from another screen, so its
        // result goes nowhere.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(R.id.phone_edt)).setText(phone);
        // Requesting the code and settling lets the stub record a code for this phone before it is
        // read back.
        login.findViewById(R.id.get_capatcha).performClick();
        settle();
        ((android.widget.EditText) login.findViewById(R.id.capatcha_edt)).setText(server.codeFor(phone));
        login.findViewById(R.id.login).performClick();
        settle();
    }

    /**
     * Lets the worker threads answer, then runs what they posted to the main thread: waits until
     * the stub has been quiet for a while (at most ten seconds).
     */
    protected static void settle() {
        // Polls every 20 ms and runs the main looper on each poll. It stops once the stub has been
        // idle for 15 polls in a row (300 ms) or after 500 polls (10 s), and returns silently if
        // time runs out.
        for (int i = 0, quiet = 0; i < 500 && quiet < 15; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Wrapped as an unchecked exception so callers need not declare
                // InterruptedException.
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Any busy poll resets the streak, so a request that starts late restarts the 300 ms
            // wait.
            quiet = server.busy() ? 0 : quiet + 1;
        }
    }
}
