/*
 * Carries two lists of BankBean under data, all banks and suggested banks; they share their
 * element type with SearchBankBean's list, so the same code can show either.
 */
package com.pelvarel.skydstore.exh.bean;

import java.util.List;

/** appPay/getBankList: all and suggested banks. */
public class SelectBankBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BankBean> allBanks;
        private List<BankBean> suggestBanks;

        public List<BankBean> getAllBanks() {
            return allBanks;
        }

        public List<BankBean> getSuggestBanks() {
            return suggestBanks;
        }
    }
}
