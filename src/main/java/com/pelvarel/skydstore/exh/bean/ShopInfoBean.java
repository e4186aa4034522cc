/*
 * Carries the shop's settings under data: int switches for inventory, sales, order conversion and
 * view permission, contact details, the bound mall shop and the mail price type. Every field is
 * read-only here, so a changed setting is not kept in this object.
 */
package com.pelvarel.skydstore.exh.bean;

/** appShop/getAccShopInfo: the shop's settings. */
public class ShopInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * These switches are plain ints, not booleans, and this class defines no codes for them.
         */
        private int reduceInventory;
        private int showInventory;
        private int showSales;
        private int orderConvert;
        private int shopViewPermission;
        private String shopName;
        private String linkMan;
        private String linkPhone;
        private String shopAddress;
        private String bindingShopName;
        /**
         * An int id paired with bindingShopName, the same pair of names and types that
         * ShopListBean.ListBean carries.
         */
        private int bindHouseId;
        private String createTime;
        /**
         * mailPriceType is the code and mailPriceTypeName its label; ShopPriceBean lists the
         * choices with String keys, so matching them needs this int turned into text.
         */
        private int mailPriceType;
        private String mailPriceTypeName;

        public int getReduceInventory() {
            return reduceInventory;
        }

        public int getShowInventory() {
            return showInventory;
        }

        public int getShowSales() {
            return showSales;
        }

        public int getOrderConvert() {
            return orderConvert;
        }

        public int getShopViewPermission() {
            return shopViewPermission;
        }

        public String getShopName() {
            return shopName;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public String getBindingShopName() {
            return bindingShopName;
        }

        public int getBindHouseId() {
            return bindHouseId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getMailPriceType() {
            return mailPriceType;
        }

        public String getMailPriceTypeName() {
            return mailPriceTypeName;
        }
    }
}
