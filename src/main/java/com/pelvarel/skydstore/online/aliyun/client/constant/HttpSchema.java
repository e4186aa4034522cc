/*
 * URL scheme prefixes, each ending in "://", ready to prepend to a host name.
 */
package com.pelvarel.skydstore.online.aliyun.client.constant;

public class HttpSchema {
	public static final String CLOUDAPI_HTTP = "http://";
	public static final String CLOUDAPI_HTTPS = "https://";
}
