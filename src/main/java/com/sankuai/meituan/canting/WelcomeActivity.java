/*
 * Splash screen that asks CantingApi for the latest app version, sending the app name and a
 * VersionCheckCallback, each time it resumes. handleVersionInfo compares the installed versionCode
 * with the ShareInfo's type. When type is higher and a url is set, it shows an update dialog.
 * Otherwise goToMain opens MainActivity with a fade and finishes this screen.
 */
package com.sankuai.meituan.canting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.model.ShareInfo;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends Activity {
	/**
	 * 检查更新版本
	 */
	private void checkUpdate() {
		// 检查版本
		VersionCheckCallback callback = new VersionCheckCallback(this);
		// Runs from onResume, so every return to this screen repeats the check.
		CantingApi.checkAppVersion(getResources().getString(R.string.app_name),
				callback);
	}

	public final void goToMain() {
		startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
		overridePendingTransition(R.anim.fading_in, R.anim.fading_out);
		finish();
	}

	public final void handleVersionInfo(ShareInfo appVersion) {
		PackageManager pm = getPackageManager();
		int versionCode = 0;
		try {
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			versionCode = packageInfo.versionCode;
			new StringBuilder("versionCode").append(versionCode);
			// Example: installed 5 with type 6 and a non-empty url shows the dialog; type 5, or an
			// empty url, goes straight to main.
			if (versionCode < appVersion.type
					&& !TextUtils.isEmpty(appVersion.url)) {
				try {
					new AlertDialog.Builder(WelcomeActivity.this)
							.setTitle("提示")
							.setMessage("请更新到最新版本")
							.setPositiveButton(R.string.common_ok,
									new UpgradeClickListener(WelcomeActivity.this,
											appVersion))
							.setNegativeButton(R.string.common_cancel,
									new ActivityClickListener(WelcomeActivity.this))
							.create().show();
				} catch (Exception e) {
					Log.e("error",
							"activity doesn't exist.  "
									+ e.getLocalizedMessage());
				}

			} else {
				goToMain();
			}
		} catch (Exception e) {
			// Any failure here, such as NameNotFoundException or a null appVersion, is only
			// logged, and the splash screen stays up.
			Log.e("error", e.getLocalizedMessage());
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// set view
		setContentView(R.layout.activity_splash);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 检测更新
		checkUpdate();
	}

}
