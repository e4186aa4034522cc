/*
 * Carries only the uploaded logo's new address, read as getData().getUrl(); data stays null until
 * filled.
 */
package com.pelvarel.skydstore.exh.bean;

/** appShop/uploadLogo: the new logo's address. */
public class LogoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
