/*
 * Declares one method that injects dependencies into a ShopFinishFragment.
 */
package com.pelvarel.skydstore.online.onlineshopfinish;

/**
 * 商店装修界面组件
 */
public interface ShopFinishComponent {
    void inject(ShopFinishFragment fragment);
}
