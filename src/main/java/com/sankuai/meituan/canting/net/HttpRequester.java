/*
 * Performs blocking HTTP GET and form POST calls with the Apache client and returns each body as a
 * string. When no network is connected or the status is not 200, both calls return a small JSON
 * object with code and msg instead of throwing, so callers parse every outcome the same way. Both
 * send the cookie saved in SharedPrefs under "cookie", but only postRequest refreshes it from
 * Set-Cookie headers. Marked gzip bodies are decoded, and other failures are rethrown unchecked.
 */
package com.sankuai.meituan.canting.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.canting.support.SharedPrefs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class HttpRequester {
	private Context context;
	/**
	 * volatile lets the double-checked creation in getInstance publish a fully built object to
	 * other threads.
	 */
	private static volatile HttpRequester instance;
	private static Object lock = new Object();
	private static String acceptEncoding = "Accept-Encoding";
	private static String gzipValue = "gzip, deflate";

	private HttpRequester(Context context) {
		this.context = context;
	}

	/**
	 * Only the first call's context is kept; later calls get the same instance whatever context
	 * they pass.
	 */
	public static HttpRequester getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new HttpRequester(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Returns true as soon as any network reports CONNECTED, not only the active one; a null
	 * context, service or list counts as offline.
	 */
	private boolean isNetworkAvailable() {
		if (context == null) {
			return false;
		}
		else {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
			if (connectivity == null) {
				return false;
			}
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info == null) {
				return false;
			}
			for (int i = 0; i < info.length; i++) {
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
			return false;
		}
	}

	public final String getRequest(String url, boolean isZip) {
		try {
			String result;
			// trace messages are built but not logged
			new StringBuilder("get url: ").append(url);
			if (!isNetworkAvailable()) {
				JSONObject obj = new JSONObject();
				obj.put("code", "999");
				obj.put("msg", "无法连接网络");
				result = obj.toString();
			}
			else {
				long startTime = System.currentTimeMillis();
				// A fresh client is built for each request, using the 10 second timeouts set in
				// createClient.
				DefaultHttpClient httpClient = createClient();
				HttpGet httpGet = new HttpGet(url);
				String cookie = SharedPrefs.get(context, "cookie", "");
				if (!TextUtils.isEmpty(cookie)) {
					httpGet.addHeader("cookie", cookie);
				}
				// This only asks for compression; whether to decode is decided later from the
				// response's Content-Encoding.
				if (isZip) {
					httpGet.addHeader(acceptEncoding, gzipValue);
					new StringBuilder("iszip == true   url: ").append(url);
				}
				HttpResponse httpResponse = httpClient.execute(httpGet);
				int statuCode = httpResponse.getStatusLine().getStatusCode();
				if (statuCode == 200) {
					boolean gzipResult = false;
					Header[] headers = httpResponse.getAllHeaders();
					for (int i = 0; i < headers.length; i++) {
						Header header = headers[i];
						// Both name and value must match exactly, so a value such as "x-gzip"
						// leaves the body read as plain UTF-8 text.
						if ("Content-Encoding".equals(header.getName()) && "gzip".equals(header.getValue())) {
							gzipResult = true;
							break;
						}
					}


					new StringBuilder("before unzip : ").append(System.currentTimeMillis());
					HttpEntity myEntity = httpResponse.getEntity();
					new StringBuilder("get url: ").append(url).append(" before unzip time: ")
							.append(System.currentTimeMillis() - startTime);
					if (gzipResult) {
						String unzipResult = decompress(myEntity);
						new StringBuilder("result: ").append(unzipResult);
						result = unzipResult;
					}
					else {
						result = EntityUtils.toString(myEntity, "UTF-8");
					}
					new StringBuilder("get url: ").append(url).append(" time: ")
							.append(System.currentTimeMillis() - startTime).append(" dataSize: ").append(result.length());

				}
				else {
					Log.e("error", "staus code != 200 " + statuCode);
					JSONObject obj = new JSONObject();
					obj.put("code", "998");
					obj.put("msg", "无法连接服务器，请稍后重试");
					Log.e("error", "status code != 200");
					result = obj.toString();
				}

			}

			return result;
		}
		catch (Throwable t) {
			// Any throwable, including an IOException from execute, leaves this method undeclared
			// and unwrapped; the task classes catch it as Exception.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Reads the gzip stream in 1024-byte chunks until read returns -1, then decodes the collected
	 * bytes as UTF-8. Any failure is logged and yields null, and both streams are closed in the
	 * finally block either way.
	 */
	private static String decompress(HttpEntity myEntity) {
		GZIPInputStream Ungzip = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			Ungzip = new GZIPInputStream(myEntity.getContent());
			String unzipResult = null;
			byte[] buffer = new byte[1024];
			while (true) {
				int offset = Ungzip.read(buffer);
				if (offset < 0) {
					break;
				}
				bos.write(buffer, 0, offset);
			}
			unzipResult = bos.toString("UTF-8");
			return unzipResult;
		}
		catch (Exception e) {
			Log.e("error", "unzip error" + e.getLocalizedMessage());
		}
		finally {
			try {
				bos.close();
				if (Ungzip != null) {
					Ungzip.close();
				}
			}
			catch (IOException e1) {
				Log.e("error", "unzip error" + e1.getLocalizedMessage());
			}
		}
		return null;
	}

	private static DefaultHttpClient createClient() {
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// Both values are milliseconds, so a stalled connect or read gives up after 10 seconds and
		// surfaces as an exception from execute.
		httpClient.getParams().setParameter("http.connection.timeout", 10000);
		httpClient.getParams().setParameter("http.socket.timeout", 10000);
		return httpClient;
	}

	public final String postRequest(String url, Map params, boolean isZip) {
		try {
			String result;
			// trace messages are built but not logged
			new StringBuilder("post url: ").append(url);
			if (!isNetworkAvailable()) {
				JSONObject obj = new JSONObject();
				obj.put("code", "999");
				obj.put("msg", "无法连接网络");
				result = obj.toString();
			}
			else {
				long startTime = System.currentTimeMillis();
				DefaultHttpClient httpClient = createClient();
				HttpPost httpPost = new HttpPost(url);

				String cookie = SharedPrefs.get(context, "cookie", "");
				if (!TextUtils.isEmpty(cookie)) {
					httpPost.addHeader("cookie", cookie);
				}
				if (isZip) {
					httpPost.addHeader(acceptEncoding, gzipValue);
				}

				// With null params no entity or Content-Type is set, and the POST goes out with an
				// empty body.
				if (params != null) {
					List nameValuePairs = new ArrayList();
					Iterator it = params.entrySet().iterator();

					while (it.hasNext()) {
						Entry entry = (Entry) it.next();
						// Keys and values must be Strings; anything else raises
						// ClassCastException, which sneakyThrow passes on to the caller.
						nameValuePairs.add(new BasicNameValuePair((String) entry.getKey(), (String) entry.getValue()));
					}

					httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

					new StringBuilder("params: ").append(nameValuePairs.toString());
				}

				HttpResponse httpResponse = httpClient.execute(httpPost);

				int statuCode = httpResponse.getStatusLine().getStatusCode();
				if (statuCode == 200) {
					boolean needUnzip = false;
					Header[] headers = httpResponse.getAllHeaders();
					String cookieHeader;
					for (int i = 0; i < headers.length; ++i) {
						Header header = headers[i];
						cookieHeader = header.getName();
						// The first segment starting with "_u" is stored, replacing any earlier
						// cookie. For "_u=abc; path=/" the segments are "_u=abc" and " path=/", so
						// "_u=abc" is saved; a later segment keeps its leading space and never
						// matches.
						if ("Set-Cookie".equals(cookieHeader)) {
							String cookies = header.getValue();
							String[] cookie2 = cookies.split(";");
							int j;
							for (j = 0; j < cookie2.length; ++j) {
								String cookie3 = cookie2[j];
								if (cookie3.startsWith("_u")) {
									new StringBuilder("cookie: ").append(cookie3);
									SharedPrefs.put(context, "cookie", cookie3);
									break;
								}
							}
						}

						// The cookie and gzip checks run on every header in the same pass, so
						// header order does not matter.
						if ("Content-Encoding".equals(cookieHeader) && "gzip".equals(header.getValue())) {
							needUnzip = true;
						}

						new StringBuilder("Header names: ").append(header.getName());
						new StringBuilder("Header Value: ").append(header.getValue());
					}
					new StringBuilder("post before unzip : ").append(System.currentTimeMillis());
					HttpEntity myEntity = httpResponse.getEntity();
					if (needUnzip) {
						result = decompress(myEntity);
					}
					else {
						result = EntityUtils.toString(myEntity, "UTF-8");
					}
					new StringBuilder("post url: ").append(url).append(" time: ")
							.append(System.currentTimeMillis() - startTime).append(" dataSize: ").append(result.length());

				}
				else {
					Log.e("error", "staus code != 200 " + statuCode);
					JSONObject obj = new JSONObject();
					obj.put("code", "998");
					obj.put("msg", "无法连接服务器，请稍后重试");
					result = obj.toString();
				}
			}

			return result;
		}
		catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable is thrown as is; the
		// return type only lets callers write throw.
		throw (T) thrown;
	}
}
