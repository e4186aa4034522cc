package com.pelvarel.skydstore.online.base;

/**
 * View接口的基础类
 * 定义View接口的一些共用方法
 */
public interface BaseView {
}
