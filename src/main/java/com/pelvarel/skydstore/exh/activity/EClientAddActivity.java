/*
 * Shows a paged list of clients that the user can pick from and submit to be added to the current
 * shop. Each list request records the page number and search text it was sent with. Its result is
 * applied only if both still match the current fields, so a reply to a stale search or page is
 * ignored. Refresh, search typing and load-more all change pageNum, findBox or selectNum and then
 * call initData. Item clicks and the select-all box keep selectNum and each bean's select flag in
 * step, and save turns the selected beans into a comma list of customer ids.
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
import com.pelvarel.skydstore.exh.adapter.ClientAddAdapter;
import com.pelvarel.skydstore.exh.bean.ClientAddBean;
import com.pelvarel.skydstore.exh.bean.event.ClientMangeRefresh;
import com.pelvarel.skydstore.exh.bean.event.GoodsMangeRefreshEvent;
import com.pelvarel.skydstore.exh.fragment.dialog.ExhCommonDialog;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.httpUtil.HttpUtilRetrofit;
import com.pelvarel.skydstore.httpUtil.httpinterface.HttpResult;
import com.pelvarel.skydstore.utils.SpUtil;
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
 * 添加客户
 */
public class EClientAddActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rlv_client)
    RecyclerView rlvClient;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    RelativeLayout stateView;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private ClientAddAdapter clientAddAdapter;
    /**
     * Page the next or current request asks for, starting at 1; load-more increments it and a
     * failed load-more decrements it again.
     */
    private int pageNum = 1;
    /**
     * Total page count reported by the server's last successful reply; 0 until then.
     */
    private int pages;
    /**
     * Number of beans currently flagged as selected, shown in tvSelectNum; save compares it with a
     * limit of 20.
     */
    private int selectNum = 0;
    private String findBox = "";//客户名字or手机号
    private ExhCommonDialog messageDialog;

    @Override
    protected void initView() {
        tvTitle.setText("添加客户");
        tvTitle.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tvSet.setVisibility(View.VISIBLE);
        tvSet.setText("查不到客户?");
        // The adapter starts with no data; rows arrive through setNewData or addData in initData.
        clientAddAdapter = new ClientAddAdapter(null);
        rlvClient.setLayoutManager(new LinearLayoutManager(this));
        rlvClient.setAdapter(clientAddAdapter);
        rlvClient.setLayoutManager(new LinearLayoutManager(this));
        // Paging is driven by the SmartRefreshLayout's load-more callback rather than the
        // adapter's own load-more.
        clientAddAdapter.setEnableLoadMore(false);
        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull-to-refresh clears the no-more-data state, the search text and the
                // selection, then reloads from page 1.
                refreshlayout.setNoMoreData(false);
                etSearch.setText("");
                findBox = "";
                pageNum = 1;
                cbAll.setChecked(false);
                selectNum = 0;
                tvSelectNum.setText("已经选择(" + selectNum + ")");
                initData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Stops paging once the current page has reached the server's page count, for
                // example pages 3 and pageNum 3. Otherwise it moves to the next page and unticks
                // select-all, because the newly appended rows start unselected.
                if (pages <= pageNum) {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNum++;
                    cbAll.setChecked(false);
                    initData();
                }
            }
        });
        clientAddAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ClientAddBean.DataBean.ListBean> data = adapter.getData();
                ClientAddBean.DataBean.ListBean listBean = data.get(position);
                // Toggles the tapped bean and adjusts the count. Deselecting always unticks
                // select-all. Selecting ticks it once the count equals the adapter's item count,
                // for example 5 of 5 rows.
                if (listBean.isSelect()) {
                    listBean.setSelect(false);
                    cbAll.setChecked(false);
                    selectNum--;
                    tvSelectNum.setText("已经选择(" + selectNum + ")");
                } else {
                    listBean.setSelect(true);
                    selectNum++;
                    tvSelectNum.setText("已经选择(" + selectNum + ")");
                    if (selectNum == clientAddAdapter.getItemCount()) {
                        cbAll.setChecked(true);
                    }
                }
                clientAddAdapter.notifyDataSetChanged();
            }
        });
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user tap, so the programmatic setChecked calls made
                // elsewhere do not rewrite every bean's selection.
                if (buttonView.isPressed()) {
                    selectNum = isChecked ? clientAddAdapter.getData().size() : 0;
                    for (ClientAddBean.DataBean.ListBean listBean : clientAddAdapter.getData()) {
                        listBean.setSelect(isChecked);
                    }
                    tvSelectNum.setText("已经选择(" + selectNum + ")");
                    clientAddAdapter.notifyDataSetChanged();
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change becomes a new search with spaces removed, for example "138 00"
                // becomes "13800". It restarts at page 1 with nothing selected and sends a request
                // right away.
                findBox = TextUtils.isEmpty(s) ? "" : s.toString();
                findBox = findBox.replace(" ", "");
                pageNum = 1;
                cbAll.setChecked(false);
                selectNum = 0;
                tvSelectNum.setText("已经选择(" + selectNum + ")");
                initData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // stateView is made visible while a request is in flight and hidden by either callback.
        stateView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", EUtil.PAGESIZE + "");
        // Keeps findBox non-null so the map value and the equals check in the callback never see
        // null.
        if (TextUtils.isEmpty(findBox)) {
            findBox = "";
        }
        map.put("findBox", findBox);
        // Snapshot of the request's inputs; the callback compares them with the fields to detect
        // that a newer search or page has been started.
        final String requestFindBox = findBox;
        final int requestPage = pageNum;
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String result) throws JSONException {
                if (requestPage != pageNum || !requestFindBox.equals(findBox)) {
                    return;
                }
                stateView.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                JSONObject jsonObject = new JSONObject(result);
                // A missing code is read as 0 and handled as a failure using the server's msg.
                int code = jsonObject.optInt("code", 0);
                switch (code) {
                    case 0:
                        onFailed(jsonObject.optString("msg", "请求失败"));
                        break;
                    case 1:
                        Gson gson = new Gson();
                        ClientAddBean clientAddBean = gson.fromJson(result, ClientAddBean.class);
                        ClientAddBean.DataBean data = clientAddBean.getData();
                        pages = data.getPages();
                        // Page 1 replaces the list and page 2 or later appends to it. When the
                        // first page comes back empty, an empty view with the screen's no-client
                        // message and image is shown.
                        if (pageNum == 1) {//初始化
                            clientAddAdapter.setNewData(data.getList());
                            if (data.getList().size() == 0) {
                                View view = getLayoutInflater().inflate(R.layout.activity_exh_empty, null);
                                ((TextView) view.findViewById(R.id.tv_empty)).setText("暂无客户资料");
                                ((ImageView) view.findViewById(R.id.iv_empty)).setImageResource(R.drawable.img_default_kehu);
                                clientAddAdapter.setEmptyView(view);
                            }
                        } else {
                            clientAddAdapter.addData(data.getList());
                        }

                        break;
                    // Code 402 sends the user to the login screen and closes this one.
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(EClientAddActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                }

            }

            @Override
            public void onFailed(String result) {
                stateView.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undoes a load-more step only if this request is still the latest. For example,
                // pageNum goes from 2 to 3, the request fails, and pageNum returns to 2 so the
                // next load-more asks for page 3 again. Page 1 is never decremented.
                if (requestPage > 1 && requestPage == pageNum) {
                    pageNum--;
                }
                ToastUtils.show(result);

            }
        }, map, "appUser/getErpUserCustomerList");

        // Sets the same item-click and select-all behaviour as initListener; each call replaces
        // the listener set before it.
        clientAddAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ClientAddBean.DataBean.ListBean> data = adapter.getData();
                ClientAddBean.DataBean.ListBean listBean = data.get(position);
                if (listBean.isSelect()) {
                    listBean.setSelect(false);
                    cbAll.setChecked(false);
                    selectNum--;
                    tvSelectNum.setText("已经选择(" + selectNum + ")");
                } else {
                    listBean.setSelect(true);
                    selectNum++;
                    tvSelectNum.setText("已经选择(" + selectNum + ")");
                    if (selectNum == clientAddAdapter.getItemCount()) {
                        cbAll.setChecked(true);
                    }
                }
                clientAddAdapter.notifyDataSetChanged();
            }
        });
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    selectNum = isChecked ? clientAddAdapter.getData().size() : 0;
                    for (ClientAddBean.DataBean.ListBean listBean : clientAddAdapter.getData()) {
                        listBean.setSelect(isChecked);
                    }
                    tvSelectNum.setText("已经选择(" + selectNum + ")");
                    clientAddAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exh_client_add;
    }


    @OnClick({R.id.iv_back, R.id.rl_search, R.id.btn_commit, R.id.tv_set})
    public void onClick(View view) {
        // rl_search is bound to this handler but has no case, so tapping it does nothing here.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_set:
                showdialog();
                break;

            case R.id.btn_commit:
                save();
                break;
        }
    }

    private void showdialog() {
        // The positive button's lambda reads messageDialog when clicked, which is after the field
        // is assigned below.
        ExhCommonDialog.Builder builder = new ExhCommonDialog.
                Builder(this, true).
                setMessage("如查不到客户，请到系统【客户档案】填写该客户的移动电话").
                setPositiveButton("确定", view -> messageDialog.dismiss());

        messageDialog = builder.create();
        messageDialog.show();
    }

    private void save() {
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        StringBuffer custIdlist = new StringBuffer();
        // Collects the ids of every selected bean across all loaded pages. For example, ids 7 and
        // 9 give "7,9,", and the trailing comma is removed below to give "7,9".
        for (ClientAddBean.DataBean.ListBean listBean : clientAddAdapter.getData()) {
            if (listBean.isSelect()) {
                custIdlist.append(listBean.getCustId() + ",");
            }
        }
        if (TextUtils.isEmpty(custIdlist)) {
            ToastUtils.show("请选择客户");
        } else {
            StringBuffer custIdlist1 = new StringBuffer(custIdlist.substring(0, custIdlist.length() - 1));
            // The 20-client limit is checked against selectNum, not against the number of ids
            // collected.
            if (selectNum > 20) {
                ToastUtils.show("提交的客户一次最多不超过二十个");
            } else {
                map.put("customerIdList", custIdlist1.toString());
                map.put("shopId", EUtil.SHOPID);
                map.put("shopNo", EUtil.SHOPNO);

                stateView.setVisibility(View.VISIBLE);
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
                                onFailed(jsonObject.optString("msg", "请求失败"));
                                break;
                            // On success this posts refresh events for the client list and for
                            // goods, then closes the screen.
                            case 1:
                                EventBus.getDefault().post(new ClientMangeRefresh());
                                ToastUtils.show("添加成功");
                                EventBus.getDefault().post(new GoodsMangeRefreshEvent());
                                finish();
                                break;
                            case 402:
                                ToastUtils.show("授权失败,请重新登录");
                                startActivity(new Intent(EClientAddActivity.this, LoginActivity.class));
                                finish();
                                break;
                            case 403:
                                ToastUtils.show("未经许可访问的设备");
                                break;
                        }

                    }

                    // Network or server failures show the message and leave the selection in
                    // place, so the user can submit again.
                    @Override
                    public void onFailed(String result) {
                        btnCommit.setEnabled(true);
                        stateView.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        ToastUtils.show(result);

                    }
                }, map, "appUser/addUserCustomer");
            }
        }
    }
}
