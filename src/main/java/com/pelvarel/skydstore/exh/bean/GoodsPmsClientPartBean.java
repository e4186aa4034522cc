/*
 * Holds one response as data, then pageList, then list: a goods item's view permission and one
 * page of clients. Callers only read it, except for each client's select flag, which the screen
 * sets as the user picks clients. Clients compare and hash by customerId alone, so a client from
 * one page or list matches the same client from another, for example in a Set or in List.contains.
 */
package com.pelvarel.skydstore.exh.bean;

import java.io.Serializable;
import java.util.List;

/** appProduct/getProductCustomerList: a goods item's visibility and a page of clients. */
public class GoodsPmsClientPartBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as a raw int; no constant here names its values.
         */
        private int productViewPermission;
        private PageListBean pageList;

        public int getProductViewPermission() {
            return productViewPermission;
        }

        public PageListBean getPageList() {
            return pageList;
        }

        public static class PageListBean {
            /**
             * Paging counters as received; nothing here checks pageNum against pages.
             */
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

            public static class ListBean implements Serializable {
                private String customerId;
                private String customerName;
                private String mobile;
                private String headPic;
                /** Chosen on the screen (not sent by the server). */
                private boolean select;

                public String getCustomerId() {
                    return customerId;
                }

                public String getCustomerName() {
                    return customerName;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getHeadPic() {
                    return headPic;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                /** The same client, whichever list it came from. */
                @Override
                public boolean equals(Object o) {
                    // Both ids go through String.valueOf, so a null id becomes the text "null" and
                    // two clients with null ids are equal; select plays no part, so a chosen and
                    // an unchosen copy of one client are equal.
                    return o instanceof ListBean && String.valueOf(customerId).equals(String.valueOf(((ListBean) o).customerId));
                }
                
                @Override
                public int hashCode() {
                    // Hashes the same String.valueOf text that equals compares, so equal clients
                    // get equal hashes; the mutable select flag stays out, so setting it does not
                    // move a client inside a HashSet.
                    return String.valueOf(customerId).hashCode();
                }
            }
        }
    }
}
