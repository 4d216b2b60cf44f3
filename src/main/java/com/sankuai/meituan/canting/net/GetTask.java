/*
 * Performs one GET through RequestManager.getSync on a worker thread and turns the JSON object
 * body into a callback. An error object in the body is checked first, and its message goes to
 * onError. Next, a nonzero code sends msg to onError. Otherwise the parser registered for apiName
 * builds the onSuccess value. Empty bodies, malformed JSON and exceptions from the request each
 * yield the generic error message.
 */
package com.sankuai.meituan.canting.net;

import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.canting.response.ParserRegistry;
import com.sankuai.meituan.canting.response.ResponseParser;
import com.sankuai.meituan.canting.response.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class GetTask implements Runnable {
	private boolean isZip;
	private String url;
	private ResultCallback callback;
	private RequestManager manager;
	private String apiName;

	GetTask(RequestManager manager, String apiName, String url, boolean isZip, ResultCallback callback) {
		this.manager = manager;
		this.apiName = apiName;
		this.url = url;
		this.isZip = isZip;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// trace messages are built but not logged
		new StringBuilder("request ").append(this.apiName).append(" : ").append(System.currentTimeMillis());

		try {
			// The url already carries the common query parameters that RequestManager.getAsync
			// appended.
			String result = manager.getSync(url, isZip);
			new StringBuilder("response: ").append(result);

			if (TextUtils.isEmpty(result) && callback != null) {
				callback.onError("服务器错误，请稍后重试");
			}
			else {
				try {
					JSONObject obj = new JSONObject(result);
					// optInt also reads a numeric string, so the "999" or "998" objects
					// HttpRequester synthesizes reach the msg branch with their own message; a
					// missing code reads as 0.
					int errorCode = obj.optInt("code");
					String msg = obj.optString("msg");
					JSONObject error = obj.optJSONObject("error");

					if (error != null && callback != null) {
						callback.onError(error.optString("message"));
					}
					else if (errorCode != 0 && callback != null) {
						callback.onError(msg);
					}
					else {
						// The parser is chosen by apiName through ParserRegistry.
						ResponseParser parser = ParserRegistry.getParser(apiName);
						callback.onSuccess(parser.parse(obj));
						new StringBuilder("response ").append(this.apiName).append(" : ").append(System.currentTimeMillis());
					}

				}
				catch (JSONException e) {
					Log.e("error", "get json error: " + e.getLocalizedMessage());
					if (callback != null) {
						callback.onError("服务器错误，请稍后重试");
					}
				}
			}

		}
		catch (Exception e) {
			Log.e("error", "net error:" + e.getLocalizedMessage());
			if (callback != null) {
				callback.onError("服务器错误，请稍后重试");
			}
		}
	}
}
