/*
 * Shows a paged, searchable list of goods loaded from the server, lets the user pick items one by
 * one or all at once, and submits the chosen ware ids in one request. initData fetches the page in
 * pageNum for the term in findBox. Refresh, load-more and every search keystroke first adjust
 * those fields and reset the selection, then call it. Selection state lives on each list bean and
 * in the selectNum counter, which the item click, the select-all box and the resets keep in step
 * with the "selected" label. commit gathers the selected ids, checks the limit and posts them. On
 * success it broadcasts a refresh event and closes the screen.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.pelvarel.skydstore.exh.adapter.GoodsAddAdapter;
import com.pelvarel.skydstore.exh.bean.GoodsAddBean;
import com.pelvarel.skydstore.exh.bean.event.GoodsMangeRefreshEvent;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.httpUtil.HttpUtilRetrofit;
import com.pelvarel.skydstore.httpUtil.httpinterface.HttpResult;
import com.pelvarel.skydstore.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加商品
 */
public class EGoodsAddActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rlv_goods)
    RecyclerView rlvGoods;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    RelativeLayout stateView;

    private GoodsAddAdapter goodsAddAdapter;
    /**
     * One-based page index sent with each list request. Load-more raises it before fetching, and a
     * failed fetch lowers it again.
     */
    private int pageNum = 1;
    /**
     * Total page count from the last successful list response. onLoadMore compares pageNum against
     * it to decide whether another page exists.
     */
    private int pages;
    /**
     * Running count of selected beans, shown in tvSelectNum and checked against the 20-item limit
     * in commit.
     */
    private int selectNum = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_exh_goods_add;
    }

    /**
     * Current search term with spaces stripped. It is sent as findBox and compared against the
     * value captured when each request was made.
     */
    String findBox = "";

    @Override
    protected void initData() {
        stateView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", EUtil.PAGESIZE + "");
        // Turns a null term into an empty string, so the request always carries findBox and the
        // equals call in onSuccess has a non-null receiver.
        if (TextUtils.isEmpty(findBox)) {
            findBox = "";
        }
        map.put("findBox", findBox);
        // Page and term are captured at send time, so a response that returns after the user has
        // typed again or paged further can be recognised as stale.
        final String requestFindBox = findBox;
        final int requestPage = pageNum;
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // A stale response is dropped without touching the list. For example, if the user
                // types "a" then "ab", the reply for "a" arrives with requestFindBox "a" while
                // findBox is "ab", so it is ignored.
                if (requestPage != pageNum || !requestFindBox.equals(findBox)) {
                    return;
                }
                stateView.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code", 0);
                switch (code) {
                    case 0:
                        //请求失败
                        onFailed(jsonObject.optString("msg", "请求失败"));
                        break;
                    case 1:
                        //请求成功
                        Gson gson = new Gson();
                        GoodsAddBean goodsAddBean = gson.fromJson(result, GoodsAddBean.class);
                        GoodsAddBean.DataBean dataBean = goodsAddBean.getData();
                        // The stored page count drives onLoadMore. Page 1 replaces the adapter
                        // data, which covers refresh and new searches; later pages are appended.
                        pages = dataBean.getPages();
                        if (pageNum == 1) {
                            goodsAddAdapter.setNewData(dataBean.getList());
                        } else {
                            goodsAddAdapter.addData(dataBean.getList());
                        }
                        break;
                    // An authorization failure sends the user to the login screen and closes this
                    // one. A 403 only shows a message.
                    case 402:
                        //授权失败
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(EGoodsAddActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        //禁止访问
                        ToastUtils.show("未经许可访问的设备");
                        break;
                }
            }

            @Override
            public void onFailed(String error) {
                stateView.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undoes the increment onLoadMore made, so the next pull retries the same page.
                // For example, if loading page 3 fails, pageNum returns to 2 and the next
                // load-more asks for 3 again.
                if (pageNum > 1) pageNum--;
                ToastUtils.show(error);
            }
        }, map, "appProduct/getProductList");
    }

    @Override
    protected void initView() {
        tvTitle.setText("添加商品");
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        rlvGoods.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and its own load-more is switched off, because paging is
        // driven by SmartRefreshLayout's callbacks.
        goodsAddAdapter = new GoodsAddAdapter(null);
        goodsAddAdapter.setEnableLoadMore(false);
        tvSelectNum.setText("已经选择(" + selectNum + ")");
        rlvGoods.setAdapter(goodsAddAdapter);
        // This view is shown by the adapter when the list is empty, such as after a search with no
        // matches.
        View dv = getLayoutInflater().inflate(R.layout.activity_exh_empty, null);
        ((TextView) dv.findViewById(R.id.tv_empty)).setText("暂无商品资料");
        ((ImageView) dv.findViewById(R.id.iv_empty)).setImageResource(R.drawable.img_default_shangpin);
        goodsAddAdapter.setEmptyView(dv);
        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh clears the no-more-data flag, the search box, paging and the whole
                // selection, then reloads page 1.
                refreshLayout.setNoMoreData(false);
                etSearch.setText("");
                findBox = "";
                pageNum = 1;
                cbAll.setChecked(false);
                selectNum = 0;
                tvSelectNum.setText("已经选择(" + selectNum + ")");
                initData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the last loaded page is the final one, the footer is set to "no more data"
                // without a request. For example, with pages 3 and pageNum 3 nothing is fetched.
                if (pages <= pageNum) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNum++;
                    // Appended items arrive unselected, so the select-all box is unchecked while
                    // selectNum keeps counting earlier picks.
                    cbAll.setChecked(false);
                    initData();
                }
            }
        });
        //列表选择
        goodsAddAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap toggles the bean's flag and adjusts selectNum by one. Deselecting always
            // unchecks select-all, and selecting checks it once the count reaches the adapter's
            // item count.
            List<GoodsAddBean.DataBean.ListBean> listBeans = adapter.getData();
            GoodsAddBean.DataBean.ListBean listBean = listBeans.get(position);
            boolean select = listBean.isSelect();
            if (select) {
                listBean.setSelect(false);
                cbAll.setChecked(false);
                selectNum--;
                tvSelectNum.setText("已经选择(" + selectNum + ")");
            } else {
                listBean.setSelect(true);
                selectNum++;
                tvSelectNum.setText("已经选择(" + selectNum + ")");
                if (selectNum == goodsAddAdapter.getItemCount()) {
                    cbAll.setChecked(true);
                }
            }
            // Redraws the list so the changed bean's checkbox state is shown.
            goodsAddAdapter.notifyDataSetChanged();
        });
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a user press acts here. The setChecked calls made by refresh, search and
                // item taps leave isPressed false, so they do not wipe or fill the selection.
                if (compoundButton.isPressed()) {
                    // Select-all sets the count to the number of loaded beans, and unchecking sets
                    // it to zero. Every bean's flag is then set to match.
                    selectNum = b ? goodsAddAdapter.getData().size() : 0;
                    for (GoodsAddBean.DataBean.ListBean listBean : goodsAddAdapter.getData()) {
                        listBean.setSelect(b);
                    }
                    tvSelectNum.setText("已经选择(" + selectNum + ")");
                    goodsAddAdapter.notifyDataSetChanged();
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke strips spaces from the term, resets to page 1, clears the
                // selection and sends a new request. For example, typing "ab c" searches for
                // "abc".
                findBox = TextUtils.isEmpty(charSequence) ? "" : charSequence.toString();
                findBox = findBox.replace(" ", "");
                pageNum = 1;
                cbAll.setChecked(false);
                selectNum = 0;
                tvSelectNum.setText("已经选择(" + selectNum + ")");
                initData();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.btn_commit, R.id.iv_back, R.id.rl_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // The button stays disabled until commit finishes validating or the server
                // replies, which blocks duplicate submissions from repeated taps.
                btnCommit.setEnabled(false);
                commit();

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 提交信息
     */
    private void commit() {
        stateView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        StringBuffer stringBuffer = new StringBuffer();
        // Builds a comma-joined list of selected ware ids with a trailing comma. For example, ids
        // 12 and 34 give "12,34,".
        for (GoodsAddBean.DataBean.ListBean bean : goodsAddAdapter.getData()) {
            boolean select = bean.isSelect();
            if (select) {
                stringBuffer.append(bean.getWareId() + ",");
            }
        }

        // An empty buffer means nothing is selected, so the button and overlay are restored and no
        // request is sent.
        if (TextUtils.isEmpty(stringBuffer)) {
            btnCommit.setEnabled(true);
            ToastUtils.show("请选择商品");
            stateView.setVisibility(View.GONE);
            return;
        }
        // Drops the trailing comma, so "12,34," becomes "12,34".
        StringBuffer sb = new StringBuffer(stringBuffer.substring(0, stringBuffer.length() - 1));
        // The limit uses selectNum, not the buffer length. A selection above 20 is rejected before
        // any request is made.
        if (selectNum > 20) {
            btnCommit.setEnabled(true);
            stateView.setVisibility(View.GONE);
            ToastUtils.show("提交的商品一次最多不超过二十个");
            return;
        }
        map.put("wareIdList", sb.toString());
        map.put("shopId", EUtil.SHOPID);
        map.put("shopNo", EUtil.SHOPNO);
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String result) throws JSONException {
                btnCommit.setEnabled(true);
                stateView.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code", 0);
                switch (code) {
                    case 0:
                        //请求失败
                        onFailed(jsonObject.optString("msg", "请求失败"));
                        break;
                    case 1:
                        //请求成功
                        ToastUtils.show("添加成功");
                        // Subscribers to this event, such as a goods management list, can reload
                        // before this screen closes.
                        EventBus.getDefault().post(new GoodsMangeRefreshEvent());
                        finish();
                        break;
                    case 402:
                        //授权失败
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(EGoodsAddActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        //禁止访问
                        ToastUtils.show("未经许可访问的设备");
                        break;
                }
            }

            @Override
            public void onFailed(String error) {
                // On failure the button is re-enabled and the selection is kept, so the user can
                // submit again.
                btnCommit.setEnabled(true);
                stateView.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.show(error);
            }
        }, map, "appProduct/addProduct");

    }

}
