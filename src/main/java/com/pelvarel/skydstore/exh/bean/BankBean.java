/*
 * Three read-only strings; bankLogo is kept as text, not as an image.
 */
package com.pelvarel.skydstore.exh.bean;

/** A bank: code, name and logo. */
public class BankBean {
    private String bankCode;
    private String bankName;
    private String bankLogo;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankLogo() {
        return bankLogo;
    }
}
