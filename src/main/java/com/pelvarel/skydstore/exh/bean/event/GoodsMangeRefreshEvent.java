/*
 * Carries no fields, so a receiver gets nothing from it but its type.
 */
package com.pelvarel.skydstore.exh.bean.event;

public class GoodsMangeRefreshEvent {
}
