/*
 * Menu dish model, serializable, holding identity, price, display text, picture paths and option
 * lists. Equality and hash use only foodId, so two Dish objects with the same foodId match each
 * other in lists and maps even when every other field differs. The picture getters never return
 * the stored largePic path as is: they insert a size segment from AppEnvironment before "xianfu".
 * getUnit fills in a default unit on first read.
 */
package com.sankuai.meituan.canting.order.model;

import com.sankuai.meituan.canting.support.AppEnvironment;
import com.sankuai.meituan.canting.support.OrderConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 菜
 */
public class Dish implements Serializable {

    private static final long serialVersionUID = -7542449695635221145L;

    /**
     * Package-private, so same-package code can read it directly; it is the only field that equals
     * and hashCode look at.
     */
    long foodId;

    float price;

    String name;

    private long poiId;

    private String description;

    private String thumbPic;

    private String unit;

    private long parentId;

    private int status;

    private String largePic;

    private int sequence;

    private int orderedCount;

    private String extra;

    private String note;

    private boolean marked;

    /**
     * The four option lists start empty, but their setters store whatever list reference is
     * passed, including null.
     */
    private List tastes = new ArrayList();

    private List specs = new ArrayList();

    private List addons = new ArrayList();

    private List ingredients = new ArrayList();

    public Dish() {
    }

    

    private void addTaste(String taste) {
        tastes.add(taste);
    }

    private List getIngredients() {
        return ingredients;
    }

    public final long getFoodId() {
        return foodId;
    }

    public final void setTastes(List s) {
        tastes = s;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTag(String o) {
    }

    public final void setMarked(boolean m) {
        marked = m;
    }

    public final void setPrice(float price) {
        this.price = price;
    }

    public final void setStatus(int foodStatus) {
        status = foodStatus;
    }

    public final void setFoodId(long id) {
        foodId = id;
    }

    public final long getPoiId() {
        return poiId;
    }

    public final void setSpecs(List specs) {
        this.specs = specs;
    }

    public final void setDescription(String s) {
        description = s;
    }

    public final void setOrderedCount(int orderedCount) {
        this.orderedCount = orderedCount;
    }

    public final void setPoiId(long poiId) {
        this.poiId = poiId;
    }

    public final long getParentId() {
        return parentId;
    }

    public final void setAddons(List a) {
        addons = a;
    }

    public final void addIngredient(String s) {
        ingredients.add(s);
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public final void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return description;
    }

    public final void setThumbPic(String thumbPic) {
        this.thumbPic = thumbPic;
    }

    public final List getTastes() {
        return tastes;
    }

    public final void setLargePic(String largePic) {
        this.largePic = largePic;
    }

    /**
     * 获取屏幕对应大小的图，屏幕长宽通过AppEnvironment的参数值获得
     * 
     * @return 屏幕对应大小的图
     */
    public final String getScreenLargePic() {
        // A null path yields an empty string rather than null, so callers can pass the result on
        // without a null check.
        if (largePic == null) return "";
        StringBuilder sb = new StringBuilder();
        // Builds "<tier>/xianfu": a screenWidth of 0 or above 480 takes priceTier2, and any other
        // width, such as 320, takes priceTier1.
        String path =sb.append(
                (AppEnvironment.screenWidth == 0 ? OrderConstants.priceTier2
                        : (AppEnvironment.screenWidth > 480 ? OrderConstants.priceTier2
                                : OrderConstants.priceTier1))).append("/xianfu").toString();  
        // String.replace swaps every occurrence of "xianfu", not just the first one.
        return(largePic.replace("xianfu", path));

    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final String getThumbPic() {
        return thumbPic;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getLargePic() {

        if (largePic == null) return "";
        // Each "xianfu" gets AppEnvironment.getThumbnailSuffix() and a slash put in front of it; a
        // null path again gives "".
        return(largePic.replace("xianfu", AppEnvironment.getThumbnailSuffix()
                + "/xianfu"));

    }

    public final int getStatus() {
        return status;
    }

    public final float getPrice() {

        return price;

    }

    public final String getUnit() {
        // Writes the default unit back into the field, so later reads and serialization see it
        // too.
        if (unit == null) {
            unit = "份";
        }
        return unit;
    }

    public final String getNote() {
        return note;
    }

    public final int getOrderedCount() {
        return orderedCount;
    }

    public final int getSequence() {
        return sequence;
    }

    public final boolean isMarked() {
        return marked;
    }

    public final List getSpecs() {
        return specs;
    }

    public final List getAddons() {
        return addons;
    }

    @Override
    public boolean equals(Object obj) {
        // Matches only on foodId, so a WeighedDish equals a plain Dish that has the same id.
        return obj instanceof Dish && ((Dish) obj).foodId == foodId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does, which keeps hashCode
        // consistent with equals.
        return (int) (foodId ^ (foodId >>> 32));
    }
}
