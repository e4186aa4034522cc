/*
 * String keys for the extension attributes carried on chat messages. A message counts as a product
 * card when its EXTTYPE attribute equals the PRODUCT value, and its card fields are then read
 * under the other keys.
 */
package com.hyphenate.easeui.utils;

public class EaseEXTConstant {
    /****扩展字段标识************************************************/
    public final static String _CHAT_TYPE = "NORMAL";
    public final static String _EXTTYPE = "EXTTYPE";
    /**
     * A value stored under _EXTTYPE, not a key of its own; EaseChatRowWare compares the attribute
     * against it.
     */
    public final static String _EXTNAME = "PRODUCT";
    public final static String _WAREID = "WAREID";
    public final static String _WARENAME = "WARENAME";
    public final static String _SALEPRICE = "SALEPRICE";
    public final static String _SHOPIMAGENAME = "SHOPIMAGENAME";
    public final static String _SHOPNAME = "SHOPNAME";
    public final static String _SHOPID = "SHOPID";
    public final static String _IMAGENAME = "IMAGENAME";
    public final static String _EPNAME = "EPNAME";
    public final static String _XEPNAME = "XEPNAME";
    public final static String _HEADIMG = "HEADIMG";
    public final static String _NICKNAME = "NICKNAME";
}
