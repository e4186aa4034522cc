package com.pelvarel.skydstore.exh.bean.event;

/**
 * 刷新 客户管理
 */
public class ClientMangeRefresh {
}
