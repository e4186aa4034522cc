/*
 * Nests a page of the shop's own goods under data: pages is the page count and list the entries.
 * Each entry has productId, productName, productNo, stock, url, a long price and four int flags,
 * all read through getters only. select is the one writable field, so a screen can mark goods
 * without touching the server values.
 */
package com.pelvarel.skydstore.exh.bean;

import java.util.List;

/** appProduct/getEshopProductList: a page of the shop's goods. */
public class GoodsMangeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String productId;
            private String productName;
            /**
             * price is a long, unlike the stock string beside it.
             */
            private long price;
            private String stock;
            private String productNo;
            private String url;
            /**
             * productViewPermission is a bare int; this class gives its values no names.
             */
            private int productViewPermission;
            /**
             * isOnsale, isNew and isHot are ints rather than booleans, so they are tested as
             * numbers; this class does not say which number means set.
             */
            private int isOnsale;
            private int isNew;
            private int isHot;
            /** Chosen on the screen (not sent by the server). */
            private boolean select;

            public String getProductId() {
                return productId;
            }

            public String getProductName() {
                return productName;
            }

            public long getPrice() {
                return price;
            }

            public String getStock() {
                return stock;
            }

            public String getProductNo() {
                return productNo;
            }

            public String getUrl() {
                return url;
            }

            public int getProductViewPermission() {
                return productViewPermission;
            }

            public int getIsOnsale() {
                return isOnsale;
            }

            public int getIsNew() {
                return isNew;
            }

            public int getIsHot() {
                return isHot;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * Sets only the local mark; the parsed fields stay as they were.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
