package com.pelvarel.skydstore.exh.bean;

/**
 * A bank of the pickers; also the EventBus answer of ESelectBankActivity and ESearchBankActivity.
 */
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
