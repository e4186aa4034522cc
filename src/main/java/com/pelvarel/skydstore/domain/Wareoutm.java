/*
 * Holds one ware line as eight strings with getters and setters: warename, wareno, color, size,
 * price0, amount, discount and curr. All start null and nothing is parsed or computed here, so a
 * printer receives exactly the text that was set.
 */
package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A ware line of a note as the print screen loads it (loadprintnoteno) and the printers print it. */
public class Wareoutm implements Serializable {
    private String warename;
    private String wareno;
    private String color;
    private String size;
    /**
     * price0, amount, discount and curr are stored independently. curr is not derived from the
     * other three, so whoever fills a line must set all of them consistently.
     */
    private String price0;
    private String amount;
    private String discount;
    private String curr;

    public String getWarename() {
        return warename;
    }

    public void setWarename(String warename) {
        this.warename = warename;
    }

    public String getWareno() {
        return wareno;
    }

    public void setWareno(String wareno) {
        this.wareno = wareno;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPrice0() {
        return price0;
    }

    public void setPrice0(String price0) {
        this.price0 = price0;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getCurr() {
        return curr;
    }

    public void setCurr(String curr) {
        this.curr = curr;
    }
}
