package com.pelvarel.skydstore.exh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

/**
 * The e-shop fragments' base: the subclass inflates {@link #view} in onCreateView; then its views are
 * bound and initView() and initData() run.
 */
public abstract class BaseFragment extends Fragment {
    protected View view;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, this.view);
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();
}
