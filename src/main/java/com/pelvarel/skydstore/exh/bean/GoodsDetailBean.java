/*
 * Wraps one goods item under data, with name, number, stock, pictures and prices read through
 * getters only.
 */
package com.pelvarel.skydstore.exh.bean;

import java.util.List;

/** appProduct/getProductDetails: one e-shop goods item. */
public class GoodsDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String productName;
        /**
         * url is a list here, so one item can carry several picture addresses, unlike the single
         * url of the list beans.
         */
        private List<String> url;
        private String productNo;
        private String mailPrice;
        /**
         * price is a long while mailPrice is a string, so the two prices arrive in different
         * forms, and neither is converted into the other here.
         */
        private long price;
        private String mailPriceName;
        /**
         * stock is kept as a string, so comparing it with a quantity needs parsing by the caller.
         */
        private String stock;
        private String no;

        public String getProductName() {
            return productName;
        }

        public List<String> getUrl() {
            return url;
        }

        public String getProductNo() {
            return productNo;
        }

        public String getMailPrice() {
            return mailPrice;
        }

        public long getPrice() {
            return price;
        }

        public String getMailPriceName() {
            return mailPriceName;
        }

        public String getStock() {
            return stock;
        }

        public String getNo() {
            return no;
        }
    }
}
