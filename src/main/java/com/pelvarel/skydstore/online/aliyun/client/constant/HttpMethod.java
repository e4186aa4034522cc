/*
 * HTTP verb strings kept as constants, so request code can choose a method without writing
 * literals.
 */
package com.pelvarel.skydstore.online.aliyun.client.constant;

public class HttpMethod {
	public static final String CLOUDAPI_GET = "GET";
	public static final String CLOUDAPI_POST = "POST";
	public static final String CLOUDAPI_DELETE = "DELETE";
	public static final String CLOUDAPI_PUT = "PUT";
}
