/*
 * Carries one page of mall shops that can be bound under data, with the page count and current
 * page. Each shop has a name, an int id and a select flag the screen sets; setSelect changes one
 * shop only, so keeping a single shop chosen is up to the caller.
 */
package com.pelvarel.skydstore.exh.bean;

import java.util.List;

/** appShop/getBindingShopName: a page of the mall shops that can be bound. */
public class ShopListBean {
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
            private String bindingShopName;
            /**
             * An int id, the same type as ShopInfoBean's bindHouseId.
             */
            private int bindHouseId;
            /** Chosen on the screen (not sent by the server). */
            private boolean select;

            public String getBindingShopName() {
                return bindingShopName;
            }

            public int getBindHouseId() {
                return bindHouseId;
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
