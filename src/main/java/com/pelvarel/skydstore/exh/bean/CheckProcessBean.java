package com.pelvarel.skydstore.exh.bean;

/** appShop/getAccShopProcess: how far the e-shop's first setup is. */
public class CheckProcessBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int pegistrationPhase;

        public int getPegistrationPhase() {
            return pegistrationPhase;
        }
    }
}
