/*
 * Carries the shop's bank cards as a list directly under data, one DataBean per card. DataBean is
 * Serializable, so a chosen card can travel in a Bundle or Intent extra, select flag included.
 * select is the only field the screen writes, and setSelect touches only its own card, so keeping
 * a single card chosen is up to the caller.
 */
package com.pelvarel.skydstore.exh.bean;

import java.io.Serializable;
import java.util.List;

/** appPay/getShopBankCard: the shop's bank cards. */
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
        /**
         * cardType is a bare int with no named codes here; bankColor is text, not a parsed colour.
         */
        private int cardType;
        private String bankColor;
        /** Chosen on the screen (not sent by the server). */
        private boolean select;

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
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
