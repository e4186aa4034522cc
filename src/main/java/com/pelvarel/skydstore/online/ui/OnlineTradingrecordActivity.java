/*
 * Shows a trading-record list titled 交易记录, filled with twelve entries that initData builds
 * locally. onCreate binds the views, gives the list a vertical layout and the adapter, and then
 * passes initData's list to the adapter. The back image leads to onBack, which uses the normal
 * back handling.
 */
package com.pelvarel.skydstore.online.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.adapter.OnlineIncomeTotalAdapter;
import com.pelvarel.skydstore.online.model.OnlineIncome;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：交易记录
 */
public class OnlineTradingrecordActivity extends BaseActivity {
    @BindView(R.id.rv_info)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    /**
     * Backing list for the adapter. initData appends to it and does not clear it first, so each
     * call adds twelve more entries.
     */
    private List<OnlineIncome> list = new ArrayList<>();
    private OnlineIncomeTotalAdapter adapter = new OnlineIncomeTotalAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_tradingrecord);
        ButterKnife.bind(this);
        titleTxt.setText("交易记录");
        initRecyclerView();
        // Called after initRecyclerView, so the adapter is already attached when it receives the
        // entries.
        adapter.setList(initData());
    }

    @OnClick(R.id.img_common_back_other)
    void onBack() {

        onBackPressed();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(linearLayoutManager);
        mXRecyclerView.setAdapter(adapter);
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

    private List<OnlineIncome> initData() {
        // Adds twelve identical entries with the same price, ware name and time string, so every
        // row shows the same values.
        for (int i = 0; i < 12; i++) {
            OnlineIncome onlineIncome = new OnlineIncome();
            onlineIncome.setPrice("2000.00");
            onlineIncome.setWareName("新款春季衬衣");
            onlineIncome.setTime("2016-09-03");
            list.add(onlineIncome);
        }
        // Returns the field itself, so the adapter is handed the same list instance this activity
        // holds.
        return list;
    }
}
