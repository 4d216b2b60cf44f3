/*
 * Order state for one ordering stage: table, head count, times, status fields, a running total and
 * a raw List of OrderItem entries. Callers fill it through setters or the public fields, and
 * addTotal lets the total change step by step as items are added or removed. toJsonObject turns it
 * into a submit payload, sending only items whose total is non-zero and splitting each total into
 * a count and a separate sign flag. toString gives a line-per-item text dump.
 */
package com.sankuai.meituan.canting.order.model;

import android.content.ContentValues;

import com.sankuai.meituan.canting.support.AppEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某一阶段的已点单菜
 */
public final class Order {

    public long id;

    public String serialNo;

    /**
     * Overwritten with the current time each time toJsonObject runs.
     */
    public Date submitTime;

    public Date beginTime;

    public Date orderTime;

    public Date closeTime;

    public String source;

    public int sourceCode;

    public long poiId;

    public String deskNumber;
    
    public String deskName;

    public long diningTableId;

    public String waiterNumber;

    public String caution;

    public int population;

    public int status;

    public int payStatus;

    private int priority;

    public String note;

    public float total;

    /**
     * Starts at -1 rather than 0, and toJsonObject passes it through unchanged.
     */
    public int batchNum = -1;
    
    public String orderCode;

    public int codeStatus;

    public long userId;

    /**
     * Starts as an empty list so that toJsonObject and toString can iterate a fresh order;
     * setOrderItems can swap in another list, including null.
     */
    public List items = new ArrayList();

    public Order() {
    }

    private static ContentValues newContentValues() {
        return new ContentValues();
    }

    private static List newItemList() {
        return new ArrayList();
    }

    private void setPriority(int priority) {
        this.priority = priority;
    }

    private Date getBeginTime() {
        return beginTime;
    }

    private Date getOrderTime() {
        return orderTime;
    }

    private Date getCloseTime() {
        return closeTime;
    }

    private String getSource() {
        return source;
    }

    private int getPriority() {
        return priority;
    }

    private String getWaiterNumber() {
        return waiterNumber;
    }

    private String getOrderCode() {
        return orderCode;
    }

    private int getCodeStatus() {
        return codeStatus;
    }

    private long getUserId() {
        return userId;
    }

    public final long getId() {
        return id;
    }

    public final void setTotal(float total) {
        this.total = total;
    }

