/*
 * Holds one option of a dish feature, as filled by FoodMenuParser.parseFeatureMap: name, material,
 * taste, unit, a default flag and prices. foodId and originalPrice are package-private and have
 * only private getters, so code outside this package can set them but cannot read them.
 */
package com.sankuai.meituan.canting.order.parser;

public final class FoodItem {

    long foodId;
    public String foodName;
    
    public String foodMaterial;
    
    public String foodTaste;
    
    public String foodUnit;
    
    /**
     * Read with optInt, so it is 0 when the key is absent.
     */
    public int isDefault;
    
    /**
     * Parsed from a string by the parser, so a missing or non-numeric price stops parsing of the
     * whole feature map.
     */
    public float price;
    float originalPrice;

    private long getFoodId() {
        return this.foodId;
    }

    private float getOriginalPrice() {
        return this.originalPrice;
    }


    public final String getFoodName() {
        return this.foodName;
    }


    public final void setPrice(float price) {
        this.price = price;
    }

    public final void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public final void setFoodId(long foodId) {
        this.foodId = foodId;
    }

    public final void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public final String getFoodMaterial() {
        return this.foodMaterial;
    }

    public final void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public final void setFoodMaterial(String foodMaterial) {
        this.foodMaterial = foodMaterial;
    }

    public final String getFoodTaste() {
        return this.foodTaste;
    }

    public final void setFoodTaste(String foodTaste) {
        this.foodTaste = foodTaste;
    }

    public final String getFoodUnit() {
        return this.foodUnit;
    }

    public final void setFoodUnit(String foodUnit) {
        this.foodUnit = foodUnit;
    }

    public final int getIsDefault() {
        return this.isDefault;
    }

    public final float getPrice() {
        return this.price;
    }
}
