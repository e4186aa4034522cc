/*
 * Nests a page of candidate customers under data: pages is the page count and list the entries,
 * each with custId, customerName, mobile and linkMan. Server fields have getters only. select is
 * the one field a screen can write, so choosing entries changes nothing else in the bean.
 */
package com.pelvarel.skydstore.exh.bean;

import java.util.List;

/** appUser/getErpUserCustomerList: a page of ERP customers to add. */
public class ClientAddBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * pages is an int, so it stays at its default 0 unless the parsed response fills it.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() {
            return pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String custId;
            private String customerName;
            private String mobile;
            private String linkMan;
            /** Chosen on the screen (not sent by the server). */
            private boolean select;

            public String getCustId() {
                return custId;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getLinkMan() {
                return linkMan;
            }

            public boolean isSelect() {
                return select;
            }

            /**
             * Changes only the local choice; the parsed server values stay as they were.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
