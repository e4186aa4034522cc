/*
 * Carries the shop name and balance under data; balance is text, which PriceUtil.changeF2Y turns
 * into yuan with two decimals, for example "12345" to "123.45".
 */
package com.pelvarel.skydstore.exh.bean;

/** appUser/getBalance: the shop's name and balance (fen). */
public class MyWalletBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shopName;
        private String balance;

        public String getShopName() {
            return shopName;
        }

        public String getBalance() {
            return balance;
        }
    }
}
