package com.pelvarel.skydstore.online.ui.base;

/**
 * A pager page that loads its data only once it is shown (lazyLoad, with isVisible set); a page
 * not yet added loads from its onCreateView.
 */
public abstract class LazyFragment extends BaseFragment {
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint();
        if (isVisible && isAdded()) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
