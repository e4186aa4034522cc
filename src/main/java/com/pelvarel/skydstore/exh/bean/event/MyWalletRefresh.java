package com.pelvarel.skydstore.exh.bean.event;

/**
 * 刷新我的钱包
 */
public class MyWalletRefresh {

}
