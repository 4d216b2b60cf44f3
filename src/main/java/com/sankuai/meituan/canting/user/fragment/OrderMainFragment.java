/*
 * Builds the profile screen: a phone/login row, an order list entry, a feedback entry and a logout
 * button. Each control is wired to a listener class that keeps this fragment and uses its
 * activity, phoneText and exitButton. Each onResume rereads the stored user through refreshPhone,
 * which shows the masked phone and the logout button only when a phone is stored. Login is opened
 * with request code 105, and a successful result opens the verify screen with the returned phone.
 */
package com.sankuai.meituan.canting.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.sankuai.meituan.canting.db.dao.UserDao;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.VerifyActivity;
import com.sankuai.meituan.canting.base.BaseFragment;
import com.sankuai.meituan.canting.support.CommonUtils;

/**
 * 「我」
 */
public class OrderMainFragment extends BaseFragment {

	/**
	 * rootView
	 */
	private LinearLayout rootView;

	private TextView orderListText;
	private TextView feedbackText;
	/**
	 * 手机登陆布局
	 */
	private LinearLayout loginView;
	/**
	 * Package-private so LogoutConfirmListener can hide it after logout.
	 */
	Button exitButton;
	/**
	 * Package-private so LoginClickListener can read the shown phone text.
	 */
	TextView phoneText;

	/**
	 * Must equal the literal 105 that LoginClickListener and MyOrderClickListener pass to
	 * LoginActivity.launch; onActivityResult acts only on this code.
	 */
	private static final int REQUEST_LOGIN = 105;
	
	/**
	 * init UI components
	 */
	private void initViews() {
		// Does the same lookups and wiring as onCreateView; rootView must already be inflated.
		loginView = (LinearLayout) rootView.findViewById(R.id.login_view);
		phoneText = (TextView) rootView.findViewById(R.id.phoneNumText);
		orderListText = (TextView) rootView.findViewById(R.id.order_list_view);
		feedbackText = (TextView) rootView.findViewById(R.id.feedback_view);
		exitButton = (Button) rootView.findViewById(R.id.exit_btn);

		orderListText.setOnClickListener(new MyOrderClickListener(this));
		feedbackText.setOnClickListener(new FeedbackClickListener(this));
		loginView.setOnClickListener(new LoginClickListener(this));
		exitButton.setOnClickListener(new LogoutClickListener(this));
	}

	/**
	 * refresh user info
	 */
	final void refreshPhone() {
		// The user record's info field is used as the phone number.
		String phoneNum = UserDao.getInstance(activity).queryUser().info;

		// A null or empty phone shows the no_phone text and hides logout; otherwise the masked
		// number is shown and logout is visible.
		if (TextUtils.isEmpty(phoneNum)) {
			phoneText.setText(R.string.no_phone);
			exitButton.setVisibility(View.GONE);
		} else {
			phoneText.setText(CommonUtils.maskPhoneNumber(phoneNum));
			exitButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Nothing is reloaded here; the phone row is refreshed in onResume instead.
	 */
	@Override
	public final void refresh() {
		// do nothing
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled login or any other request code does nothing.
		if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
			String phone = data.getStringExtra("phone"); // 选择登录之后需要展示验证页面
			Intent intent = new Intent(activity, VerifyActivity.class);
			intent.putExtra("phone", phone);
			startActivity(intent);
		}
	}

	/*
	 * 「我」 初始化各组件
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		rootView = (LinearLayout) inflater.inflate(R.layout.user_fragment_main, container, false);

		loginView = (LinearLayout) rootView.findViewById(R.id.login_view);
		phoneText = (TextView) rootView.findViewById(R.id.phoneNumText);
		orderListText = (TextView) rootView.findViewById(R.id.order_list_view);
		feedbackText = (TextView) rootView.findViewById(R.id.feedback_view);
		exitButton = (Button) rootView.findViewById(R.id.exit_btn);

		// Listeners are created anew each time the view is built, each holding this fragment.
		orderListText.setOnClickListener(new MyOrderClickListener(this));
		feedbackText.setOnClickListener(new FeedbackClickListener(this));
		loginView.setOnClickListener(new LoginClickListener(this));
		exitButton.setOnClickListener(new LogoutClickListener(this));

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs each time the fragment returns to the foreground, for example after the login or
		// verify screen closes, so the row matches the stored user.
		refreshPhone();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
