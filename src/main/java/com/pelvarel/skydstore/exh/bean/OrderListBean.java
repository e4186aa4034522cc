package com.pelvarel.skydstore.exh.bean;

import java.util.List;

/**
 * appOrder/getOrderList: one page of the shop's orders.
 */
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
            /** 1 to be paid, 3 to be sent, 4 sent, 5 done, 6 cancelled. */
            private int shopOrderStatus;
            /** 1 once converted to an ERP document. */
            private int synErp;
            private String custName;
            private String createTime;
            /** Fen. */
            private String realPrice;
            /** Ticked in edit mode (not sent by the server). */
            private boolean isSelect;

            public String getShopOrderNo() {
                return shopOrderNo;
            }

            public int getShopOrderStatus() {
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
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
