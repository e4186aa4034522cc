/*
 * Holds one buyer as string properties, filled through setters after the default constructor, so
 * every field starts null. id identifies the entry; accname, company, mobile and linkman describe
 * the buying account; custname names the linked customer.
 */
package com.pelvarel.skydstore.domain;

import java.io.Serializable;

/** A buyer of the account (another account that buys from it), with the customer it is linked to. */
public class Mybuy implements Serializable {
    private String id;
    private String accid;
    private String accname;
    private String company;
    private String mobile;
    private String linkman;
    /**
     * The linked customer is kept only by name. No customer id field exists in this class, so the
     * link can't be followed from this object alone.
     */
    private String custname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getAccname() {
        return accname;
    }

    public void setAccname(String accname) {
        this.accname = accname;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getCustname() {
        return custname;
    }

    public void setCustname(String custname) {
        this.custname = custname;
    }
}
