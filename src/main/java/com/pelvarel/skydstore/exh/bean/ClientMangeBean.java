/*
 * Nests a page of the shop's clients under data, with pages as the page count and list as the
 * entries. Each entry has customerName, mobile, nickName, headPic and an int custSource, all read
 * through getters only. Unlike the add-list bean, entries carry no selection flag.
 */
package com.pelvarel.skydstore.exh.bean;

import java.util.List;

/** appUser/getEShopUserCustomerList: a page of the shop's clients. */
public class ClientMangeBean {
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
            private String customerName;
            private String mobile;
            private String nickName;
            /**
             * custSource is a bare int; this class gives its values no names.
             */
            private int custSource;
            private String headPic;

            public String getCustomerName() {
                return customerName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getNickName() {
                return nickName;
            }

            public int getCustSource() {
                return custSource;
            }

            public String getHeadPic() {
                return headPic;
            }
        }
    }
}
