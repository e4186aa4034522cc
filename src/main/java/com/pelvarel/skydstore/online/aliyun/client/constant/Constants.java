package com.pelvarel.skydstore.online.aliyun.client.constant;

/**
 * The API market calls' constants.
 */
public class Constants {
    /** The text encoding of requests and answers. */
    public static final String CLOUDAPI_ENCODING = "UTF-8";
}
