package com.pelvarel.skydstore.exh.bean;

import java.util.List;

/** appShop/getMailPriceType: the mall's price types. */
public class ShopPriceBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String key;
        private String value;
        /** Chosen on the screen (not sent by the server). */
        private boolean select;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
