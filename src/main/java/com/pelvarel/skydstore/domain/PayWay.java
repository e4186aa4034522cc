/*
 * One payment with three strings: payno, payname and curr. The amount stays text, so a caller that
 * sums several payments of a note must parse each curr itself.
 */
package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A payment of a note: how it was paid and how much. */
public class PayWay implements Serializable {
    private String payno;
    private String payname;
    private String curr;

    public String getPayno() {
        return payno;
    }

    public void setPayno(String payno) {
        this.payno = payno;
    }

    public String getPayname() {
        return payname;
    }

    public void setPayname(String payname) {
        this.payname = payname;
    }

    public String getCurr() {
        return curr;
    }

    public void setCurr(String curr) {
        this.curr = curr;
    }
}
