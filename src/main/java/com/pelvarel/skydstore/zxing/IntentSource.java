/*
 * Possible origins of a scan request, with NONE as fallback.
 */
package com.pelvarel.skydstore.zxing;

/**
 * 扫码来源
 */
enum IntentSource {
  NATIVE_APP_INTENT,
  PRODUCT_SEARCH_LINK,
  ZXING_LINK,
  NONE
}
