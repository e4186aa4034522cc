package com.pelvarel.skydstore.exh.bean;

import java.io.Serializable;
import java.util.List;

/**
 * appPay/getShopBankCard: the shop's bound bank cards.
 */
public class MyBanCardkListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String bank;
        private String bankCode;
        private String cardNo;
        private String bankLogo;
        private String mobile;
        private String name;
        /** 1 debit card, else credit card. */
        private int cardType;
        /** "#RRGGBB". */
        private String bankColor;
        /** Picked in the withdrawal's card list (not sent by the server). */
        private boolean isSelect;

        public String getBank() {
            return bank;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getBankLogo() {
            return bankLogo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public int getCardType() {
            return cardType;
        }

        public String getBankColor() {
            return bankColor;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
