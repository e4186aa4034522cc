/*
 * Carries one text under data, the shop code image's address; EUtil.EXH_WX_CODE is documented as
 * holding that same address.
 */
package com.pelvarel.skydstore.exh.bean;

/** wxApp/getWxCard: the shop's code image. */
public class WxCodeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String wxCard;

        public String getWxCard() {
            return wxCard;
        }
    }
}
