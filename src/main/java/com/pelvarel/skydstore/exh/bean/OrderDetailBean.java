/*
 * Carries one order under data: header values and a list of goods, each with its own list of
 * sizes. Money and counts arrive as text, so a screen must parse them, for example through
 * PriceUtil, whose helpers turn an empty or bad text into zero instead of throwing. setGoodsName
 * is the only writer: it overwrites a size row's goodsName with its parent goods' name and number.
 */
package com.pelvarel.skydstore.exh.bean;

import java.util.List;

/** appOrder/getOrderDetail: one order with its goods and sizes. */
public class OrderDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shopOrderNo;
        private String createTime;
        private String custName;
        private String mobile;
        private String paymentChannel;
        private String receiveAddress;
        private String distributionWay;
        /**
         * count and realPrice are texts, not numbers; nothing here parses or checks them.
         */
        private String count;
        private String realPrice;
        /**
         * Status is an int here, while OrderListBean carries the order status as a String, so
         * comparing the two needs a conversion.
         */
        private int shopOrderStatus;
        private List<OrderDetailListBean> orderDetailList;

        public String getShopOrderNo() {
            return shopOrderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCustName() {
            return custName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPaymentChannel() {
            return paymentChannel;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public String getDistributionWay() {
            return distributionWay;
        }

        public String getCount() {
            return count;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public int getShopOrderStatus() {
            return shopOrderStatus;
        }

        public List<OrderDetailListBean> getOrderDetailList() {
            return orderDetailList;
        }

        public static class OrderDetailListBean {
            private String wareName;
            private String wareNo;
            /**
             * Each goods item nests its own size rows, so the order has two levels: goods, then
             * colour and size rows.
             */
            private List<SkuDetailListBean> skuDetailList;

            public String getWareName() {
                return wareName;
            }

            public String getWareNo() {
                return wareNo;
            }

            public List<SkuDetailListBean> getSkuDetailList() {
                return skuDetailList;
            }

            public static class SkuDetailListBean {
                private String goodsName;
                private String colorName;
                private String sizeName;
                /**
                 * Per-row count and money, again as text; PriceUtil.sub can subtract realPrice
                 * from price exactly, counting a bad text as 0.
                 */
                private String count;
                private String price;
                private String realPrice;
                private String skuNo;

                public String getGoodsName() {
                    return goodsName;
                }

                public String getColorName() {
                    return colorName;
                }

                public String getSizeName() {
                    return sizeName;
                }

                public String getCount() {
                    return count;
                }

                public String getPrice() {
                    return price;
                }

                public String getRealPrice() {
                    return realPrice;
                }

                public String getSkuNo() {
                    return skuNo;
                }

                /** The goods' name and number shown over its sizes. */
                public void setGoodsName(String wareName, String wareNo) {
                    // Joins with one space and no null check: wareName "Tee" and wareNo "A01" give
                    // "Tee A01", and a null wareNo gives "Tee null". It replaces whatever
                    // goodsName the response held.
                    this.goodsName = wareName + " " + wareNo;
                }
            }
        }
    }
}
