/*
 * Shows a refreshable, paged list of online wares for the ware id passed as "WAREID" and returns
 * the tapped one to the caller. getOnlineWareMatch builds and signs a request for the current page
 * and hands each response's rows to the adapter. A refresh resets the page to 1, and load-more
 * requests whatever page the counter has reached after the last successful response. Tapping a row
 * puts that adapter item under EXTRA_WARE, sets result code 230 and finishes.
 */
package com.pelvarel.skydstore.online.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.adapter.OnlineWareHelpAdapter;
import com.pelvarel.skydstore.online.model.Display;
import com.pelvarel.skydstore.online.onlineaddware.OnlineAddWareActivity;
import com.pelvarel.skydstore.online.retrofit.DisplayListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.utils.Constants;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineWareHelpActivity extends BaseActivity implements OnlineWareHelpAdapter.OnClickItemListener {

    /**
     * The caller reads the chosen ware under this key when the result code is EXTRA_WARE_CODE.
     */
    public static final String EXTRA_WARE = "extra_ware";
    public static final int EXTRA_WARE_CODE = 230;

    @BindView(R.id.xrecyclerview)
    XRecyclerView xRecyclerView;
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    private OnlineWareHelpAdapter adapter = new OnlineWareHelpAdapter();
    /**
     * Goes up by one after each successful response and resets to 1 on refresh. For example, the
     * first load asks for page 1 and leaves 2; load-more then asks for page 2 and leaves 3.
     */
    private int page = 1;
    private String wareId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_ware_help);
        ButterKnife.bind(this);
        titleTxt.setText("线上商品帮助");

        wareId = getIntent().getStringExtra("WAREID");

        initRecyclerView();

        getOnlineWareMatch(wareId);

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter.setOnClickItemListener(this);

        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#F0F7F6"))
                .size(getResources().getDimensionPixelSize(R.dimen.y4))
                .margin(getResources().getDimensionPixelSize(R.dimen.x24),
                        getResources().getDimensionPixelSize(R.dimen.x24))
                .build());
        xRecyclerView.setAdapter(adapter);
        // Unlike the category screen, both pull-to-refresh and load-more are enabled, and both go
        // through getOnlineWareMatch.
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getOnlineWareMatch(wareId);
            }

            @Override
            public void onLoadMore() {
                getOnlineWareMatch(wareId);
            }
        });
    }
    @OnClick(R.id.img_common_back_other)
    void back() {
        onBackPressed();
    }

    /*获取线上商品列表*/
    private void getOnlineWareMatch(String wareId) {
        // A signing failure only stops the refresh and load-more indicators. The loading dialog is
        // not shown yet, so there is nothing to dismiss.
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject.put("page",page);
            jsonObject.put("rows", Constants.ROWS);
            jsonObject.put("wareid",wareId);
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
            return;
        }

        // Shown only after signing succeeds, so the early return above never leaves it open.
        showDialog();       /*显示加载对话框*/
        service.listWareOnline(signs[0],signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisplayListBaseCallResponseObserver<Display>(this,dialog) {
                    @Override
                    public void onNext(Display display) {
                        super.onNext(display);
                        xRecyclerView.loadMoreComplete();
                        xRecyclerView.refreshComplete();
                        page += 1;

                        // Each response's rows are passed to setList as they arrive; page has
                        // already moved on for the next load-more.
                        adapter.setList(display.getRows());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the indicators stop but page is not advanced, so the next
                        // load-more asks for the same page again.
                        super.onError(e);
                        xRecyclerView.loadMoreComplete();
                        xRecyclerView.refreshComplete();
                    }
                });
    }

    @Override
    public void click(int position) {
        Intent intent = new Intent(this, OnlineAddWareActivity.class);
        intent.putExtra(EXTRA_WARE, adapter.getItem(position));
        setResult(EXTRA_WARE_CODE, intent);
        finish();
    }
}
