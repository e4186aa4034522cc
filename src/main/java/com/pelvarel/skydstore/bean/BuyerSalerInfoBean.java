/*
 * Holds the parsed answer; its data part carries the customer's sale price type and one flag per
 * slip column. There are only getters, so whatever parses the answer into this type must fill the
 * fields.
 */
package com.pelvarel.skydstore.bean;

/** The answer of buyerPriceMode/getBuyerPriceMode: the customer's sale price type and slip columns. */
public class BuyerSalerInfoBean {
    /**
     * Null until filled, and an answer with no data object leaves it null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Primitive ints default to 0, so a flag missing from the answer reads as 0.
         */
        private int saleType;
        private int discountStatus;
        private int amountStatus;
        private int priceStatus;
        private int retailCurrStatus;
        private int retailSaleStatus;

        public int getSaleType() {
            return saleType;
        }

        public int getDiscountStatus() {
            return discountStatus;
        }

        public int getAmountStatus() {
            return amountStatus;
        }

        public int getPriceStatus() {
            return priceStatus;
        }

        public int getRetailCurrStatus() {
            return retailCurrStatus;
        }

        public int getRetailSaleStatus() {
            return retailSaleStatus;
        }
    }
}
