/*
 * Hosts the "my order" screen. onCreate adds an OrderMainFragment to the main container under the
 * tag "order_main", or reuses one the framework restored. Every activity result is passed on to
 * that fragment.
 */
package com.sankuai.meituan.canting.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.base.BaseActivity;
import com.sankuai.meituan.canting.base.BaseFragment;
import com.sankuai.meituan.canting.user.fragment.OrderMainFragment;

public class UserActivity extends BaseActivity {
  private BaseFragment fragment;
  
  @Override
  protected final void configureActionBar(ActionBar actionBar) {
    // set page title.
    titleResId = R.string.title_activity_my_order;
    showHomeUp = true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The null check covers results arriving before onCreate has set the field; otherwise every
    // request code is handed to the fragment.
    if (fragment != null) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This layout is reused here for its main_container slot, which holds the fragment.
    setContentView(R.layout.order_activity_food_list);

    FragmentManager fm = getSupportFragmentManager();
    // A new OrderMainFragment is built unless the framework restored one, and the field always
    // refers to the one shown.
    fragment = (BaseFragment) fm.findFragmentByTag("order_main");
    if (fragment == null) {
      fragment = new OrderMainFragment();
      FragmentTransaction ft = fm.beginTransaction();
      // The tag is what lets findFragmentByTag find this fragment after the activity is recreated,
      // which avoids adding a second copy.
      ft.add(R.id.main_container, fragment,
          "order_main");
      ft.commit();
    }
  }
}
