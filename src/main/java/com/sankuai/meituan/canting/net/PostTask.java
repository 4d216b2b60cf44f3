/*
 * Sends one form POST through RequestManager.postSync on a worker thread after merging
 * CantingApi.commonParams into the caller's map, then turns the JSON object body into a callback.
 * An error object is reported first, then a nonzero code with its msg. Otherwise, when apiName is
 * non-empty, the registered parser builds the onSuccess value. Empty bodies, malformed JSON and
 * request exceptions yield the generic error message.
 */
package com.sankuai.meituan.canting.net;

import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.canting.response.ParserRegistry;
import com.sankuai.meituan.canting.response.ResponseParser;
import com.sankuai.meituan.canting.response.ResultCallback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class PostTask implements Runnable {
	private boolean isZip;
	private Map params;
	private String url;
	private ResultCallback callback;
	private RequestManager manager;
	private String apiName;

	PostTask(RequestManager manager, String apiType, Map params, String url, boolean isZip, ResultCallback callback) {
		this.manager = manager;
		this.apiName = apiType;
		this.params = params;
		this.url = url;
		this.isZip = isZip;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// trace messages are built but not logged
		new StringBuilder(" post request ").append(this.apiName).append(" : ").append(System.currentTimeMillis());

		try {
			// This changes the caller's map, and common values overwrite entries with the same
			// keys; a null params map throws here and reaches the outer catch as the generic
			// error.
			params.putAll(CantingApi.commonParams());
			String result = manager.postSync(url, params, isZip);
			new StringBuilder("response: ").append(result);
			if (TextUtils.isEmpty(result) && callback != null) {
				callback.onError("服务器错误，请稍后重试");
			}
			else {
				try {
					JSONObject obj = new JSONObject(result);
					int errorCode = obj.optInt("code");
					String msg = obj.optString("msg");
					JSONObject error = obj.optJSONObject("error");

					if (error != null && callback != null) {
						callback.onError(error.optString("message"));
					}
					else if (errorCode != 0 && callback != null) {
						callback.onError(msg);
					}
					else if (!TextUtils.isEmpty(apiName) && callback != null) {
						ResponseParser parser = ParserRegistry.getParser(apiName);
						callback.onSuccess(parser.parse(obj));
						new StringBuilder("post response ").append(apiName).append(" : ").append(System.currentTimeMillis());
					}
				}
				catch (JSONException e) {
					Log.e("error", "post json error: " + e.getLocalizedMessage());
					if (callback != null) {
						callback.onError("服务器错误，请稍后重试");
					}
				}
			}

		}
		catch (Exception e) {
			Log.e("error", "net error: " + e.getLocalizedMessage());
			if (callback != null) {
				callback.onError("服务器错误，请稍后重试");
			}
		}
	}
}
