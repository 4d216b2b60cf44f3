/*
 * Base for screens that draw their own title bar from the layout instead of using an action bar.
 * onCreate refreshes AppEnvironment's screen metrics and makes this activity the shared
 * appContext. The private helpers drive the title text, the right button title_right_btn, the
 * progress bar title_right_pb, and a progress dialog whose message is drawn in white. Views are
 * looked up by id on each call, so the layout must contain those ids.
 */
package com.sankuai.meituan.canting.base;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.support.AppEnvironment;

public abstract class BaseNoActionBarActivity extends FragmentActivity {
    /**
     * Latest dialog from showLoadingDialog or showProgressDialog; a new one replaces the
     * reference.
     */
    private ProgressDialog progressDialog;

    private void setTitleProgressVisible(final boolean isVisible) {
        final ProgressBar pb = (ProgressBar) findViewById(R.id.title_right_pb);
        if (isVisible) {
            pb.setVisibility(View.VISIBLE);
        } else {
            pb.setVisibility(View.GONE);
        }
    }

    private void showLoadingDialog() {
        progressDialog = ProgressDialog.show(this, "提示", "获取信息中...");
        // The message is wrapped in a span from 0 to its full length, so the entire text is drawn
        // white.
        SpannableString ss = new SpannableString("获取信息中...");
        ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, "获取信息中...".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        progressDialog.setMessage(ss);
        progressDialog.setCancelable(true);
    }

    /**
     * INVISIBLE keeps the button's space in the title bar, unlike GONE.
     */
    private void hideRightButton() {
        ((Button) findViewById(R.id.title_right_btn)).setVisibility(View.INVISIBLE);
    }

    private void showLongToast(final String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    //--------------------------------------------------------------------------   private

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Each right-button setter makes the button visible again, undoing hideRightButton, before
     * applying its label or background and listener.
     */
    private void setRightButton(final String title, final View.OnClickListener listener) {
        final Button rightBtn = (Button) findViewById(R.id.title_right_btn);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(title);
        rightBtn.setOnClickListener(listener);
    }

    private void setTitleRes(final int resId) {
        ((TextView) findViewById(R.id.title_text)).setText(resId);
    }

    private void setRightButtonBackground(final int resId, final View.OnClickListener listener) {
        final Button rightBtn = (Button) findViewById(R.id.title_right_btn);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setBackgroundResource(resId);
        rightBtn.setOnClickListener(listener);
    }

    /**
     * Same white span as showLoadingDialog but over the caller's text; msg must be non-null
     * because its length bounds the span.
     */
    private void showProgressDialog(final String msg) {
        progressDialog = ProgressDialog.show(this, "提示", msg);
        SpannableString ss = new SpannableString(msg);
        ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        progressDialog.setMessage(ss);
        progressDialog.setCancelable(true);
    }

    private void setRightButtonTextRes(final int resId, final View.OnClickListener listener) {
        final Button rightBtn = (Button) findViewById(R.id.title_right_btn);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(resId);
        rightBtn.setOnClickListener(listener);
    }

    //--------------------------------------------------------------------------   override

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppEnvironment.initScreenMetrics(this);
        // As in BaseActivity, each created activity overwrites the shared appContext.
        AppEnvironment.appContext = this;
    }
}
