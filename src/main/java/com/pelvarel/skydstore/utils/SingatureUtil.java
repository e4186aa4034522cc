package com.pelvarel.skydstore.utils;

import com.pelvarel.skydstore.online.util.VipSingatureUtil;

/** The ERP name for online.util.VipSingatureUtil's URL signature (the session's own epid). */
public class SingatureUtil extends VipSingatureUtil {

    public static String getSingature(String epid) {
        return getSingature();
    }
}
