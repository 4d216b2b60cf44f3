/*
 * Base for screens with an ActionBarSherlock action bar. In onCreate it calls the subclass's
 * configureActionBar, then applies the titleText, titleResId and showHomeUp settings. Subclasses
 * therefore set these before super.onCreate or inside configureActionBar. It also offers toast and
 * progress-dialog helpers and wires a layout back button to close. Selecting the home item
 * finishes the activity.
 */
package com.sankuai.meituan.canting.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.support.AppEnvironment;

public abstract class BaseActivity extends SherlockFragmentActivity {
    /**
     * Read once in onCreate; when both titleText and titleResId are set, titleResId wins because
     * it is applied second.
     */
    public String titleText;
    public int titleResId;
    /**
     * When true, onCreate turns the logo into an enabled home-up button; when false only the logo
     * icon is set.
     */
    public boolean showHomeUp;
    /**
     * Only the latest dialog is referenced; a new showProgressDialog call replaces the reference,
     * so dismissProgressDialog closes just that one.
     */
    private ProgressDialog progressDialog;

    //--------------------------------------------------------------------------   protected

    protected abstract void configureActionBar(com.actionbarsherlock.app.ActionBar actionBar);

    //--------------------------------------------------------------------------   public

    public void close() {
        finish();
    }

    public final void setTitleText(final String title) {
        this.titleText = title;
    }

    public final void showShortToast(final String msg, final int duration) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public final void setTitleRes(final int titleResId) {
        this.titleResId = titleResId;
    }

    public final void setShowHomeUp(final boolean showHomeUp) {
        this.showHomeUp = showHomeUp;
    }

    public final void showLongToast(final String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Does nothing when the current layout has no back_btn view, so it only works after the
     * content view is set.
     */
    public final void bindBackButton() {
        Button back = (Button) findViewById(R.id.back_btn);
        if (back != null) {
            back.setOnClickListener(new BackButtonListener(this));
        }
    }

    /**
     * The dialog is cancelable, so the user can close it without dismissProgressDialog being
     * called.
     */
    public final void showProgressDialog(final String msg) {
        this.progressDialog = ProgressDialog.show(this, "提示", msg);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(true);
    }

    /**
     * Does nothing when no dialog was ever shown, and ignores any exception thrown by dismiss.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception ex) {
            }
        }
    }

    //--------------------------------------------------------------------------   private

    private void setTitleFromResource(final int resId) {
        this.titleText = getResources().getString(resId);
    }

    private void setupActionBar() {
        com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();
        configureActionBar(actionBar);

        if (!TextUtils.isEmpty(titleText)) {
            actionBar.setTitle(titleText);
            actionBar.setDisplayShowTitleEnabled(true);
        }

        if (titleResId != 0) {
            actionBar.setTitle(titleResId);
            actionBar.setDisplayShowTitleEnabled(true);
        }

        if (showHomeUp) {
            actionBar.setIcon(R.drawable.actionbar_logo);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);
            actionBar.setDisplayHomeAsUpEnabled(true);

        } else {
            actionBar.setIcon(R.drawable.actionbar_logo);
        }
        actionBar.show();
    }

    private void setTitleViewText(final int resId) {
        ((TextView) findViewById(R.id.title_text)).setText(resId);
    }

    private void setTitleProgressVisible(final boolean isVisible) {
        final ProgressBar pb = ((ProgressBar) findViewById(R.id.title_right_pb));
        if (isVisible) {
            pb.setVisibility(View.VISIBLE);
        } else {
            pb.setVisibility(View.GONE);
        }
    }

    private void showLoadingDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    //--------------------------------------------------------------------------   override

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs for every created activity, so AppEnvironment.appContext ends up pointing at the
        // most recently created activity instead of the application.
        AppEnvironment.initScreenMetrics(this);
        AppEnvironment.appContext = this;

        final com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();
        // Called before the title fields are read, so a subclass may set titleText, titleResId or
        // showHomeUp here.
        configureActionBar(actionBar);

        if (!TextUtils.isEmpty(titleText)) {
            actionBar.setTitle(titleText);
            actionBar.setDisplayShowTitleEnabled(true);
        }

        if (titleResId != 0) {
            actionBar.setTitle(titleResId);
            actionBar.setDisplayShowTitleEnabled(true);
        }

        if (showHomeUp) {
            actionBar.setIcon(R.drawable.actionbar_logo);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);
            actionBar.setDisplayHomeAsUpEnabled(true);

        } else {
            actionBar.setIcon(R.drawable.actionbar_logo);
        }
        actionBar.show();
    }

    @Override
    public boolean onMenuItemSelected(final int featureId, final MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes directly rather than through close, and the event is still passed on
            // to the superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }
}
