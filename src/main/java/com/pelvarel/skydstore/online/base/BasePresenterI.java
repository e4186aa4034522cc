/*
 * Declares the attach and detach pair a presenter for a BaseView subtype must implement.
 */
package com.pelvarel.skydstore.online.base;

public interface BasePresenterI<T extends BaseView> {
    /**
     * 绑定View
     * @param view
     */
    void attachView(T view);

    /**
     * 解绑View
     */
    void detachView();
}
