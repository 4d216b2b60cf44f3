/*
 * Verification screen, titled with the login string and given an up button, that shows the phone
 * number from the phone extra of its starting intent.
 */
package com.sankuai.meituan.canting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.sankuai.meituan.canting.base.BaseActivity;

public class VerifyActivity extends BaseActivity {

    /**
     * 手机号
     */
    private TextView phoneText;

    @Override
    protected final void configureActionBar(final ActionBar actionBar) {
        titleResId = R.string.title_login;
        showHomeUp = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // set view
        setContentView(R.layout.activity_verify);

        phoneText = (TextView) findViewById(R.id.phone_text);

        final Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, and setText(null) leaves the
        // field empty.
        if (intent != null) {
            phoneText.setText(intent.getStringExtra("phone"));
        }

    }
}
