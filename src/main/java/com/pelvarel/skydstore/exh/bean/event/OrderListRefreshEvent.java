package com.pelvarel.skydstore.exh.bean.event;

/**
 * 订单列表刷新事件
 */
public class OrderListRefreshEvent {
}
