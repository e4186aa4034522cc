package com.pelvarel.skydstore.utils;

/** Server addresses and the page size. */
public class Constants {
    /** ERP calls: HOST + "action=NAME". */
    public static final String HOST = "http://erp.example:62211/erp/buy?";
    /** The online store's ERP calls: BUY_HOST + "action=NAME". */
    public static final String BUY_HOST = "http://erp.example:62211/skyderp/buy?";
    /** Supplier price-mode calls: GYS_HOST + "buyerPriceMode/...". */
    public static final String GYS_HOST = "http://erp.example:62211/";
    /** The e-shop API: EXH_HOST + "appShop/...". */
    public static final String EXH_HOST = "http://shop.example:62211/";
    /** The e-shop's web pages. */
    public static final String EXH_WEB = "http://www.shop.example/";
    public static final int ROWS = 20;
    /** The page size of the online store's pickers. */
    public static final int Big_ROWS = 100;
}
