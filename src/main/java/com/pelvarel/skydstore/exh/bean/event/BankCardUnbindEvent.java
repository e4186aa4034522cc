package com.pelvarel.skydstore.exh.bean.event;

/**
 * 刷新银行卡列表事件
 */
public class BankCardUnbindEvent {


}
