/*
 * Queues GET and POST requests on one shared thread pool and exposes the blocking calls the tasks
 * use. Each async method wraps its arguments in a task that calls back into postSync or getSync,
 * which delegate to the HttpRequester singleton. If the pool refuses a task, the callback gets the
 * generic error at once on the caller's thread.
 */
package com.sankuai.meituan.canting.net;

import android.content.Context;
import android.util.Log;

import com.sankuai.meituan.canting.response.ResultCallback;
import com.sankuai.meituan.canting.support.AppEnvironment;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RequestManager {
	private Context context;

	private static RequestManager instance = null;

	private Executor executor;

	private static Object lock = new Object();

	private RequestManager() {
		// Two core threads, up to five, idle extras end after 10 seconds, and at most 20 waiting
		// tasks; with 5 running and 20 queued, the 26th execute is rejected and handled by the
		// catch blocks below.
		executor = new ThreadPoolExecutor(2, 5, 10, TimeUnit.SECONDS, new LinkedBlockingDeque(20));
		// Read once, so the manager keeps whatever AppEnvironment held when it was first used.
		context = AppEnvironment.appContext;
	}

	public static RequestManager getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new RequestManager();
				}
			}
		}
		return instance;
	}

	public final String postSync(String url, Map params, boolean isZip) {
		return HttpRequester.getInstance(context).postRequest(url, params, isZip);
	}

	public final String getSync(String url, boolean isZip) {
		return HttpRequester.getInstance(context).getRequest(url, isZip);
	}

	public final void getAsync(String url, ResultCallback callback, String apiType, boolean isZip) {
		String commonParam = CantingApi.toQueryString(CantingApi.commonParams());
		// The url must already hold a query, since '&' is always appended: "list?id=1" becomes
		// "list?id=1&" followed by the common parameters.
		url = url + '&' + commonParam;

		try {
			executor.execute(new GetTask(this, apiType, url, isZip, callback));
		}
		catch (Exception e) {
			Log.e("error", "net excute error: " + e.getLocalizedMessage());
			if (callback != null) {
				callback.onError("服务器错误，请稍后重试");
			}
		}
	}

	private void postInternal(String url, Map param, ResultCallback callback, String requestType, boolean isZip) {
		try {
			// Uses ArrayPostTask, which expects an array body and adds no common parameters.
			executor.execute(new ArrayPostTask(this, url, param, isZip, callback, requestType));
		}
		catch (Exception e) {
			Log.e("error", "net excute error: " + e.getLocalizedMessage());
			if (callback != null) {
				callback.onError("服务器错误，请稍后重试");
			}
		}
	}

	public final void postAsync(String url, Map param, ResultCallback callback, String requestType, boolean isZip) {
		try {
			executor.execute(new PostTask(this, requestType, param, url, isZip, callback));
		}
		catch (Exception e) {
			Log.e("error", "net excute error: " + e.getLocalizedMessage());
			if (callback != null) {
				callback.onError("服务器错误，请稍后重试");
			}
		}
	}
}
