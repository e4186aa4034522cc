package com.pelvarel.skydstore.online.base;

/**
 * The presenters' base: holds the attached view until it is detached.
 */
public class BasePresenter<V extends BaseView> implements BasePresenterI<V> {
    protected V mView;

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    public V getBaseView() {
        return mView;
    }
}
