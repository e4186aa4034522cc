package com.pelvarel.skydstore.exh.bean;

/**
 * appUser/getBalance: the shop name and its balance (fen, as text).
 */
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
