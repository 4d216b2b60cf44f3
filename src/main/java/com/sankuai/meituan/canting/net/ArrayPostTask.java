/*
 * Runs one form POST through RequestManager.postSync on a worker thread and expects the body to be
 * a JSON array whose first element is the result object. When that object's success and code
 * fields both read as zero, the parser registered for apiName turns it into the onSuccess value.
 * Otherwise its msg goes to onError. Empty bodies, JSON errors and exceptions from the request all
 * end in the same generic error message.
 */
package com.sankuai.meituan.canting.net;

import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.canting.response.ParserRegistry;
import com.sankuai.meituan.canting.response.ResponseParser;
import com.sankuai.meituan.canting.response.ResultCallback;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ArrayPostTask implements Runnable {
	private Map params;
	private ResultCallback callback;
	private RequestManager manager;
	private String apiName;
	private String url;
	private boolean isZip;

	ArrayPostTask(RequestManager manager, String url, Map params, boolean isZip, ResultCallback callback, String apiName) {
		this.manager = manager;
		this.url = url;
		this.params = params;
		this.isZip = isZip;
		this.callback = callback;
		this.apiName = apiName;
	}

	@Override
	public final void run() {
		try {
			// The params go out exactly as given; unlike PostTask, no common parameters are merged
			// in.
			String result = manager.postSync(url, params, isZip);

			// trace message is built but not logged
			new StringBuilder("response: ").append(result);
			if (TextUtils.isEmpty(result) && callback != null) {
				callback.onError("服务器错误，请稍后重试");
			}
			else {
				try {
					// A body that is a JSON object fails here, such as the code "999" or "998"
					// object HttpRequester builds when offline or on a non-200 status, so the
					// callback gets the generic error instead of that object's msg.
					JSONArray resultObjs = new JSONArray(result);
					// An empty array or a first element that is not an object throws
					// JSONException, which reaches the callback as the generic server error.
					JSONObject obj = resultObjs.getJSONObject(0);
					int success = obj.optInt("success");
					int errorCode = obj.optInt("code");
					String msg = obj.optString("msg");
					if (success == 0 && errorCode == 0 || callback == null) {
						ResponseParser parser = ParserRegistry.getParser(apiName);
						callback.onSuccess(parser.parse(obj));
					}
					else {
						callback.onError(msg);
					}
				}
				catch (JSONException e) {
					Log.e("error", "json error: " + e.getLocalizedMessage());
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
