/*
 * Collects a one-time snapshot of the app's version name, the build brand, serial and model, the
 * build fingerprint, and a text summary of telephony and connectivity state. These are held as
 * public fields of a lazily created single instance. All values are read in the constructor from
 * AppEnvironment.appContext, so that context must be set before the first getInstance call. Later
 * changes in network state are not reflected.
 */
package com.sankuai.meituan.canting.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

public final class DeviceInfo {

    private static DeviceInfo instance;
    private static final String TAG = "DeviceInfo";
    /**
     * Stays null if the package lookup fails; a package whose versionName is null gets the literal
     * text "null".
     */
    public String versionName;
    public String fingerprint;
    public String deviceModel;
    /**
     * Null when any step of the network probe throws; otherwise a sequence of labelled values,
     * each starting with a space.
     */
    public String networkInfo;

    private String info;

    private DeviceInfo() {
        this.collectDeviceInfo();
    }

    /**
     * Builds the instance on the first call and returns that same object afterwards.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            DeviceInfo deviceInfo = new DeviceInfo();
            instance = deviceInfo;
            return instance;
        }
        DeviceInfo deviceInfo = instance;
        return deviceInfo;
    }

    /**
     * Turns a TelephonyManager network type code into its constant name; codes not listed,
     * including NETWORK_TYPE_UNKNOWN itself, give "NETWORK_TYPE_UNKNOWN".
     */
    private static String networkTypeName(int type) {
        switch (type) {
        case TelephonyManager.NETWORK_TYPE_CDMA:
            return "NETWORK_TYPE_CDMA";
        case TelephonyManager.NETWORK_TYPE_EDGE:
            return "NETWORK_TYPE_EDGE";
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
            return "NETWORK_TYPE_EVDO_0";
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
            return "NETWORK_TYPE_EVDO_A";
        case TelephonyManager.NETWORK_TYPE_GPRS:
            return "NETWORK_TYPE_GPRS";
        case TelephonyManager.NETWORK_TYPE_HSDPA:
            return "NETWORK_TYPE_HSDPA";
        case TelephonyManager.NETWORK_TYPE_HSPA:
            return "NETWORK_TYPE_HSPA";
        case TelephonyManager.NETWORK_TYPE_UMTS:
            return "NETWORK_TYPE_UMTS";
        case TelephonyManager.NETWORK_TYPE_EHRPD:
            return "NETWORK_TYPE_EHRPD";
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
            return "NETWORK_TYPE_EVDO_B";
        case TelephonyManager.NETWORK_TYPE_HSPAP:
            return "NETWORK_TYPE_HSPAP";
        case TelephonyManager.NETWORK_TYPE_IDEN:
            return "NETWORK_TYPE_IDEN";
        case TelephonyManager.NETWORK_TYPE_LTE:
            return "NETWORK_TYPE_LTE";
        case TelephonyManager.NETWORK_TYPE_HSUPA:
            return "NETWORK_TYPE_HSUPA";
        case TelephonyManager.NETWORK_TYPE_1xRTT:
            return "NETWORK_TYPE_1xRTT";
        default:
            return "NETWORK_TYPE_UNKNOWN";
        }
    }

    private void collectDeviceInfo() {
        // Runs outside any try, so a null appContext throws out of the constructor and out of
        // getInstance.
        PackageManager pm = AppEnvironment.appContext.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(AppEnvironment.appContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                versionName = pi.versionName == null ? "null" : pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occured when collect package info", e);
        }
        deviceModel = Build.BRAND + " " + Build.SERIAL + " " + Build.MODEL;
        fingerprint = Build.FINGERPRINT;

        StringBuilder sb = new StringBuilder();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AppEnvironment.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                telephonyManager.getLine1Number();
                sb.append(" NETWORK_TYPE: ").append(networkTypeName(telephonyManager.getNetworkType()));
                sb.append(" NETWOKR_OPERATOR: ").append(telephonyManager.getNetworkOperator());
            }
            ConnectivityManager cm = (ConnectivityManager) AppEnvironment.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Types 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI. If a device has no
            // network of a type, getNetworkInfo returns null and the resulting exception is caught
            // below, which leaves networkInfo null and drops the partly built text.
            NetworkInfo.State mobile = cm.getNetworkInfo(0).getState();
            sb.append(" NETWOKR_CONNECTION_STATE: ").append(mobile.toString());
            NetworkInfo.State wifi = cm.getNetworkInfo(1).getState();
            sb.append(" WIFI_CONNECTION_STATE: ").append(wifi.toString());
            networkInfo = sb.toString();
        } catch (Exception ex) {
            Log.e(TAG, "an error occured when collect crash info", ex);
        }
    }
}
