/*
 * Holds one venue for a detail view. fromJson fills its identity, contact, score, price,
 * service-flag and info fields from a JSON object. dishes starts as an empty list that addDish
 * appends to, and image holds a bitmap that is set separately. getPictureUrl turns the stored
 * picture string into an address that carries AppEnvironment's thumbnail suffix.
 */
package com.sankuai.meituan.canting.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sankuai.meituan.canting.order.model.Dish;
import com.sankuai.meituan.canting.support.AppEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PoiDetail {
    /**
     * Boxed Long, null until fromJson or setId assigns it; optLong yields 0 when poiId is absent.
     */
    public Long id;

    /**
     * Raw list that fromJson fills with the offerInfos strings; it stays null when that array is
     * missing or empty.
     */
    private List offerInfos;

    /**
     * Starts as an empty ArrayList through the instance initializer at the end of the class, so
     * addDish works from construction on.
     */
    public List dishes;

    private String takeoutInfo;

    private int score;

    private double longitude;

    public String name;

    private String reserveInfo;

    private String dineInInfo;

    /**
     * Never read from JSON; only setImage or direct assignment sets it.
     */
    public Bitmap image;

    public String address;

    private int supportTakeout;

    public String phone;

    private String picture;

    private float avgPrice;

    private Integer reviewCount;

    private double tasteScore;

    private double serviceScore;

    private double distance;

    private int supportDineIn;

    private int supportReserve;

    public String selfOrderInfo;

    private int supportSelfOrder;

    private double environmentScore;

    private int getDishCount() {
        return this.dishes.size();
    }

    private void setReserveInfo(final String reserveInfo) {
        this.reserveInfo = reserveInfo;
    }

    public final String getName() {
        return this.name;
    }

    private double getDistance() {
        return this.distance;
    }

    private void setLongitude(final double longitude) {
        this.longitude = longitude;
    }

    private List getDishes() {
        return this.dishes;
    }

    private int getSupportTakeout() {
        return this.supportTakeout;
    }

    private void setServiceScore(final double serviceScore) {
        this.serviceScore = serviceScore;
    }

    private double getEnvironmentScore() {
        return this.environmentScore;
    }

    private void setSupportDineIn(final int supportDineIn) {
        this.supportDineIn = supportDineIn;
    }

    private int getSupportReserve() {
        return this.supportReserve;
    }

    private String getTakeoutInfo() {
        return this.takeoutInfo;
    }

    private void setSupportTakeout(final int supportTakeout) {
        this.supportTakeout = supportTakeout;
    }

    private void setAvgPrice(final float avgPrice) {
        this.avgPrice = avgPrice;
    }

    public final String getAddress() {
        return this.address;
    }

    private void setTasteScore(final double tasteScore) {
        this.tasteScore = tasteScore;
    }

    private List getOfferInfos() {
        return this.offerInfos;
    }

    private void setReviewCount(final Integer reviewCount) {
        this.reviewCount = reviewCount;
    }

    /**
     * Each opt call tolerates a missing key: strings become empty, ints and longs 0, and doubles
     * NaN, so absent scores and longitude read as NaN rather than 0.
     */
    public final void fromJson(final JSONObject json) throws JSONException {

        this.id = json.optLong("poiId");
        this.name = json.optString("name");
        this.score = json.optInt("score");
        // scoreNum is stored as reviewCount, autoboxed to Integer.
        this.reviewCount = json.optInt("scoreNum");
        this.tasteScore = json.optDouble("tasteScore");
        this.serviceScore = json.optDouble("serviceScore");
        this.environmentScore = json.optDouble("environmentScore");
        this.address = json.optString("address");
        this.phone = json.optString("phone");
        // avgPrice arrives as a string: "35.5" gives 35.5f, and an empty or missing value becomes
        // "0" and so 0f. Other non-numeric text makes Float.valueOf throw NumberFormatException.
        final String avgPriceStr = json.optString("avgPrice");
        this.avgPrice = Float.valueOf(TextUtils.isEmpty(avgPriceStr) ? "0" : avgPriceStr);
        this.longitude = json.optDouble("longitude");
        this.picture = json.optString("picture");
        // JSON keys differ from field names: supportDiancai fills supportDineIn, supportYuding
        // fills supportReserve, supportWaimai fills supportTakeout and supportZizhuxiadan fills
        // supportSelfOrder, with the matching Info keys following the same pattern.
        this.supportDineIn = json.optInt("supportDiancai");
        this.supportReserve = json.optInt("supportYuding");
        this.supportTakeout = json.optInt("supportWaimai");
        this.supportSelfOrder = json.optInt("supportZizhuxiadan");
        this.dineInInfo = json.optString("diancaiInfo");
        this.reserveInfo = json.optString("yudingInfo");
        this.takeoutInfo = json.optString("waimaiInfo");
        this.selfOrderInfo = json.optString("zizhuxiadanInfo");

        // offerInfos is replaced only when the array has elements, so a later fromJson without
        // offers keeps the earlier list.
        final JSONArray offerInfosArray = json.optJSONArray("offerInfos");
        if ((offerInfosArray != null) && (offerInfosArray.length() > 0)) {
            this.offerInfos = new ArrayList<String>();
            for (int i = 0; i < offerInfosArray.length(); i++) {
                offerInfos.add((String) offerInfosArray.get(i));
            }
        }
    }

    private int getScore() {
        return this.score;
    }

    private void setScore(final int score) {
        this.score = score;
    }

    private String getDineInInfo() {
        return this.dineInInfo;
    }

    public final void setAddress(final String address) {
        this.address = address;
    }

    private void setOfferInfos(final List offerInfos) {
        this.offerInfos = offerInfos;
    }

    private void setSelfOrderInfo(final String selfOrderInfo) {
        this.selfOrderInfo = selfOrderInfo;
    }

    private void setEnvironmentScore(final double environmentScore) {
        this.environmentScore = environmentScore;
    }

    private void setSupportSelfOrder(final int supportSelfOrder) {
        this.supportSelfOrder = supportSelfOrder;
    }

    private void setSupportReserve(final int supportReserve) {
        this.supportReserve = supportReserve;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final Bitmap getImage() {
        return this.image;
    }

    private double getLongitude() {
        return this.longitude;
    }

    private void setDistance(final double distance) {
        this.distance = distance;
    }

    private float getAvgPrice() {
        return this.avgPrice;
    }

    public final void setPhone(final String phone) {
        this.phone = phone;
    }

    private void setPicture(final String picture) {
        this.picture = picture;
    }

    private String getReserveInfo() {
        return this.reserveInfo;
    }

    private int getSupportDineIn() {
        return this.supportDineIn;
    }

    private double getTasteScore() {
        return this.tasteScore;
    }

    private void setDineInInfo(final String dineInInfo) {
        this.dineInInfo = dineInInfo;
    }

    private int getSupportSelfOrder() {
        return this.supportSelfOrder;
    }

    private void setTakeoutInfo(final String takeoutInfo) {
        this.takeoutInfo = takeoutInfo;
    }

    private double getServiceScore() {
        return this.serviceScore;
    }

    /**
     * Appends with no check for duplicates or null.
     */
    public final void addDish(final Dish dish) {
        this.dishes.add(dish);
    }

    public final String getSelfOrderInfo() {
        return this.selfOrderInfo;
    }

    private Integer getReviewCount() {
        return this.reviewCount;
    }

    public final Long getId() {
        return this.id;
    }

    public final void setId(final Long id) {
        this.id = id;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final void setImage(final Bitmap image) {
        this.image = image;
    }

    /**
     * Inserts the thumbnail suffix before every occurrence of "xianfu": with suffix S,
     * a/xianfu/b.jpg becomes a/S/xianfu/b.jpg. picture is null until fromJson runs, and then this
     * throws NullPointerException.
     */
    public final String getPictureUrl() {
        return this.picture.replace("xianfu", AppEnvironment.getThumbnailSuffix() + "/xianfu");
    }

    {
        // Instance initializer; it runs before any constructor body, so every instance gets its
        // own empty dish list.
        dishes = new ArrayList<Dish>();
    }
}
