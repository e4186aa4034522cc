/*
 * Lets the user pick the customers for one product from a paged, searchable list and hand the
 * choice back. initView reads the product id and the already chosen customers (headList) from the
 * intent, builds the comma list customerIds, and sets up a horizontal strip of chosen customers
 * above a vertical list of all customers. initData posts one page request for the current pageNum
 * and findBox; its callback fills or appends rows and ticks those whose id is in customerIds.
 * Tapping a row toggles it in headList and rebuilds customerIds, typing restarts paging at page 1,
 * and 完成 posts headList on the EventBus before closing.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.exh.adapter.GoodsPmsClientPartAdapter;
import com.pelvarel.skydstore.exh.adapter.GoodsPmsClientPartHeadAdapter;
import com.pelvarel.skydstore.exh.bean.GoodsPmsClientPartBean;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.httpUtil.HttpUtilRetrofit;
import com.pelvarel.skydstore.httpUtil.httpinterface.HttpResult;
import com.pelvarel.skydstore.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 部分选择客户
 */
public class EGoodsPmsClientPartActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.rlv_head)
    RecyclerView rlvHead;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rlv_client)
    RecyclerView rlvClient;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * pageNum is the last page requested; pages is the total page count from the last successful
     * response.
     */
    private int pageNum = 1, pages;
    private GoodsPmsClientPartAdapter partAdapter;
    private GoodsPmsClientPartHeadAdapter headAdapter;
    private List<GoodsPmsClientPartBean.DataBean.PageListBean.ListBean> headList = new ArrayList<>();
    private String productId;
    /**
     * Pixel width of one chosen-customer item in the head strip; initView replaces it with 37dp
     * converted to pixels.
     */
    private int width = 84;
    /**
     * Each selected id followed by a comma, e.g. "12,7,"; empty when nothing is selected.
     */
    private String customerIds;
    /**
     * Current search text with spaces removed; the response callback compares against it to drop
     * answers to older searches.
     */
    private String findBox = "";

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("productId", productId);
        map.put("isAll", "1");
        map.put("pageNum", pageNum + "");
        // Captured so the failure paths roll back only the page this request advanced.
        final int requestedPage = pageNum;
        map.put("pageSize", EUtil.PAGESIZE + "");
        if (TextUtils.isEmpty(findBox)) {
            findBox = "";
        }
        map.put("findBox", findBox);
        // Snapshot of the query sent with this request, checked when the answer arrives.
        final String requestFindBox = findBox;
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // If the search text changed while this request was in flight, its rows belong to
                // an older query and are discarded.
                if (!requestFindBox.equals(findBox)) {
                    return;
                }
                if (partAdapter != null) {
                    partAdapter.loadMoreComplete();
                }
                JSONObject jsonObject = new JSONObject(result);
                // A missing code counts as 0, which is sent through onFailed with the server
                // message or a default text.
                int code = jsonObject.optInt("code", 0);
                switch (code) {
                    case 0:
                        onFailed(jsonObject.optString("msg", "请求失败"));
                        break;
                    case 1:
                        Gson gson = new Gson();
                        GoodsPmsClientPartBean goodsPmsClientPartBean = gson.fromJson(result, GoodsPmsClientPartBean.class);
                        GoodsPmsClientPartBean.DataBean.PageListBean pageList = goodsPmsClientPartBean.getData().getPageList();
                        pages = pageList.getPages();
                        // Page 1, from a first load or a new search, replaces the rows; later
                        // pages are appended.
                        if (pageList.getPageNum() == 1) {
                            partAdapter.setNewData(pageList.getList());
                        } else {
                            partAdapter.addData(pageList.getList());
                        }
                        // E.g. pages 3 and pageNum 3 means the last page has arrived, so load-more
                        // is turned off.
                        if (pages <= pageNum) {
                            partAdapter.loadMoreEnd();
                        }
                        for (GoodsPmsClientPartBean.DataBean.PageListBean.ListBean listBean : partAdapter.getData()) {
                            // match whole ids in the comma separated list
                            if (("," + customerIds).contains("," + listBean.getCustomerId() + ",")) {
                                listBean.setSelect(true);
                            }
                        }
                        // The loop covers all loaded rows, not just the new page, so the whole
                        // list is redrawn.
                        partAdapter.notifyDataSetChanged();
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(EGoodsPmsClientPartActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        // The page is stepped back only if this was a later page and no newer load
                        // has moved pageNum; e.g. requested 3, still 3, becomes 2 so the next
                        // load-more asks for page 3 again.
                        if (requestedPage > 1 && pageNum == requestedPage) {
                            pageNum--;
                        }
                        ToastUtils.show("未经许可访问的设备");
                        break;

                }
            }

            @Override
            public void onFailed(String error) {
                if (partAdapter != null) {
                    partAdapter.loadMoreComplete();
                }
                if (requestedPage > 1 && pageNum == requestedPage) {
                    pageNum--;
                }
                // Called directly for network failures and from case 0 with the server message.
                ToastUtils.show(error);
            }
        }, map, "appProduct/getProductCustomerList");
    }

    @Override
    protected void initView() {
        // E.g. on a screen with density 2 this gives 74 px per head item.
        width = EUtil.dip2px(this, 37);
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        // headList is replaced by the caller's list; getHeadIds iterates it straight away, so the
        // intent must carry it.
        headList = (ArrayList<GoodsPmsClientPartBean.DataBean.PageListBean.ListBean>) intent.getSerializableExtra("headList");
        getHeadIds();
        tvTitle.setText("选择客户");
        tvSet.setText("完成");
        tvBack.setText("取消");
        tvSet.setVisibility(View.VISIBLE);
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);

        // The list starts empty; rows arrive only through initData's callback.
        partAdapter = new GoodsPmsClientPartAdapter(null);
        rlvClient.setLayoutManager(new LinearLayoutManager(this));
        rlvClient.setAdapter(partAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvHead.setLayoutManager(layoutManager);
        headAdapter = new GoodsPmsClientPartHeadAdapter(headList);
        rlvHead.setAdapter(headAdapter);
        // The strip is sized to its items but capped at five: 3 chosen gives 3 widths, 8 chosen
        // gives 5 and the rest scroll.
        if (headAdapter.getItemCount() >= 5) {
            rlvHead.getLayoutParams().width = width * 5;
        } else {
            rlvHead.getLayoutParams().width = width * headAdapter.getItemCount();
        }
        partAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When the last requested page already reaches the total, load-more stops;
                // otherwise the next page is requested.
                if (pages <= pageNum) {
                    partAdapter.loadMoreEnd();
                } else {
                    pageNum++;
                    initData();
                }
            }
        }, rlvClient);
        partAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<GoodsPmsClientPartBean.DataBean.PageListBean.ListBean> list = adapter.getData();
                GoodsPmsClientPartBean.DataBean.PageListBean.ListBean bean = list.get(position);
                // remove(bean) uses equals to find the entry, then customerIds is rebuilt so later
                // pages tick the right rows.
                if (bean.isSelect()) {
                    headList.remove(bean);
                    getHeadIds();
                    headAdapter.notifyDataSetChanged();
                    bean.setSelect(false);
                    // Shrink only below the five-item cap: going from 5 to 4 shrinks, going from 6
                    // to 5 keeps the capped width.
                    if (headAdapter.getItemCount() < 5) {
                        rlvHead.getLayoutParams().width -= width;
                    }
                } else {
                    headList.add(bean);
                    getHeadIds();
                    headAdapter.notifyDataSetChanged();
                    bean.setSelect(true);
                    // Grow only up to the cap: going from 4 to 5 grows, going from 5 to 6 keeps
                    // the width at five items.
                    if (headAdapter.getItemCount() <= 5) {
                        rlvHead.getLayoutParams().width += width;
                    }
                }
                partAdapter.notifyDataSetChanged();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit resets to page 1 and sends a request; spaces are stripped, so "ab c"
                // searches "abc".
                findBox = TextUtils.isEmpty(s) ? "" : s.toString();
                findBox = findBox.replace(" ", "");
                pageNum = 1;
                initData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Rebuilds customerIds from headList with a trailing comma after every id, which the ticking
     * check in initData relies on.
     */
    public void getHeadIds() {
        StringBuffer custs = new StringBuffer();
        for (GoodsPmsClientPartBean.DataBean.PageListBean.ListBean h : headList) {
            custs.append(h.getCustomerId() + ",");
        }
        customerIds = custs.toString();
    }

    @OnClick({R.id.tv_back, R.id.tv_set})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_set:
                // Posts the headList object itself to any subscriber of that list type, then
                // closes.
                EventBus.getDefault().post(headList);
                finish();
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exh_goods_pms_client_part;
    }
}
