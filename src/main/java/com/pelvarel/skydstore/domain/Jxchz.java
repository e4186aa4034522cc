/*
 * One summary row with warename, amount and curr, all kept as strings behind plain getters and
 * setters. Totals and number formatting are left to the code that fills or prints the row.
 */
package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A row of the outgoing summary (出货单汇总) the print screen is given. */
public class Jxchz implements Serializable {
    private String warename;
    private String amount;
    private String curr;

    public String getWarename() {
        return warename;
    }

    public void setWarename(String warename) {
        this.warename = warename;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurr() {
        return curr;
    }

    public void setCurr(String curr) {
        this.curr = curr;
    }
}
