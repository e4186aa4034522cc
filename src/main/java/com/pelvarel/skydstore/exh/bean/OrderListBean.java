/*
 * Carries one page of orders under data, with the page count and the current page number. Each
 * order's select flag is the only value the screen writes, for picking orders on screen; setSelect
 * changes one order only.
 */
package com.pelvarel.skydstore.exh.bean;

import java.util.List;

/** appOrder/getOrderList: a page of orders. */
public class OrderListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pages;
        private int pageNum;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public int getPageNum() {
            return pageNum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String shopOrderNo;
            /**
             * Status is a String here but an int in OrderDetailBean, so a comparison across the
             * two needs a conversion.
             */
            private String shopOrderStatus;
            /**
             * synErp is a bare int flag; no constant here names its values.
             */
            private int synErp;
            private String custName;
            private String createTime;
            /**
             * Money stays text; an empty or bad value only shows up when a screen parses it, and
             * PriceUtil then gives zero.
             */
            private String realPrice;
            /** Chosen on the screen (not sent by the server). */
            private boolean select;

            public String getShopOrderNo() {
                return shopOrderNo;
            }

            public String getShopOrderStatus() {
                return shopOrderStatus;
            }

            public int getSynErp() {
                return synErp;
            }

            public String getCustName() {
                return custName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getRealPrice() {
                return realPrice;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
