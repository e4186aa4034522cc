/*
 * Wraps the server's answer under data as three strings: realPrice, discount and realSumPrice.
 * Nothing is computed locally, so a screen shows the server's figures exactly as given.
 */
package com.pelvarel.skydstore.exh.bean;

/** appOrder/getPrice: an order line's price after a discount. */
public class DiscountPriceEditBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String realSumPrice;
        private String discount;
        private String realPrice;

        public String getRealSumPrice() {
            return realSumPrice;
        }

        public String getDiscount() {
            return discount;
        }

        public String getRealPrice() {
            return realPrice;
        }
    }
}
