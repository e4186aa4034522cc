/*
 * Lists the shop's customers page by page from the appUser/getEShopUserCustomerList endpoint, with
 * pull-to-refresh, load-more and a live search box. initView sets up the adapter and listeners.
 * Every change of findBox or pageNum, and every refresh event, ends in initData, which posts the
 * current page and filter. A response is applied only if it belongs to the newest request, and it
 * either replaces the list (page 1) or appends to it. Tapping a row opens EClientDetailActivity
 * with that client's name, mobile and nickName, and a ClientMangeRefresh event posted on EventBus
 * reloads page one.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.exh.adapter.ClientMangeExhAdapter;
import com.pelvarel.skydstore.exh.bean.ClientMangeBean;
import com.pelvarel.skydstore.exh.bean.event.ClientMangeRefresh;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.httpUtil.HttpUtilRetrofit;
import com.pelvarel.skydstore.httpUtil.httpinterface.HttpResult;
import com.pelvarel.skydstore.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户管理列表
 */

public class EClientMangeActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rlv_client)
    RecyclerView rlvClient;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_set)
    ImageView ivSet;


    /**
     * The 1-based page to request next. pages holds the total reported by the last successful
     * response and bounds load-more.
     */
    private int pageNum = 1;
    /**
     * Search text sent as findBox, with spaces stripped by the text watcher; an empty value means
     * no filter.
     */
    private String findBox = "";
    private int pages;
    private ClientMangeExhAdapter exhAdapter;
    /**
     * Counts requests made by initData. Only the response to the latest one is applied.
     */
    private int requestSeq;


    @Override
    public int getLayout() {
        return R.layout.activity_exh_client_mange;
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", EUtil.PAGESIZE + "");
        // Turns a null value into "" so the request always carries the key.
        if (TextUtils.isEmpty(findBox)) findBox = "";
        map.put("findBox", findBox);
        // Example: typing "ab" fires two requests with seq 1 and 2. If the reply to seq 1 arrives
        // after the one to seq 2, it is ignored because requestSeq is already 2.
        final int seq = ++requestSeq;
        // Captured because pageNum may change again before the reply arrives; the callback uses
        // this copy to decide between replacing and appending, and to roll back the page.
        final int reqPage = pageNum;

        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // Stale responses return before touching the refresh indicators, which the newest
                // request will finish.
                if (seq != requestSeq) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                JSONObject jsonObject = new JSONObject(result);

                // A missing code reads as 0 and is handled as a failure.
                int code = jsonObject.optInt("code", 0);
                switch (code) {
                    case 0://请求失败
                        // Goes through onFailed with the same seq, so the indicators are finished
                        // and a load-more page is rolled back just as for a network error.
                        onFailed(jsonObject.optString("msg", "请求失败"));
                        break;
                    case 1://成功

                        Gson gson = new Gson();
                        ClientMangeBean clientMangeBean = gson.fromJson(result, ClientMangeBean.class);

                        ClientMangeBean.DataBean data = clientMangeBean.getData();
                        pages = data.getPages();

                        // Page 1 replaces the adapter's data, which covers refresh, new searches
                        // and the refresh event; later pages append.
                        if (reqPage == 1) {
                            exhAdapter.setNewData(data.getList());

                            // An empty first page swaps in an empty view that asks the user to add
                            // a client with the "+" icon.
                            if (data.getList().size() == 0) {
                                View dv = getLayoutInflater().inflate(R.layout.activity_exh_empty, null);
                                TextView textView = dv.findViewById(R.id.tv_empty);
                                textView.setText("暂无客户资料,点击右上角\"+\"添加客户");
                                ImageView imageView = dv.findViewById(R.id.iv_empty);
                                imageView.setImageResource(R.drawable.img_default_kehu);

                                exhAdapter.setEmptyView(dv);
                            }

                        } else {
                            exhAdapter.addData(data.getList());
                        }

                        break;
                    case 402://授权失败，重新登录
                        ToastUtils.show("授权失败,请重新登录");

                        // An authorization failure sends the user to the login screen and closes
                        // this one.
                        startActivity(new Intent(EClientMangeActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403://未经许可访问的设备
                        ToastUtils.show("未经许可访问的设备");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailed(String error) {
                if (seq != requestSeq) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Example: loading page 3 fails, so pageNum goes back to 2 and the next load-more
                // asks for page 3 again. A failed page 1 leaves pageNum at 1.
                if (reqPage > 1) pageNum = reqPage - 1;
                ToastUtils.show(error);
            }
        }, map, "appUser/getEShopUserCustomerList");
    }


    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        tvTitle.setText("客户管理");
        tvTitle.setVisibility(View.VISIBLE);
        ivSet.setVisibility(View.VISIBLE);
        ivSet.setImageResource(R.drawable.icon_exh_add_black);

        ivBack.setVisibility(View.VISIBLE);

        exhAdapter = new ClientMangeExhAdapter(null);
        rlvClient.setLayoutManager(new LinearLayoutManager(this));
        rlvClient.setAdapter(exhAdapter);
        rlvClient.setLayoutManager(new LinearLayoutManager(this));

        // The adapter's own load-more is off, so paging is driven only by refreshLayout's
        // onLoadMore.
        exhAdapter.setEnableLoadMore(false);
        exhAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //进入客户详情
                ClientMangeBean.DataBean.ListBean datum = (ClientMangeBean.DataBean.ListBean) adapter.getData().get(position);
                String customerName = datum.getCustomerName();//客户名称
                String mobile = datum.getMobile();//客户手机
                String nickName = datum.getNickName();//客户微信
                Intent intent = new Intent(EClientMangeActivity.this, EClientDetailActivity.class);
                intent.putExtra("name",customerName);
                intent.putExtra("phone",mobile);
                intent.putExtra("wxName",nickName);
                startActivity(intent);
            }
        });


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                //刷新
                refreshLayout.setNoMoreData(false);
                // Clearing the search box can fire the text watcher, which calls initData itself.
                // The call below then becomes the newest request, and the sequence check discards
                // the watcher's reply.
                etSearch.setText("");
                findBox = "";
                pageNum = 1;
                initData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pages 3, a pageNum of 3 stops with no more data, while a pageNum
                // of 2 moves to 3 and requests it.
                if (pages <= pageNum) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    //加载更多
                    pageNum++;
                    initData();
                }
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change restarts from page 1 with the new filter.
                findBox = TextUtils.isEmpty(charSequence) ? "" : charSequence.toString();

                findBox = findBox.replace(" ", "");
                pageNum = 1;
                initData();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    @OnClick({R.id.iv_back, R.id.iv_set, R.id.rl_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_set:
                //添加客户
                Intent intent = new Intent(this, EClientAddActivity.class);
                startActivity(intent);
                break;
            default:

                break;
        }
    }


    /**
     * Reloads page one but keeps the current findBox, unlike pull-to-refresh, which clears the
     * search.
     */
    @Subscribe
    public void event(ClientMangeRefresh event) {
        refreshLayout.setNoMoreData(false);
        pageNum = 1;
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so that events stop arriving once the screen is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
