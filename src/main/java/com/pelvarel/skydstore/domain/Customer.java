/*
 * Carries one customer's fields as strings, filled by one of two constructors. After construction
 * only discount, pricetype and handman can be changed, through their setters. Every other field is
 * fixed once built. No constructor takes handman, so it stays null until setHandman is called.
 * Numeric-looking values such as discount and currbzj are kept as text and are never parsed here.
 */
package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A customer of the account, as the customer screens send it between them. */
public class Customer implements Serializable {
    private String custid;
    private String accid;
    private String custname;
    private String noused;
    private String address;
    private String postcode;
    private String tel;
    private String linkman;
    private String mobile;
    private String bankname;
    private String taxno;
    private String accountno;
    private String discount;
    private String pricetype;
    private String remark;
    private String currbzj;
    private String creditcurr;
    private String creditid;
    private String areaname;
    private String handman;

    /**
     * Short form: fills only custid, accid, custname, linkman, mobile and noused. Every other
     * field stays null, so reading address, tel or discount from such an instance gives null.
     */
    public Customer(String custid, String accid, String custname, String linkman, String mobile, String noused) {
        this.custid = custid;
        this.accid = accid;
        this.custname = custname;
        this.linkman = linkman;
        this.mobile = mobile;
        this.noused = noused;
    }

    /**
     * Full form. Its parameter order starts custid, custname, accid, while the short constructor
     * starts custid, accid, custname, so arguments must be matched to this list and not to the
     * other's. handman is not among the parameters.
     */
    public Customer(String custid, String custname, String accid, String noused, String address, String postcode,
                    String tel, String linkman, String mobile, String bankname, String taxno, String accountno,
                    String discount, String pricetype, String remark, String currbzj, String creditcurr,
                    String creditid, String areaname) {
        // Hands the six shared fields to the short constructor, swapping accid and custname into
        // that constructor's order, then sets the thirteen remaining fields one by one.
        this(custid, accid, custname, linkman, mobile, noused);
        this.address = address;
        this.postcode = postcode;
        this.tel = tel;
        this.bankname = bankname;
        this.taxno = taxno;
        this.accountno = accountno;
        this.discount = discount;
        this.pricetype = pricetype;
        this.remark = remark;
        this.currbzj = currbzj;
        this.creditcurr = creditcurr;
        this.creditid = creditid;
        this.areaname = areaname;
    }

    public String getCustid() {
        return custid;
    }

    public String getCustname() {
        return custname;
    }

    public String getAddress() {
        return address;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getTel() {
        return tel;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBankname() {
        return bankname;
    }

    public String getAccountno() {
        return accountno;
    }

    public String getTaxno() {
        return taxno;
    }

    public String getRemark() {
        return remark;
    }

    public String getCurrbzj() {
        return currbzj;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * The getter name's casing differs from the field creditcurr, so JavaBeans-style tools see the
     * property as creditCurr; getCreditId does the same for creditid.
     */
    public String getCreditCurr() {
        return creditcurr;
    }

    public String getPricetype() {
        return pricetype;
    }

    public void setPricetype(String pricetype) {
        this.pricetype = pricetype;
    }

    public String getNoused() {
        return noused;
    }

    public String getCreditId() {
        return creditid;
    }

    public String getAreaname() {
        return areaname;
    }

    public String getHandman() {
        return handman;
    }

    public void setHandman(String handman) {
        this.handman = handman;
    }
}
