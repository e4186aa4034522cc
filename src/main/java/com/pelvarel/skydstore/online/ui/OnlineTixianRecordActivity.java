/*
 * Shows a list of withdrawal records titled 已提现记录, filled with twelve entries that initData builds
 * locally. onCreate binds the views, attaches a vertical layout and the adapter, and then hands
 * the adapter the list from initData. Back taps go through onBack to the normal back handling.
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
import com.pelvarel.skydstore.online.adapter.OnlineTixianAdapter;
import com.pelvarel.skydstore.online.model.OnlineIncome;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：提现记录
 */
public class OnlineTixianRecordActivity extends BaseActivity {
    @BindView(R.id.rv_info)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    /**
     * Backing list for the adapter. initData appends to it, so a second call would add twelve more
     * entries and not replace the first twelve.
     */
    private List<OnlineIncome> list = new ArrayList<>();
    private OnlineTixianAdapter adapter = new OnlineTixianAdapter();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_tixian_record);
        ButterKnife.bind(this);
        titleTxt.setText("已提现记录");
        initRecyclerView();
        // Runs after initRecyclerView, so the adapter is already attached to the list when it
        // receives the entries.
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
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);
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
        // Makes twelve entries for i from 0 to 11. The day suffix is i+11, so i=0 gives 11 and
        // i=11 gives 22, each price is "2000.00", and the branch name contains i.
        for (int i = 0; i < 12; i++) {
            OnlineIncome onlineIncome = new OnlineIncome();
            onlineIncome.setTime("2016-09-" + (i+11));
            onlineIncome.setPrice("2000.00");
            onlineIncome.setWareName("中国农业银行第" + i + "支行");
            list.add(onlineIncome);
        }
        // Returns the field itself, so setList receives the same list instance this activity
        // keeps.
        return list;
    }
}
