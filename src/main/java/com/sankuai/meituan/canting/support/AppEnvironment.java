/*
 * Static process-wide state. init fills device, network, version and stored session values from
 * the given context and SharedPrefs, and the other methods read or reset them. appContext is set
 * by init and is needed by everything that touches SharedPrefs or UserDao, so init must run before
 * logout, savePoiId or clearUserSession. listCache is also created only by init, and the private
 * list helpers need it. Screen metrics come separately from initScreenMetrics and drive the image
 * and thumbnail suffix choices.
 */
package com.sankuai.meituan.canting.support;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import com.sankuai.meituan.canting.db.dao.UserDao;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.sankuai.meituan.canting.BitmapCacheTask;
import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.net.CantingApi;
import com.sankuai.meituan.canting.order.parser.OrderManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * 应用全局信息
 *
 */
public final class AppEnvironment {

    private static int pendingCount;
    public static Context appContext;
    /**
     * Loaded by init from the "token" preference; empty when none is stored.
     */
    public static String sessionKey;
    public static long userId;
    public static String deviceId;
    /**
     * Loaded by init from the "poiId" preference.
     */
    public static long poiId;
    /**
     * The Wi-Fi MAC found by init, or "000000".
     */
    public static String macAddress;
    public static String versionName;
    public static String appName;
    /**
     * Also serves as initScreenMetrics' has-run flag: any non-zero value stops it from measuring
     * again.
     */
    public static float screenDensity;
    /**
     * In pixels; read by getImageSizeSuffix and getThumbnailSuffix.
     */
    public static int screenWidth;
    public static String ipAddress;
    /**
     * Maps a key to the list grown by cacheList; null until init creates it.
     */
    public static Map listCache;
    public static String poiName;
    public static String uuid;
    /**
     * Set together with deviceId in init, to the same value.
     */
    public static String deviceIdCache;

