/*
 * Carries six int values, saleType and five status fields, which are fixed at construction and can
 * be changed later through setters. There is no no-argument constructor, so every instance starts
 * with all six values given.
 */
package com.pelvarel.skydstore.event;

public class BuyerSalerInfoEvent {

    /**
     * The meaning of each int is not defined here; the class only stores what callers pass in.
     */
    private int saleType;
    private int discountStatus;
    private int priceStatus;
    private int amountStatus;
    private int retailCurrStatus;
    private int retailSaleStatus;

    /**
     * All arguments are positional ints in the order saleType, discountStatus, priceStatus,
     * amountStatus, retailCurrStatus, retailSaleStatus. Swapping two of them still compiles, so
     * callers must follow this order.
     */
    public BuyerSalerInfoEvent(int saleType, int discountStatus, int priceStatus, int amountStatus, int retailCurrStatus, int retailSaleStatus) {
        this.saleType = saleType;
        this.discountStatus = discountStatus;
        this.priceStatus = priceStatus;
        this.amountStatus = amountStatus;
        this.retailCurrStatus = retailCurrStatus;
        this.retailSaleStatus = retailSaleStatus;
    }

    public int getRetailCurrStatus() {
        return retailCurrStatus;
    }

    public void setRetailCurrStatus(int retailCurrStatus) {
        this.retailCurrStatus = retailCurrStatus;
    }

    public int getRetailSaleStatus() {
        return retailSaleStatus;
    }

    public void setRetailSaleStatus(int retailSaleStatus) {
        this.retailSaleStatus = retailSaleStatus;
    }

    public int getDiscountStatus() {
        return discountStatus;
    }

    public void setDiscountStatus(int discountStatus) {
        this.discountStatus = discountStatus;
    }

    public int getPriceStatus() {
        return priceStatus;
    }

    public void setPriceStatus(int priceStatus) {
        this.priceStatus = priceStatus;
    }

    public int getAmountStatus() {
        return amountStatus;
    }

    public void setAmountStatus(int amountStatus) {
        this.amountStatus = amountStatus;
    }

    public int getSaleType() {
        return saleType;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }
}
