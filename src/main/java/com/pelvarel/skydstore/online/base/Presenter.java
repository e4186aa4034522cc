/*
 * Declares the same attach and detach contract as BasePresenterI, typed by a BaseView subtype.
 */
package com.pelvarel.skydstore.online.base;

/**
 * Presenter的基础类
 * @param <V>
 */
public interface Presenter<V extends BaseView> {
    void attachView(V view);

    void detachView();
}
