/*
 * Maps the response as nested beans. data holds a list of month groups plus isLastPage. Each group
 * holds its date and a list of entries, each with name, date and price as strings. The fields have
 * getters only and are filled by whatever parses the response.
 */
package com.pelvarel.skydstore.exh.bean;

import java.util.List;

/** appPay/getTransactionDetails: a page of transactions grouped by month. */
public class BalanceDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TransactionDetailsListBean> transactionDetailsList;
        private boolean isLastPage;

        public List<TransactionDetailsListBean> getTransactionDetailsList() {
            return transactionDetailsList;
        }

        /**
         * The getter name doubles the prefix because the field itself is called isLastPage.
         */
        public boolean isIsLastPage() {
            return isLastPage;
        }

        public static class TransactionDetailsListBean {
            private String date;
            private List<ListBean> list;

            public String getDate() {
                return date;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String name;
                /**
                 * Each entry has its own date string besides its group's date, so a list can show
                 * both the month heading and the exact entry date.
                 */
                private String date;
                private String price;

                public String getName() {
                    return name;
                }

                public String getDate() {
                    return date;
                }

                public String getPrice() {
                    return price;
                }
            }
        }
    }
}
