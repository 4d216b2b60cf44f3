/*
 * Installs a single process-wide handler for uncaught exceptions that reports each crash to the
 * server before passing it on. init must run first: it stores the context and remembers the
 * previous default handler, which is called at the end of each crash. On a crash the handler
 * starts a toast thread and fills the shared crashInfo map with package, Build, time, telephony
 * and network values. It then turns the map plus stack traces into text and uploads it through
 * CantingApi with a RetryErrorCallback. That callback receives this handler and the text, and the
 * static helpers at the bottom let code outside re-send the log and track retryCount.
 */
package com.sankuai.meituan.canting.support.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.canting.RetryErrorCallback;
import com.sankuai.meituan.canting.net.CantingApi;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 *
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录
 * 发送错误报告.
 *
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static String TAG = "CrashHandler";


	/**
	 * Created eagerly at class load; the private constructor keeps this the only instance.
	 */
	private static CrashHandler INSTANCE = new CrashHandler();
	Context context;

	private Thread.UncaughtExceptionHandler defaultHandler;
	private CrashCallback callback;

	/**
	 * Shared across crashes, so a repeated key is overwritten. HashMap gives no fixed key order in
	 * the report.
	 */
	private Map crashInfo = new HashMap();

	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	/**
	 * Read and changed only through the static helpers below.
	 */
	private int retryCount = 0;

	private CrashHandler() {}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
		// The previous handler is kept so each crash still ends in the platform's default
		// handling.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public void setCrashCallback(CrashCallback callback){
		this.callback = callback;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// collectCrashInfo returns false only for a null throwable, and then the previous handler
		// runs directly.
		if (!collectCrashInfo(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			if(callback != null){
				callback.onCrash();
			}
			Log.d(TAG, "[[uncaughtException]] ", ex);
			try {
				// The one-second pause lets the toast thread and the upload run before the
				// previous handler is called.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				Log.e(TAG, "error : ", e);
			}
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private boolean collectCrashInfo(Throwable ex) {
	    if (ex == null) {
	        return false;
        }

		// Started first so the message appears while the report is gathered on this thread.
		new CrashToastThread(this).start();

		collectDeviceInfo(context);
		uploadCrashLog(buildReportText(ex));
		return true;
	}

	private String buildReportText(Throwable ex) {
		StringBuffer sb = new StringBuffer();
		// Each entry becomes a "key=value" line, followed by the full stack trace and then the
		// trace of each cause in the chain.
		for (Map.Entry entry : (Set<Map.Entry>) crashInfo.entrySet()) {
			String key = (String) entry.getKey();
			String value = (String) entry.getValue();
			sb.append(key + "=" + value + "\n");
		}
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		return sb.toString();
	}

	private void uploadCrashLog(String crashtext) {
		// The retry callback receives this handler and the same text, so a failed upload can be
		// sent again through sendCrashLog.
		CantingApi.uploadCrashLog(crashtext, new RetryErrorCallback(this, crashtext));
	}

	private void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				crashInfo.put("versionName", versionName);
				crashInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "an error occured when collect package info", e);
		}
		// Build's static fields are read by reflection with a null receiver. A field whose value
		// is null throws in toString; that is caught per field, so the failure skips only that
		// entry.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				crashInfo.put(field.getName(), field.get(null).toString());
				new StringBuilder().append(field.getName()).append(" : ").append(field.get(null));
			} catch (Exception e) {
				Log.e(TAG, "an error occured when collect crash info", e);
			}
		}
		// Any exception in this block, such as a missing permission or a null NetworkInfo, skips
		// the entries after it and is only logged.
		try {
			String time = dateFormat.format(new Date());
			crashInfo.put("CRASH_TIME", time);
			TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				String phoneNumber = tm.getLine1Number();
				crashInfo.put("PHONE_NUMBER", TextUtils.isEmpty(phoneNumber) ? "unknown" : phoneNumber);
				crashInfo.put("NETWORK_TYPE", getNetworkTypeName(tm.getNetworkType()));
				crashInfo.put("NETWOKR_OPERATOR", tm.getNetworkOperator());
			}
			ConnectivityManager conMan = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo.State mobile2 = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
			crashInfo.put("NETWOKR_CONNECTION_STATE", "network state: " + mobile2.toString());
			NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			crashInfo.put("WIFI_CONNECTION_STATE", "wifi state: " + wifi.toString());
		} catch (Exception e) {
			Log.e(TAG, "an error occured when collect crash info", e);
		}
	}

	private static String getNetworkTypeName(int networkType) {
		String typeName;
		// Codes not listed below, as well as NETWORK_TYPE_UNKNOWN itself, map to
		// "NETWORK_TYPE_UNKNOWN".
		switch (networkType) {
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				typeName = "NETWORK_TYPE_1xRTT";
				break;
			case TelephonyManager.NETWORK_TYPE_CDMA :
				typeName = "NETWORK_TYPE_CDMA";
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE :
				typeName = "NETWORK_TYPE_EDGE";
				break;
			case TelephonyManager.NETWORK_TYPE_EHRPD :
				typeName = "NETWORK_TYPE_EHRPD";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0 :
				typeName = "NETWORK_TYPE_EVDO_0";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A :
				typeName = "NETWORK_TYPE_EVDO_A";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_B :
				typeName = "NETWORK_TYPE_EVDO_B";
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS :
				typeName = "NETWORK_TYPE_GPRS";
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA :
				typeName = "NETWORK_TYPE_HSDPA";
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA :
				typeName = "NETWORK_TYPE_HSPA";
				break;
			case 15:
				typeName = "NETWORK_TYPE_HSPAP";
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA :
				typeName = "NETWORK_TYPE_HSUPA";
				break;
			case TelephonyManager.NETWORK_TYPE_IDEN :
				typeName = "NETWORK_TYPE_IDEN";
				break;
			case TelephonyManager.NETWORK_TYPE_LTE :
				typeName = "NETWORK_TYPE_LTE";
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS :
				typeName = "NETWORK_TYPE_UMTS";
				break;
			case TelephonyManager.NETWORK_TYPE_UNKNOWN :
				typeName = "NETWORK_TYPE_UNKNOWN";
				break;
			default:
				typeName = "NETWORK_TYPE_UNKNOWN";
		}
		return typeName;
	}

	public static void sendCrashLog(CrashHandler handler, String crashText) {
		handler.uploadCrashLog(crashText);
	}

	public static int getRetryCount(CrashHandler handler) {
		return handler.retryCount;
	}

	public static int incrementRetryCount(CrashHandler handler) {
		// Post-increment returns the count before adding one, so from 0 it returns 0 and leaves
		// the field at 1.
		return handler.retryCount++;
	}

	public static int resetRetryCount(CrashHandler handler, int count) {
		// The count argument is not read: the counter is always set to 0 and 0 is returned.
		handler.retryCount = 0;
		return 0;
	}

}
