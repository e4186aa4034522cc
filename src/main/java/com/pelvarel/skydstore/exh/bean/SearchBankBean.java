package com.pelvarel.skydstore.exh.bean;

import java.util.List;

/** appPay/searchBank: the banks whose name matches. */
public class SearchBankBean {
    private List<BankBean> data;

    public List<BankBean> getData() {
        return data;
    }
}
