/*
 * Static settings for calls to one cloud API market host: the app key and secret, host name,
 * connection timeout and HTTPS choice.
 */
package com.pelvarel.skydstore.online.aliyun.client;

public class AppConfiguration {
	
	// 配置APP_KEY和APP_SECRET
	public static final String APP_KEY = "YOUR_APP_KEY";
	public static final String APP_SECRET = "YOUR_APP_SECRET";
	
	// 不要轻易改动下面的常量
	public static final String APP_HOST = "jisukdcx.market.alicloudapi.com";
	public static final int APP_CONNECTION_TIMEOUT = 5;
	public static final boolean IS_HTTPS = false;
	
}
