/*
 * Nests a page of candidate goods under data: pages is the page count and list the entries. Each
 * entry carries wareId, productName, productNo, brandName, mailPriceName, mailPrice, url and
 * units, all as read-only strings. select is the only writable field, so a screen can mark entries
 * while the server data stays as parsed.
 */
package com.pelvarel.skydstore.exh.bean;

import java.util.List;

/** appProduct/getProductList: a page of ERP goods to add. */
public class GoodsAddBean {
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
            private String wareId;
            private String productName;
            private String productNo;
            private String brandName;
            /**
             * mailPriceName and mailPrice are separate strings; the price stays text and is not
             * parsed here.
             */
            private String mailPriceName;
            private String mailPrice;
            /**
             * url is a single string here, whereas the detail bean holds a list of picture
             * addresses.
             */
            private String url;
            /**
             * units is text as sent and is not checked against any list here.
             */
            private String units;
            /** Chosen on the screen (not sent by the server). */
            private boolean select;

            public String getWareId() {
                return wareId;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductNo() {
                return productNo;
            }

            public String getBrandName() {
                return brandName;
            }

            public String getMailPriceName() {
                return mailPriceName;
            }

            public String getMailPrice() {
                return mailPrice;
            }

            public String getUrl() {
                return url;
            }

            public String getUnits() {
                return units;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * Sets only the local mark; the server fields are untouched.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
