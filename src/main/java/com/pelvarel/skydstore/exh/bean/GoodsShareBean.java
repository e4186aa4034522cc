/*
 * Carries the four values of a goods share under data; ShareUtil puts title, url and imageUrl into
 * the share panel, and uses text as the body for a friend share but the title again for the
 * Moments share.
 */
package com.pelvarel.skydstore.exh.bean;

/** share/addShareParam: what a goods share shows. */
public class GoodsShareBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String text;
        private String url;
        private String imageUrl;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
