/*
 * Mutable record for one venue in a list. It holds an id, a name, a title and subtitle, a score
 * and score count, an average price, a tag, extra text, contact fields, info, a picture, and five
 * int flags named dineIn, reserve, takeout, selfOrder and delivery. Values come only through
 * public fields or setters, with no parsing or validation, so each field holds exactly what a
 * caller last assigned.
 */
package com.sankuai.meituan.canting.model;

public final class PoiSummary {
    /**
     * Primitive long, so an unset summary reports 0 rather than null, unlike PoiDetail's boxed id.
     */
    public long poiId;

    public int score;

    public String title;

    /**
     * sortKey and sortOrder have only private accessors, so code outside this class can neither
     * set nor read them.
     */
    private String sortKey;

    private int sortOrder;

    public String subtitle;

    public int scoreNum;

    /**
     * A float, the same type PoiDetail uses for its average price.
     */
    public float avgPrice;

    public String tag;

    public String extra;

    /**
     * The five flags are plain ints; no range is enforced here.
     */
    public int dineIn;

    public int reserve;

    public int takeout;

    public int selfOrder;

    public int delivery;

    /**
     * name and title are separate fields, and setting one leaves the other unchanged.
     */
    public String name;

    public String address;

    public String phone;

    public String info;

    /**
     * Kept exactly as set; unlike PoiDetail, no accessor here rewrites it into a thumbnail
     * address.
     */
    public String picture;

    private String getSortKey() {
        return this.sortKey;
    }

    private int getSortOrder() {
        return this.sortOrder;
    }

    private void setSortOrder(final int sortOrder) {
        this.sortOrder = sortOrder;
    }

    private int getScore() {
        return this.score;
    }

    private String getTitle() {
        return this.title;
    }

    private void setSortKey(final String sortKey) {
        this.sortKey = sortKey;
    }

    private String getSubtitle() {
        return this.subtitle;
    }

    private int getScoreNum() {
        return this.scoreNum;
    }

    private float getAvgPrice() {
        return this.avgPrice;
    }

    private String getTag() {
        return this.tag;
    }

    private String getExtra() {
        return this.extra;
    }

    private int getDineIn() {
        return this.dineIn;
    }

    private int getReserve() {
        return this.reserve;
    }

    private int getTakeout() {
        return this.takeout;
    }

    private int getSelfOrder() {
        return this.selfOrder;
    }

    private int getDelivery() {
        return this.delivery;
    }

    public final String getName() {
        return this.name;
    }

    public final long getPoiId() {
        return poiId;
    }

    public final String getInfo() {
        return this.info;
    }

    public final String getPicture() {
        return picture;
    }

    public final void setExtra(final String extra) {
        this.extra = extra;
    }

    public final void setDineIn(final int dineIn) {
        this.dineIn = dineIn;
    }

    public final void setReserve(final int reserve) {
        this.reserve = reserve;
    }

    public final void setScoreNum(final int scoreNum) {
        this.scoreNum = scoreNum;
    }

    public final void setScore(final int score) {
        this.score = score;
    }

    public final void setDelivery(final int delivery) {
        this.delivery = delivery;
    }

    public final void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final void setSelfOrder(final int selfOrder) {
        this.selfOrder = selfOrder;
    }

    public final void setAddress(final String address) {
        this.address = address;
    }

    public final void setTakeout(final int takeout) {
        this.takeout = takeout;
    }

    public final void setPoiId(final long poiId) {
        this.poiId = poiId;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setTag(final String tag) {
        this.tag = tag;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }

    public final void setPicture(final String picture) {
        this.picture = picture;
    }

    public final void setAvgPrice(final float avgPrice) {
        this.avgPrice = avgPrice;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setInfo(final String info) {
        this.info = info;
    }

    public final void setPhone(final String phone) {
        this.phone = phone;
    }
}
