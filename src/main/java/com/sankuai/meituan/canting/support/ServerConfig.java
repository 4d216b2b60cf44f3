/*
 * Holds the server base URL as mutable static state, together with relative endpoint paths.
 * baseUrl starts at the production host and can be switched to the production or development host,
 * or replaced with any string. Nothing checks the value, and because it is static the change
 * applies to every later reader in the process.
 */
package com.sankuai.meituan.canting.support;

public final class ServerConfig {

    /**
     * Preset hosts; useProdBaseUrl and useDevBaseUrl copy prodHost and devHost into baseUrl.
     */
    private static final String prodHost = "http://api.service.example/woodpecker";
    private static final String devHost = "http://192.168.4.224:9999/woodpecker";
    private static final String stagingHost = "http://203.0.113.10:8080/woodpecker";
    /**
     * Relative paths, each beginning with '/'; poiPrefix, orderListPath, orderPath and
     * userQueuePath also end with '/'.
     */
    private static String poiPrefix = "/poi/";
    private static String pollingPath = "/pay/polling";
    private static String feedbackPath = "/user/feedback";
    private static String orderListPath = "/order/orderlist/";
    private static String deskOrderListPath = "/deskorder/list";
    private static String appUpdateCheckPath = "/app/checkversion";
    @Deprecated
    private static String poiDataPath = "/poi/data";
    /**
     * Initialised with its own copy of the production literal rather than prodHost, so editing
     * prodHost alone changes what useProdBaseUrl sets but not the default.
     */
    private static String baseUrl = "http://api.service.example/woodpecker";
    private static String deskOrderPath = "/deskorder/order";
    private static String poiSearchPath = "/poi/search";
    private static String foodListByIdsPath = "/food/foodlistbyids";
    private static String foodListPath = "/food/list";
    private static String offerFoodPath = "/offer/food";
    private static String orderUpdatePath = "/order/update";
    private static String submitOrderPath = "/order/submit";
    private static String orderPath = "/order/";
    private static String updateDeskOrderPath = "/deskorder/update";
    private static String deskOrderIdlePath = "/deskorder/idle";
    private static String payPath = "/pay/pay";
    private static String foodCategoryPath = "/food/category";
    private static String registUuidPath = "/user/registUUID";
    private static String foodAllIdNamePath = "/food/allIdName";
    private static String loadFoodsPath = "/food/loadfoods";
    private static String logPath = "/log/c";
    private static String userLogPath = "/log/u";
    private static String recommendFoodsPath = "/food/recommendFoods";
    private static String loginCodePath = "/user/mobilelogincode";
    private static String userLoginPath = "/user/mobilelogin";
    private static String userqueryPath = "/waitqueue/query";
    private static String setRemindPath = "/waitqueue/setRemind";
    private static String userQueuePath = "/waitqueue/";

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Accepts any value, null included, and replaces the host for all later getBaseUrl calls until
     * another setter runs.
     */
    public static void setBaseUrl(String baseUrl) {
        ServerConfig.baseUrl = baseUrl;
    }

    public static void useProdBaseUrl() {
        baseUrl = prodHost;
    }

    public static void useDevBaseUrl() {
        baseUrl = devHost;
    }
}
