/*
 * Holds static order-related constants: a map from payment status codes to Chinese labels, table
 * state labels returned by stateLabel, five price tiers kept as decimal strings, and event and
 * action names. Values are assigned in field initializers or the static block when the class is
 * first loaded. The public fields are not final, so any code can change them for the whole
 * process.
 */
package com.sankuai.meituan.canting.support;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

/**
 * Suppresses the Android lint hint to use SparseArray for the Integer-keyed payStatusLabels map.
 */
@SuppressLint("UseSparseArrays")
public final class OrderConstants {

    public static int defaultSlots;
    public static String priceTier1;
    public static String priceTier2;
    public static String priceTier3;
    public static String priceTier4;
    public static String priceTier5;
    /**
     * Raw map from Integer codes 0 to 3 to labels for awaiting payment, awaiting use, used and
     * cancelled; any other code has no entry, so get returns null.
     */
    private static Map payStatusLabels;
    /**
     * Labels that stateLabel returns for table states 0 (idle), 1 (in use) and 2 (booked).
     */
    private static String idleLabel = "空闲";
    private static String inUseLabel = "使用中";
    private static String bookedLabel = "已预订";
    private static int levelFive = 5;
    private static int levelThree = 3;
    private static int levelTwo = 2;
    private static int levelOne = 1;
    private static int levelDefault = 0;
    private static String platform = "android";
    private static String nullLabel;
    private static String emptyLabel;
    private static int payStatusOne = 1;
    private static int payStatusTwo = 2;
    private static int payStatusThree = 3;
    private static int maxLimit = 100;
    private static int levelOneAlt = 1;
    private static String apiUrl = "http://www.service.example/api/mobilerpc";
    private static String loginSuccessEvent = "login_success";
    private static String loginErrorEvent = "login_error";
    private static String viewDetailAction = "VIEW_DETAIL";
    private static String viewingFoodAction = "VIEWING_FOOD";
    private static String viewingOrderedFoodAction = "VIEWING_ORDERED_FOOD";
    private static String viewingFromCategoryAction = "VIEWING_FROM_CATEOGRY";
    private static String orderAddedAction = "ORDER_ADDED";
    private static String orderIncreaseAction = "ORDER_INCREASE";
    private static String platformName = "android";
    private static String discountLabel = "优惠信息";
    private static String orderReduceAction = "ORDER_REDUCE";
    private static String orderRemovedAction = "ORDER_REMOVED";
    private static int codeOne = 1;
    private static int flagZero = 0;
    private static int flagTwo = 2;
    private static int payStatusDefault = 0;
    private static int flagDefault = 0;
    private static String alipayMobilePackage = "alipaymobile";
    private static int unusedCode;
    private static String alipayPackage = "alipay";
    private static int flagOne = 1;
    private static int zeroCode = 0;
    private static int codeTwo = 2;
    public static int defaultState;

    static {
        payStatusLabels = new HashMap();
        payStatusLabels.put(Integer.valueOf(0), "待付款");
        payStatusLabels.put(Integer.valueOf(1), "待消费");
        payStatusLabels.put(Integer.valueOf(2), "已消费");
        payStatusLabels.put(Integer.valueOf(3), "已取消");
        defaultState = 0;
        defaultSlots = 2;
        // The tiers are stored as strings rising from 100.0 to 720.0, so callers that want numbers
        // must parse them.
        priceTier1 = "100.0";
        priceTier2 = "200.0";
        priceTier3 = "320.0";
        priceTier4 = "480.0";
        priceTier5 = "720.0";
    }

    /**
     * Maps 0, 1 and 2 to the idle, in-use and booked labels; every other value, negatives
     * included, falls back to the idle label, the same as 0.
     */
    private static String stateLabel(int state) {
        switch (state) {
            case 0:
                return idleLabel;
            case 1:
                return inUseLabel;
            case 2:
                return bookedLabel;
            default:
                return idleLabel;
        }
    }
}
