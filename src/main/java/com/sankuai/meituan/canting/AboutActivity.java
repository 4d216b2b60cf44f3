/*
 * Shows a fixed screen by inflating the activity_about layout, with no further state or behavior.
 */
package com.sankuai.meituan.canting;

import android.app.Activity;
import android.os.Bundle;

public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }


}