    public final void setPopulation(int population) {
        this.population = population;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    public final void setOrderItems(List items) {
        this.items = items;
    }

    public final long getPoiId() {
        return poiId;
    }

    /**
     * Takes a signed amount, so removals pass a negative value; nothing stops the total from going
     * below zero.
     */
    public final void addTotal(float amount) {
        total += amount;
    }

    public final void setBatchNum(int batchNum) {
        this.batchNum = batchNum;
    }

    public final void setPoiId(long poiId) {
        this.poiId = poiId;
    }

    public final void setDeskNumber(String deskNumber) {
        this.deskNumber = deskNumber;
    }

    public final void setSubmitTime(Date submitTime) {
        this.submitTime = submitTime;
    }

    public final Date getSubmitTime() {
        return submitTime;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setDiningTableId(long diningTableId) {
        this.diningTableId = diningTableId;
    }

    public final void setDeskName(String deskName) {
        this.deskName = deskName;
    }

    public final void setOrderTime(Date orderTime) {
        this.orderTime = orderTime;
    }

    public final int getPopulation() {
        return population;
    }

    public final void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setWaiterNumber(String waiterNumber) {
        this.waiterNumber = waiterNumber;
    }

    public final void setCloseTime(Date closeTime) {
        this.closeTime = closeTime;
    }

    public final int getBatchNum() {
        return batchNum;
    }

    public final void setCodeStatus(int codeStatus) {
        this.codeStatus = codeStatus;
    }

    public final void setCaution(String caution) {
        this.caution = caution;
    }

    public final String getDeskNumber() {
        return deskNumber;
    }

    public final void setSourceCode(int sourceCode) {
        this.sourceCode = sourceCode;
    }

    public final void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public final String getDeskName() {
        return deskName;
    }

    public final void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public final long getDiningTableId() {
        return diningTableId;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getCaution() {
        return caution;
    }

    public final int getStatus() {
        return status;
    }

    public final float getTotal() {
        return total;
    }

    public final int getPayStatus() {
        return payStatus;
    }

    public final List getOrderItems() {
        return items;
    }

    public final int getSourceCode() {
        return sourceCode;
    }

    public final String getSerialNo() {
        return serialNo;
    }

    public final String getNote() {
        return note;
    }

    public final JSONObject toJsonObject() throws JSONException {
        // Stamps submitTime on every call, so serializing changes the order, and each item's
        // createTime below reuses this same instant.
        submitTime = new Date(System.currentTimeMillis());

        JSONObject jsonOrder = new JSONObject();
        jsonOrder.put("id", id);
        // poiId comes from AppEnvironment, not from this order's poiId field.
        jsonOrder.put("poiId", AppEnvironment.poiId);
        // A missing beginTime is sent as the current time in milliseconds, while the field itself
        // stays null.
        jsonOrder.put("beginTime",
                beginTime == null ? new Date(System.currentTimeMillis())
                        .getTime() : beginTime.getTime());
        jsonOrder.put("submitTime",
                submitTime.getTime());
        // orderTime gets the same current-time fallback as beginTime, and the fallback is not
        // stored either.
        jsonOrder
                .put("orderTime",
                        orderTime == null ? new Date(System
                                .currentTimeMillis()).getTime()
                                : orderTime.getTime());

        // closeTime is the only optional key: it is left out entirely when null.
        if (closeTime != null) {
            jsonOrder.put("closeTime", closeTime.getTime());
        }

        jsonOrder.put("population", population);
        jsonOrder.put("deskNumber", deskNumber);
        jsonOrder.put("diningTableId", diningTableId);
        jsonOrder.put("caution", caution);
        // status, source and sourceCode are sent as fixed values, whatever the order's own status,
        // source and sourceCode fields hold.
        jsonOrder.put("status", 0);
        jsonOrder.put("total", total);
        jsonOrder.put("batchNum", batchNum);
        jsonOrder.put("source", "android");
        jsonOrder.put("sourceCode", 2);
        // userId is sent as a string, built by joining AppEnvironment.userId onto an empty string.
        jsonOrder.put("userId", "" + AppEnvironment.userId);

        JSONArray orderedFood = new JSONArray();
        List items = this.items;
        for (Iterator it = items.iterator(); it.hasNext();) {
            // Every element must be an OrderItem; anything else fails the cast with
            // ClassCastException.
            OrderItem orderItem = (OrderItem) it.next();
            int count = orderItem.getTotal();

            // Items whose total is 0 are skipped and never reach the payload.
            if (count == 0) {// 只提交修改过的数据
                continue;
            }
            JSONObject orderedItem = new JSONObject();
            // An item id of 0 falls back to the order id.
            orderedItem.put("orderId",
                    orderItem.getId() == 0 ? id : orderItem.getId());
            // foodId is filled from the item's getTimestamp value.
            orderedItem.put("foodId", orderItem.getTimestamp());
            orderedItem.put("status", orderItem.getType());
            orderedItem.put("caution", orderItem.getCode());
            orderedItem.put("poiId", AppEnvironment.poiId);

            // The magnitude goes into count and the sign into foodType: a total of -2 is sent as
            // count 2 with foodType 1, and a total of 3 as count 3 with foodType 0.
            orderedItem.put("count", Math.abs(count));
            if (count > 0) {
                orderedItem.put("foodType", 0);
            } else {
                orderedItem.put("foodType", 1);
            }
            // Each item's batchNum is sent as 0, whatever the order's batchNum is.
            orderedItem.put("batchNum", 0);
            orderedItem.put("createTime", submitTime.getTime());
            orderedItem.put("foodMaterial", orderItem.getDescription());
            orderedItem.put("foodTaste", orderItem.getRemark());
            orderedItem.put("foodUnit", orderItem.getImage());
            // price carries the item's getWeight value, not the dish price.
            orderedItem.put("price", orderItem.getWeight());
            orderedItem.put("name", orderItem.getName());
            orderedFood.put(orderedItem);
        }
        jsonOrder.put("orderedFood", orderedFood);
        return jsonOrder;
    }

    /**
     * Produces a "batchNum-N" line, then one line per item in the form label-total: values array,
     * each line ending in CRLF.
     */
    public final String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("batchNum-").append(batchNum).append("\r\n");
        for (Iterator it = items.iterator(); it.hasNext();) {
            OrderItem orderItem = (OrderItem) it.next();
            sb.append(orderItem.getLabel()).append("-").append(
                    orderItem.getTotal()).append(": ").append(
                    Arrays.toString(orderItem.getValues())).append("\r\n");
        }
        return (sb.toString());
    }
}
