/*
 * Builds and sends the app's HTTP requests. Each request method fills a fresh map of string
 * parameters, mostly from static AppEnvironment fields read at call time. It hands that map to the
 * RequestManager singleton together with a URL under ServerConfig.getBaseUrl(), the caller's
 * ResultCallback and a string label. Calls to getAsync carry their parameters in the URL, built by
 * toQueryString where there are any, while calls to postAsync pass the map itself. The request
 * methods are void, so results arrive only through the callback, and AppEnvironment must be filled
 * before any method that reads it is called.
 */
package com.sankuai.meituan.canting.net;

import android.os.Build;

import com.sankuai.meituan.canting.model.CartItem;
import com.sankuai.meituan.canting.order.parser.OrderManager;
import com.sankuai.meituan.canting.response.ResultCallback;
import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.support.DeviceInfo;
import com.sankuai.meituan.canting.support.ServerConfig;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class CantingApi
{
  /**
   * Never reassigned here. Each request passes either this value or its negation as the last
   * argument to RequestManager, so while it stays true that argument is true for some calls and
   * false for others.
   */
  private static boolean isGet = true;

  /**
   * Joins the map into key=value pairs separated by "&", URL-encoding the values but not the keys.
   * Every value must be a non-null String: the cast rejects other types and URLEncoder.encode
   * fails on null. Pair order follows the map's iteration order, which HashMap does not fix, and
   * an empty map gives an empty result.
   */
  public static String toQueryString(Map params)
  {
    StringBuffer retString = new StringBuffer();
    Set set = params.keySet();
    Iterator iterator = set.iterator();
    while (iterator.hasNext()) {
      String key = (String)iterator.next();
      String value = (String)params.get(key);
      // encode uses form encoding, so the value "a b" becomes a+b and "," becomes %2C.
      retString.append(key).append("=").append(URLEncoder.encode(value));
      // The separator is added only when another entry follows, so {pageNum=1, pageSize=20} yields
      // pageNum=1&pageSize=20 (in some order) with no trailing "&".
      if (iterator.hasNext())
        retString.append("&");
    }
    return retString.toString();
  }

  /**
   * Returns a new map on each call, holding userId as text (42 gives "42") and uuid as stored, so
   * callers can add to it.
   */
  public static Map commonParams() {
    Map params = new HashMap();
    params.put("_userId", "" + AppEnvironment.userId);
    params.put("_uuid", AppEnvironment.uuid);
    return params;
  }

  /**
   * Requests one page of recommended dishes for AppEnvironment.poiId. pageNum and pageSize are
   * sent as given, without range checks.
   */
  public static void getRecommendFoods(int pageNum, int pageSize, ResultCallback callback)
  {
    Map params = new HashMap();
    params.put("poiId", "" + AppEnvironment.poiId);
    params.put("pageNum", "" + pageNum);
    params.put("pageSize", "" + pageSize);
    params.put("version", "1.0");
    RequestManager.getInstance().getAsync(ServerConfig.getBaseUrl() + "/food/recommendFoods?" + toQueryString(params), callback, "get_recommend_food_list", isGet);
  }

  /**
   * Sends the order currently held by the OrderManager singleton as JSON text in "data".
   */
  public static void submitOrder(int submitType, ResultCallback callback)
  {
    Map params = new HashMap();
    try {
      params.put("data", OrderManager.getInstance().getOrder().toJsonObject().toString());
      params.put("submitType", "" + submitType);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    RequestManager.getInstance().postAsync(ServerConfig.getBaseUrl() + "/order/submit", params, callback, "submit", !isGet);
  }

  public static void getOrderList(long poiId, int pageNum, int pageSize, int status, int sourceCode, ResultCallback callback)
  {
    Map params = new HashMap();
    params.put("pageNum", "" + pageNum);
    params.put("pageSize", "" + pageSize);
    params.put("paymentStatus", "" + status);
    params.put("sourceCode", "" + sourceCode);
    // poiId goes into the path rather than the query, and status is sent as paymentStatus. For
    // example, poiId 7 gives
    // .../order/orderlist/7?pageNum=...&pageSize=...&paymentStatus=...&sourceCode=..., with the
    // pairs in map order.
    RequestManager.getInstance().getAsync(new StringBuilder().append(ServerConfig.getBaseUrl()).append("/order/orderlist/").append(poiId).append("?").append(toQueryString(params)).toString(), 
      callback, "get_order_list", isGet);
  }

  private static void getOrderedDeskList(long poiId, int pageNum, int pageSize, ResultCallback callback) {
    Map params = new HashMap();
    params.put("poiId", "" + poiId);
    params.put("pageNum", "" + pageNum);
    params.put("pageSize", "" + pageSize);
    RequestManager.getInstance().getAsync(ServerConfig.getBaseUrl() + "/deskorder/list?" + toQueryString(params), callback, "ordered_desk_list", !isGet);
  }

  private static void postDeskOrder(long poiId, int customerCount, Date arriveTime, String user, ResultCallback callback) {
    Map params = new HashMap();
    params.put("poiId", "" + poiId);
    // Formats the arrival time to minute precision in the device's default time zone, dropping
    // seconds. arriveTime must not be null.
    params.put("arriveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(arriveTime));
    params.put("customerCount", "" + customerCount);
    params.put("user", user);
    RequestManager.getInstance().postAsync(ServerConfig.getBaseUrl() + "/deskorder/order", params, callback, "post_order_desk", !isGet);
  }

  public static void getOrderDetail(long orderId, long poiId, int type, ResultCallback callback)
  {
    Map params = new HashMap();
    params.put("poiId", "" + poiId);
    params.put("type", "" + type);
    // orderId forms the last path segment, and poiId and type go into the query.
    RequestManager.getInstance().getAsync(ServerConfig.getBaseUrl() + "/order/" + orderId + "?" + toQueryString(params), callback, "get_order_detail", !isGet);
  }

  public static void getFoodList(long timestamp, ResultCallback callback) {
    Map params = new HashMap();
    params.put("poiId", "" + AppEnvironment.poiId);
    // timestamp is sent unchanged as its decimal text, so 0 gives timestamp=0.
    params.put("timestamp", "" + timestamp);
    params.put("version", "1.0");
    RequestManager.getInstance().getAsync(ServerConfig.getBaseUrl() + "/food/loadfoods?" + toQueryString(params), callback, "get_food_list", !isGet);
  }

  /**
   * Requests the payment view for orderId. summary, type and AppEnvironment.ipAddress become query
   * values, so they must be non-null Strings, as toQueryString requires.
   */
  public static void getPayView(long orderId, String summary, String type, ResultCallback callback) {
    Map params = new HashMap();
    params.put("poiId", "" + AppEnvironment.poiId);
    params.put("orderId", "" + orderId);
    params.put("summary", summary);
    params.put("type", type);
    params.put("ip", AppEnvironment.ipAddress);
    RequestManager.getInstance().getAsync(ServerConfig.getBaseUrl() + "/pay/pay?" + toQueryString(params), callback, "get_pay_view", !isGet);
  }

  private static void postIdleDesk(long poiId, Date time, ResultCallback callback) {
    Map params = new HashMap();
    params.put("poiId", "" + poiId);
    // Uses the same minute-precision format as postDeskOrder, so no seconds are sent.
    params.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time));
    RequestManager.getInstance().postAsync(ServerConfig.getBaseUrl() + "/deskorder/idle", params, callback, "post_idle_desk", !isGet);
  }

  /**
   * Posts a client log entry with device and app details from Build and AppEnvironment. The
   * CartItem fields go under renamed keys: count as code, title as action, code as category, type
   * as result and createdAt as time.
   */
  public static final void reportLog(CartItem c) {
    Map params = new HashMap();
    params.put("dType", Build.MODEL);
    params.put("dId", AppEnvironment.deviceIdCache);
    // dVersion joins the SDK level and the release name with an underscore.
    params.put("dVersion", Build.VERSION.SDK + "_" + Build.VERSION.RELEASE);
    params.put("appName", AppEnvironment.appName);
    params.put("appVersion", AppEnvironment.versionName);
    params.put("poiId", String.valueOf(AppEnvironment.poiId));
    params.put("customerId", "" + AppEnvironment.userId);
    params.put("uuid", AppEnvironment.uuid);
    params.put("code", "" + c.count);
    params.put("action", c.title);
    params.put("category", c.code);
    params.put("result", String.valueOf(c.type));
    params.put("time", String.valueOf(c.createdAt));
    params.put("clientType", "android");
    params.put("logType", "C");
    // Passes null for both the callback and the label, so the caller gets no result back.
    RequestManager.getInstance().postAsync(ServerConfig.getBaseUrl() + "/log/c", params, null, null, !isGet);
  }

  /**
   * Sends the cached device id, the MAC address and AppEnvironment.deviceId (under the imei key),
   * with the client type android.
   */
  public static void registerUuid(ResultCallback callback) {
    Map params = new HashMap();
    params.put("devid", AppEnvironment.deviceIdCache);
    params.put("mac", AppEnvironment.macAddress);
    params.put("imei", AppEnvironment.deviceId);
    params.put("ctype", "android");
    RequestManager.getInstance().postAsync(ServerConfig.getBaseUrl() + "/user/registUUID", params, callback, "get uuid", !isGet);
  }

  private static void getFoodPage(String poiId, int pageNum, int pageSize, ResultCallback callback) {
    Map params = new HashMap();
    params.put("poiId", poiId);
    params.put("pageNum", "" + pageNum);
    params.put("pageSize", "" + pageSize);
    RequestManager.getInstance().getAsync(ServerConfig.getBaseUrl() + "/food/list?" + toQueryString(params), callback, "get_food_list", isGet);
  }

  /**
   * data is passed through as given; poiId and type are added as text.
   */
  public static void updateOrder(String data, int type, ResultCallback callback) {
    Map params = new HashMap();
    params.put("poiId", "" + AppEnvironment.poiId);
    params.put("type", "" + type);
    params.put("data", data);
    RequestManager.getInstance().postAsync(ServerConfig.getBaseUrl() + "/order/update", params, callback, "update_order", !isGet);
  }

  private static void setWaitingRemind(String waitingNumber, int remindType, String remindNumber, int remindBeforeNo, ResultCallback callback) {
    Map params = new HashMap();
    params.put("poiId", String.valueOf(AppEnvironment.poiId));
    // String.valueOf turns a null waitingNumber or remindNumber into the text "null" instead of
    // failing.
    params.put("waitingNumber", String.valueOf(waitingNumber));
    params.put("remindType", String.valueOf(remindType));
    params.put("remindNumber", String.valueOf(remindNumber));
    params.put("remindBeforeNo", String.valueOf(remindBeforeNo));
    RequestManager.getInstance().postAsync(ServerConfig.getBaseUrl() + "/waitqueue/setRemind", params, callback, "set_remind", !isGet);
  }

  public static void getLoginCode(String mobile, ResultCallback callback) {
    Map params = new HashMap();
    params.put("mobile", mobile);
    RequestManager.getInstance().postAsync(ServerConfig.getBaseUrl() + "/user/mobilelogincode", params, callback, "get_login_code", !isGet);
  }

  private static void updateDeskOrder(String poiId, String data, int type, ResultCallback callback) {
    Map params = new HashMap();
    params.put("poiId", poiId);
    params.put("type", "" + type);
    params.put("data", data);
    RequestManager.getInstance().postAsync(ServerConfig.getBaseUrl() + "/deskorder/update", params, callback, "update_desk_order", !isGet);
  }

  /**
   * cityid is always the fixed value "1", and the device is identified by
   * AppEnvironment.deviceIdCache.
   */
  public static void mobileLogin(String mobile, String code, ResultCallback callback)
  {
    Map params = new HashMap();
    params.put("mobile", mobile);
    params.put("code", code);
    params.put("cityid", "1");
    params.put("deviceid", AppEnvironment.deviceIdCache);
    RequestManager.getInstance().postAsync(ServerConfig.getBaseUrl() + "/user/mobilelogin", params, callback, "login", !isGet);
  }

  /**
   * Packs the feedback and the device details into one JSON object and posts its serialized text
   * as the single data field. A JSONException from put propagates before anything is sent.
   */
  public static void sendFeedback(String contact, String feedback_type, String content, ResultCallback callback) throws JSONException
  {
    JSONObject json = new JSONObject();
    json.put("fromUser", "" + AppEnvironment.userId);
    json.put("userContact", contact);
    json.put("content", content);
    json.put("title", feedback_type);
    // ctime is the current time in epoch milliseconds, sent as text.
    json.put("ctime", "" + System.currentTimeMillis());
    json.put("phoneBrand", DeviceInfo.getInstance().deviceModel);
    json.put("phoneOs", "Android: " + DeviceInfo.getInstance().fingerprint);
    json.put("appVersion", DeviceInfo.getInstance().versionName);
    json.put("networkInfo", DeviceInfo.getInstance().networkInfo);
    // Concatenation turns a null uuid into the text "null".
    json.put("uuid", "" + AppEnvironment.uuid);

    Map params = new HashMap();
    params.put("data", json.toString());
    RequestManager.getInstance().postAsync(ServerConfig.getBaseUrl() + "/user/feedback", params, callback, "send_feedback", !isGet);
  }

  public static void getFoodByIds(List ids, ResultCallback callback)
  {
    // comma-separated id list
    StringBuilder builder = new StringBuilder();
    // Joins the ids with commas and no trailing comma: [3, 7, 9] gives "3,7,9", and a single id
    // gives just that id.
    int size = ids.size();
    for (int i = 0; i < size; i++) {
      if (i == size - 1) {
        builder.append(ids.get(i));
      }
      else {
        builder.append(ids.get(i)).append(",");
      }
    }

    Map params = new HashMap();
    params.put("poiId", "" + AppEnvironment.poiId);
    // toQueryString encodes the commas, so "3,7,9" goes out as ids=3%2C7%2C9.
    params.put("ids", builder.toString());
    RequestManager.getInstance().getAsync(ServerConfig.getBaseUrl() + "/food/foodlistbyids?" + toQueryString(params), callback, "get_food_by_id", !isGet);
  }

  public static void getAllFoodNames(ResultCallback callback) {
    Map params = new HashMap();
    params.put("poiId", "" + AppEnvironment.poiId);
    params.put("isNew", "1");
    RequestManager.getInstance().getAsync(ServerConfig.getBaseUrl() + "/food/allIdName?" + toQueryString(params), callback, "get_all_food_name", isGet);
  }

  private static void getFoodListByCategory(String category, int pageNum, int pageSize, ResultCallback callback)
  {
    Map params = new HashMap();
    params.put("poiId", "" + AppEnvironment.poiId);
    params.put("pageNum", "" + pageNum);
    params.put("pageSize", "" + pageSize);
    // categorys is left out entirely when category is null, since toQueryString cannot encode a
    // null value.
    if (category != null) {
      params.put("categorys", category);
    }
    RequestManager.getInstance().getAsync(ServerConfig.getBaseUrl() + "/food/list?" + toQueryString(params), callback, "get_food_list", !isGet);
  }

  public static void getPoiInfo(String poiId, ResultCallback callback) {
    Map params = new HashMap();
    params.put("poiId", poiId);
    // poiId travels only in the path; the URL carries no query string.
    RequestManager.getInstance().getAsync(ServerConfig.getBaseUrl() + "/poi/" + poiId, callback, "get_poi_info", !isGet);
  }

  public static void getOfferFoods(ResultCallback callback) {
    Map params = new HashMap();
    params.put("poiId", "" + AppEnvironment.poiId);
    RequestManager.getInstance().getAsync(ServerConfig.getBaseUrl() + "/offer/food?" + toQueryString(params), callback, "get_offer_food_list", !isGet);
  }

  public static void searchPoi(String condition, ResultCallback callback) {
    Map params = new HashMap();
    params.put("condition", condition);
    // condition is form-encoded, so a space becomes +.
    RequestManager.getInstance().getAsync(ServerConfig.getBaseUrl() + "/poi/search?" + toQueryString(params), callback, "poi_list", isGet);
  }

  private static void getQueueInfo(ResultCallback callback) {
    // Posts an empty map; the only input is AppEnvironment.poiId in the path.
    RequestManager.getInstance().postAsync(ServerConfig.getBaseUrl() + "/waitqueue/" + AppEnvironment.poiId, new HashMap(), callback, "get_queue_info", !isGet);
  }

  public static void checkAppVersion(String key, ResultCallback callback) {
    Map params = new HashMap();
    params.put("appKey", key);
    RequestManager.getInstance().postAsync(ServerConfig.getBaseUrl() + "/app/checkversion", params, callback, "update_info", !isGet);
  }

  private static void getFoodCategory(ResultCallback callback) {
    Map params = new HashMap();
    params.put("poiId", "" + AppEnvironment.poiId);
    RequestManager.getInstance().getAsync(ServerConfig.getBaseUrl() + "/food/category?" + toQueryString(params), callback, "get_food_category", !isGet);
  }

  /**
   * Posts the crash text with fixed source, level and type values, and passes null as the label.
   */
  public static final void uploadCrashLog(String log, ResultCallback callback) {
    Map params = new HashMap();
    params.put("source", "android");
    params.put("level", "error");
    params.put("log", log);
    params.put("type", "crash");
    RequestManager.getInstance().postAsync(ServerConfig.getBaseUrl() + "/log/u", params, callback, null, !isGet);
  }

  private static void queryQueue(String code, ResultCallback callback) {
    Map params = new HashMap();
    params.put("poiId", "" + AppEnvironment.poiId);
    params.put("waitingNumber", code);
    // waitingNumber is the caller's code and must be non-null for toQueryString.
    RequestManager.getInstance().getAsync(ServerConfig.getBaseUrl() + "/waitqueue/query?" + toQueryString(params), callback, "query_queue", !isGet);
  }
}
