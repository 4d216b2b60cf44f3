/*
 * Settings screen for choosing the server base URL. settingEditEnv shows or hides a custom-URL
 * field together with its button. The other View-taking methods point ServerConfig at the typed,
 * production or development URL and confirm with a 设置完成 toast. Their View parameter matches the
 * signature of XML onClick handlers.
 */
package com.sankuai.meituan.canting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.sankuai.meituan.canting.base.BaseNoActionBarActivity;
import com.sankuai.meituan.canting.support.ServerConfig;

public class SettingActivity extends BaseNoActionBarActivity {
	private EditText envInput;
	private Button envButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setting);

		setTitle("设置");

		envInput = (EditText) findViewById(R.id.edit_env);
		envButton = (Button) findViewById(R.id.edit_env_btn);
	}

	public void settingEditEnv(View v) {
		// Both views toggle together; INVISIBLE keeps their space in the layout, unlike GONE.
		if (envInput.getVisibility() == View.VISIBLE) {
			envInput.setVisibility(View.INVISIBLE);
			envButton.setVisibility(View.INVISIBLE);
		} else {
			envInput.setVisibility(View.VISIBLE);
			envButton.setVisibility(View.VISIBLE);
		}
	}

	public void useEditEnv(View v) {
		ServerConfig.setBaseUrl(envInput.getEditableText().toString());
		Toast.makeText(getApplicationContext(), "设置完成", Toast.LENGTH_SHORT)
				.show();
	}

	public void useProductEnv(View v) {
		ServerConfig.useProdBaseUrl();
		Toast.makeText(getApplicationContext(), "设置完成", Toast.LENGTH_SHORT)
				.show();
	}

	public void useTestEnv(View v) {
		ServerConfig.useDevBaseUrl();
		Toast.makeText(getApplicationContext(), "设置完成", Toast.LENGTH_SHORT)
				.show();
	}

}
