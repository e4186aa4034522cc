/*
 * A plain bean of three strings, each with a getter and setter; the price is kept as text, so any
 * arithmetic on it needs parsing first.
 */
package com.pelvarel.skydstore.online.model;

/**
 * One income row: ware name, time and price.
 */
public class OnlineIncome {
    private String wareName;
    private String time;
    private String price;

    public String getWareName() {
        return wareName;
    }

    public void setWareName(String wareName) {
        this.wareName = wareName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
