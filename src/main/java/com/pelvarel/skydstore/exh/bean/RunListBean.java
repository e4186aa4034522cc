/*
 * Carries the delivery ways as a list directly under data; each entry has a key and an int
 * isDefault flag. Nothing here ensures exactly one entry is the default, so a reader looking for
 * it must handle none or several.
 */
package com.pelvarel.skydstore.exh.bean;

import java.util.List;

/** appShop/getDistributionWay: the delivery ways and the default. */
public class RunListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int isDefault;
        private String distributionWayKey;

        public int getIsDefault() {
            return isDefault;
        }

        public String getDistributionWayKey() {
            return distributionWayKey;
        }
    }
}
