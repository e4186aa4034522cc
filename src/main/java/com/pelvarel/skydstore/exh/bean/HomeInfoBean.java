/*
 * Carries the shop summary under data: identifiers, names, contact number, logo address, order and
 * visitor counts and a state code. Every field is read-only to callers, with no setters.
 */
package com.pelvarel.skydstore.exh.bean;

/** appUser/getEhomePage: the shop's summary. */
public class HomeInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shopId;
        private String no;
        private String mobile;
        private String shopName;
        /**
         * The bound mall shop's name, the same field ShopInfoBean and ShopListBean carry.
         */
        private String bindingShopName;
        private int orderNum;
        private int visitorNum;
        private String logo;
        /**
         * A bare int state; no constant here names its values.
         */
        private int shopState;

        public String getShopId() {
            return shopId;
        }

        public String getNo() {
            return no;
        }

        public String getMobile() {
            return mobile;
        }

        public String getShopName() {
            return shopName;
        }

        public String getBindingShopName() {
            return bindingShopName;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public int getVisitorNum() {
            return visitorNum;
        }

        public String getLogo() {
            return logo;
        }

        public int getShopState() {
            return shopState;
        }
    }
}
