/*
 * Fills the static fields of AppEnvironment when the process starts: device id, Wi-Fi MAC address,
 * version and app name, IP address, and the uuid, user id, poi id and token stored in SharedPrefs.
 * A uuid is registered through CantingApi when none is stored. It then installs CrashHandler with
 * itself as the callback, so a crash triggers onCrash, which saves the current OrderManager order.
 */
package com.sankuai.meituan.canting.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.support.SharedPrefs;
import com.sankuai.meituan.canting.support.UuidCallback;
import com.sankuai.meituan.canting.support.crash.CrashCallback;
import com.sankuai.meituan.canting.support.crash.CrashHandler;

import java.util.HashMap;

import org.json.JSONException;

public class AppApplication extends Application implements CrashCallback {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the Wi-Fi lookup and the SharedPrefs reads below go through
        // AppEnvironment.appContext.
        AppEnvironment.appContext = this;
        AppEnvironment.deviceIdCache = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
        AppEnvironment.deviceId = AppEnvironment.deviceIdCache;

        // Used when the Wi-Fi service or its connection info is unavailable; otherwise whatever
        // getMacAddress returns replaces it.
        String macAddress = "000000";
        if (AppEnvironment.appContext != null) {
            final WifiManager wism = (WifiManager) AppEnvironment.appContext.getSystemService(Context.WIFI_SERVICE);
            if (wism != null) {
                final WifiInfo wifiInfo = wism.getConnectionInfo();
                if (wifiInfo != null) {
                    macAddress = wifiInfo.getMacAddress();
                }
            }
        }
        AppEnvironment.macAddress = macAddress;

        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppEnvironment.versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppEnvironment.appName = getResources().getString(R.string.app_name);
        AppEnvironment.ipAddress = AppEnvironment.getIpAddress();
        // An empty default means no uuid was stored, which triggers registerUuid below.
        AppEnvironment.uuid = SharedPrefs.getString(AppEnvironment.appContext, "uuid", "");
        if (TextUtils.isEmpty(AppEnvironment.uuid)) {
            CantingApi.registerUuid(new UuidCallback());
        }
        AppEnvironment.listCache = new HashMap<String, Object>();
        AppEnvironment.userId = SharedPrefs.getLong(AppEnvironment.appContext, "userId", 0L);
        AppEnvironment.poiId = SharedPrefs.getLong(AppEnvironment.appContext, "poiId", 0L);
        AppEnvironment.sessionKey = SharedPrefs.getString(AppEnvironment.appContext, "token", "");

        // Installed last, after AppEnvironment.poiId is loaded, because onCrash builds its
        // preference key from it.
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        crashHandler.setCrashCallback(this);
    }

    @Override
    public final void onCrash() {
        // Saves only when the order holds at least one item, keyed by the poi id as text, e.g. poi
        // id 42 gives key "42"; a JSONException is printed and nothing is saved.
        final int number = OrderManager.getInstance().getTotalQuantity();
        if (number > 0) {
            try {
                SharedPrefs.putString(this, "" + AppEnvironment.poiId, OrderManager.getInstance().toJson().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