    /**
     * Returns the first non-loopback IPv4 address over all interfaces, or "" when none is found or
     * enumeration fails.
     */
    public static String getIpAddress() {
        String ipaddress = "";
        try {
            Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces();
            // 遍历所用的网络接口
            // 得到每一个网络接口绑定的所有ip
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    // Interfaces and their addresses are taken in enumeration order, and a
                    // loopback or IPv6 address is passed over by the text test.
                    InetAddress ip = inet.nextElement();
                    // 看看能不能后去到ipv4的ip地址
                    if (!ip.isLoopbackAddress()
                            && InetAddressUtils.isIPv4Address(ip
                            .getHostAddress())) {
                        ipaddress = ip.getHostAddress();
                        return ipaddress.toString();
                    }
                }
            }
        } catch (SocketException e) {
            Log.e("WifiPreference IpAddress", e.toString());
        }
        return ipaddress;
    }

    private static List getCachedList(String key) {
        List result = null;
        // Returns null for an unknown key. Needs init to have created listCache.
        if (listCache.containsKey(key)) {
            result = (List) (listCache.get(key));
        }
        return result;
    }

    public static void savePoiId(long poiId){
        // Writes only the stored value; the poiId field keeps its old value until the next init.
        SharedPrefs.putLong(appContext, "poiId", poiId);
    }



    private static void cacheBitmap(long key, Bitmap value){
        // The key is sent as a string to getPoiInfo, and the bitmap travels with the callback.
        BitmapCacheTask cacheSaver = new BitmapCacheTask(value, key);
        CantingApi.getPoiInfo(String.valueOf(key), cacheSaver);
    }

    /**
     * Runs only while screenDensity is still 0, so later calls, including after rotation, keep the
     * first measured width.
     */
    public  static void initScreenMetrics(Activity activity) {
        if (screenDensity == 0 && activity != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // getMetrics fills in the default display's size and density as they are at this call.
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenDensity = displayMetrics.density;
            screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
        }
    }

    public static void init(Context context) {
        // Assigned first, because the Wi-Fi lookup and every SharedPrefs call below read
        // appContext.
        appContext = context;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId goes through the telephony service, and both fields get the same value.
        AppEnvironment.deviceId = deviceIdCache = tm.getDeviceId();

        String meid = "000000";
        if(null != appContext){
            // The same lookup as getMacAddressOrDefault, done inline.
            WifiManager wifimanager=(WifiManager)appContext.getSystemService(appContext.WIFI_SERVICE);
            if(wifimanager != null){
                WifiInfo wifiinfo = wifimanager.getConnectionInfo();
                if(wifiinfo != null) {
                    meid = wifiinfo.getMacAddress();
                }
            }
        }
        // Stays "000000" when there is no Wi-Fi manager or connection info.
        macAddress = meid;

        //versionName
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Left unchanged if the package lookup fails.
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Taken from resources, so it follows the locale in effect when init runs.
        appName = context.getResources().getString(R.string.app_name);
        // Read only here, so a later network change shows only after init runs again.
        ipAddress = getIpAddress();

        uuid = SharedPrefs.getString(appContext, "uuid", "");
        // Registration is asynchronous: uuid stays "" until UuidCallback stores the result.
        if(TextUtils.isEmpty(uuid)) {
            CantingApi.registerUuid(new UuidCallback());
        }
        // Every init replaces the map, discarding lists cached before.
        listCache = new HashMap();
        // 0 means no stored user or poi.
        userId = SharedPrefs.getLong(appContext, "userId", 0L);
        poiId = SharedPrefs.getLong(appContext, "poiId", 0L);
        // The session token is kept under the "token" key and read into sessionKey.
        sessionKey = SharedPrefs.getString(appContext, "token", "");
    }

    private static void cacheList(String key, List values) {
        // The first list stored under a key is the caller's own object, and later calls addAll
        // into it. It must therefore be modifiable, and the caller's list grows too.
        if(listCache.containsKey(key)){
            List list = (List)listCache.get(key);
            list.addAll(values);
        } else {
            // For example, cacheList("a", L1) then cacheList("a", L2) leaves L1 holding the items
            // of both, and getCachedList("a") returns L1.
            listCache.put(key, values);
        }
    }

    public static String getImageSizeSuffix() {
        // Starts at priceTier2, so only a measured width of at most 480 changes the result.
        String imageSizeSuffix = OrderConstants.priceTier2;
        // An unmeasured width (0) is treated like a wide screen. For example, 480 gives priceTier1
        // and 481 gives priceTier2.
        if (screenWidth == 0) {
            imageSizeSuffix =  OrderConstants.priceTier2;
        } else {
            if (screenWidth > 480) {
                imageSizeSuffix = OrderConstants.priceTier2;
            } else {
                imageSizeSuffix = OrderConstants.priceTier1;
            }
        }
        return imageSizeSuffix;
    }

    public static String getThumbnailSuffix() {
        String thumbnailSuffix = OrderConstants.priceTier5;
        // 0 (unmeasured) and widths of 720 or more give priceTier5, 320 or less gives priceTier3,
        // and anything between, e.g. 540, gives priceTier4.
        if (screenWidth == 0) {
            thumbnailSuffix = OrderConstants.priceTier5;
        } else {
            if (screenWidth >= 720) {
                thumbnailSuffix = OrderConstants.priceTier5;
            } else if (screenWidth <= 320) {
                thumbnailSuffix = OrderConstants.priceTier3;
            } else {
                thumbnailSuffix = OrderConstants.priceTier4;
            }
        }
        return thumbnailSuffix;
    }

    /**
     * 清除订单缓存
     */
    public static void clearOrderCache(){
        // OrderManager.newOrder runs first, then the cached lists are emptied; the map itself is
        // kept, so cacheList later starts fresh lists under the old keys.
        OrderManager.getInstance().newOrder();
        // listCache is null until init runs.
        if (listCache != null) {
            listCache.clear();
        }
    }

    public static void logout() {
        // UserDao is reached through appContext, so init must have run.
        UserDao.getInstance(appContext).clear();
        // The stored and the in-memory userId are both reset to 0, the value init reads as "no
        // user".
        SharedPrefs.putLong(appContext, "userId", 0L);
        AppEnvironment.userId = 0L;
        OrderManager.getInstance().newOrder();
    }

    private static String getMacAddressOrDefault() {
        // The result is "000000" when appContext is not set or Wi-Fi gives no manager or
        // connection info.
        String meid = "000000";
        if(null != appContext){
            WifiManager wifimanager=(WifiManager)appContext.getSystemService(appContext.WIFI_SERVICE);
            if(wifimanager != null){
                WifiInfo wifiinfo = wifimanager.getConnectionInfo();
                if(wifiinfo != null) {
                    meid = wifiinfo.getMacAddress();
                }
            }
        }
        return meid;
    }

    private static void clearCache() {
        // Empties the lists but keeps the map, and does nothing before init.
        if (listCache != null) {
            listCache.clear();
        }
    }

    private static void requestUuid() {
        // Starts the same registration that init starts for an empty uuid, whatever uuid holds
        // now.
        CantingApi.registerUuid(new UuidCallback());
    }

    /**
     * 清除用户登录状态
     */
    private static void clearUserSession() {
        // Same as logout, but the current order is kept.
        UserDao.getInstance(appContext).clear();
        // The stored value and the field both go to 0, so a later init also finds no user.
        SharedPrefs.putLong(appContext, "userId", 0L);
        AppEnvironment.userId = 0L;
    }

}
