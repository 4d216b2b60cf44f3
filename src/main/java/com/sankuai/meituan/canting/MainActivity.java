/*
 * Home screen. It shows the app name without an up button, places a PoiListFragment in
 * main_container on first creation, and inflates menu_main into the action bar. Back asks for
 * confirmation in a dialog whose OK button goes through ExitClickListener. The user menu item
 * opens UserActivity and reports a click log.
 */
package com.sankuai.meituan.canting;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.base.BaseActivity;
import com.sankuai.meituan.canting.model.CartItem;
import com.sankuai.meituan.canting.order.fragment.PoiListFragment;
import com.sankuai.meituan.canting.user.UserActivity;

public class MainActivity extends BaseActivity {

    @Override
    protected final void configureActionBar(final ActionBar actionBar) {
        titleResId = R.string.app_name;
        showHomeUp = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // The restaurant list fills main_container under the tag "dish", so other code can find it
        // by that tag. A recreated activity keeps the list the framework restored.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.add(R.id.main_container, new PoiListFragment(), "dish");
            fragmentManager.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        // Cleared first so repeated calls do not add menu_main's items twice.
        menu.clear();
        MenuInflater menuInflater = getSupportMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("确定退出吗?")
                            .setPositiveButton(R.string.common_ok, new ExitClickListener(this))
                            .setNegativeButton(R.string.common_cancel, null).create().show();
            // Returning true consumes Back, so the activity closes only from the dialog's OK
            // button; Cancel has a null listener and just closes the dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onMenuItemSelected(final int featureId, final MenuItem item) {

        // The base class handles the item first, but its return value is discarded.
        super.onMenuItemSelected(featureId, item);

        switch (item.getItemId()) {
            case R.id.menu_user:
                startActivity(new Intent(this, UserActivity.class));
                CantingApi.reportLog(new CartItem(30000002, "click_user_info", "click", System.currentTimeMillis()));
                return true;

            default:
                // Any other item goes to the base onOptionsItemSelected, whose result is returned.
                return super.onOptionsItemSelected(item);
        }
    }

}
