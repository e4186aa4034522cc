/*
 * Shows a list of card entries. onCreate inflates the layout, binds the views, sets the title and
 * configures the XRecyclerView with a vertical linear layout and the adapter. It then fills the
 * adapter with six in-memory entries from initData. The back image leaves through onBackPressed,
 * and the add image opens OnlineAddBankActivity for a result.
 */
package com.pelvarel.skydstore.online.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.adapter.OnlineMyBrandCardAdapter;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineMyBrandCardActivity extends BaseActivity {

    @BindView(R.id.tv_common_title_other) TextView titleTxt;
    @BindView(R.id.rv_info) XRecyclerView mXRecyclerView;
    /**
     * The adapter is created at field initialisation so that initRecyclerView can attach it before
     * setList supplies any data.
     */
    private OnlineMyBrandCardAdapter adapter = new OnlineMyBrandCardAdapter();

    private List<Map<String, String>> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_mybrandcard);
        // Binding must happen before titleTxt or mXRecyclerView is touched, because both stay null
        // until then.
        ButterKnife.bind(this);
        titleTxt.setText("我的银行卡");
        initRecyclerView();
        // initRecyclerView runs first, so the adapter is already attached to the list when its
        // data is set.
        adapter.setList(initData());
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setAdapter(adapter);
        mXRecyclerView.setLayoutManager(linearLayoutManager);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @OnClick(R.id.img_common_back_other)
    void onBack() {
        onBackPressed();
    }

    //** 添加银行卡 **
    @OnClick(R.id.img_add)
    void onAdd() {
        Intent intent = new Intent(this, OnlineAddBankActivity.class);
        // The activity is started for a result with request code 1.
        startActivityForResult(intent, 1);
    }

    /**
     * Appends six maps to the field list and returns that same list object, so each call adds six
     * more entries. The loop index is concatenated after "200": for example, i = 3 gives cardnum
     * "2003  储蓄卡", and brandname is identical in every entry.
     */
    private List<Map<String, String>> initData() {
        for (int i = 0; i < 6; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("brandname","中国农业银行");
            map.put("cardnum","200"+i+"  储蓄卡");
            list.add(map);
        }
        return list;
    }
}
