/*
 * Shows a shop's product list split by an on-sale/off-sale radio group, with sortable columns,
 * multi-select rows and bulk actions. Every list load goes through initData, which posts the
 * shared paging, sort and sale-state fields and then either replaces or appends rows depending on
 * pageNum. State changes call restore first, so the reload starts at page 1 with nothing selected.
 * Row, dialog and popup actions go through operation, which posts a sale-state or tag update and
 * then reloads. selectNum mirrors the number of selected rows and gates the bulk and share
 * actions. initView creates the adapter, dialogs and listeners and registers for refresh events,
 * which onDestroy unregisters.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.exh.adapter.GoodsMangeAdapter;
import com.pelvarel.skydstore.exh.bean.GoodsMangeBean;
import com.pelvarel.skydstore.exh.bean.GoodsShareBean;
import com.pelvarel.skydstore.exh.bean.event.GoodsMangeRefreshEvent;
import com.pelvarel.skydstore.exh.fragment.dialog.GoodsMangerDialog;
import com.pelvarel.skydstore.exh.fragment.dialog.GoodsShareDialogView;
import com.pelvarel.skydstore.exh.fragment.pop.CustomPopWindow;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.exh.util.ShareUtil;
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
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class EGoodsMangeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.rb_down)
    RadioButton rbDown;
    @BindView(R.id.rb_up)
    RadioButton rbUp;
    @BindView(R.id.rl_sort)
    RelativeLayout rlSort;
    @BindView(R.id.rl_sort_price)
    RelativeLayout rlSortPrice;
    @BindView(R.id.iv_default)
    ImageView ivDefalt;
    @BindView(R.id.iv_sort_price)
    ImageView ivSortPrice;
    @BindView(R.id.iv_sort_kucun)
    ImageView ivSortKucun;
    @BindView(R.id.rl_sort_num)
    RelativeLayout rlSortNum;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.rlv_goods)
    RecyclerView rlvGoods;
    @BindView(R.id.rg_goods_mange)
    RadioGroup rgGoodsMange;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.stateView)
    RelativeLayout stateView;
    @BindView(R.id.iv_set2)
    ImageView ivSet2;

    /**
     * Page last requested. It starts at 1, is raised only by load-more, and is stepped back when a
     * load past page 1 fails.
     */
    int pageNum = 1;
    /**
     * Total page count from the last successful response; load-more stops once pageNum reaches it.
     */
    int pages = 1;
    private GoodsMangerDialog upDialog;
    private GoodsMangerDialog downDialog;
    /**
     * 0 or 1, sent as isOnsale in list requests. The radio group sets it: rb_down gives 0 and
     * rb_up gives 1.
     */
    private int isOnsale = 0;
    /**
     * Column index as text (0, 1 or 2), set by setState and sent as sortType.
     */
    private String sortType = "0";
    /**
     * Empty, "0" or "1"; an empty value is left out of the list request. All three columns share
     * this one value.
     */
    private String sort = "";
    private CustomPopWindow mCustomPopWindow;
    private GoodsMangeAdapter goodsMangeAdapter;
    /**
     * Count of rows whose select flag is set. The row toggle, the select-all box and restore keep
     * it in step instead of recounting.
     */
    int selectNum = 0;
    /**
     * Filled by a successful share request and read by the share dialog's buttons; null until
     * then.
     */
    private GoodsShareBean goodsShareBean;
    private GoodsShareDialogView goodsShareDialogView;

    /**
     * Posts one list-page request built from the current paging, sort and sale-state fields, with
     * a page size of 50. On code 1 a first page replaces the adapter rows and later pages are
     * appended. The overlay and refresh animations are stopped before the code is examined, so a
     * code with no branch still leaves the screen idle.
     */
    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "50");
        map.put("sortType", sortType);
        // An empty sort means no direction has been chosen, so the key is omitted. After a tab
        // change sortType is "0" and there is no sort.
        if (!TextUtils.isEmpty(sort))
            map.put("sort", sort);
        map.put("isOnsale", isOnsale + "");
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
                stateView.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                JSONObject result = new JSONObject(json);
                // optInt defaults to 0, so a response without a code takes the failure branch.
                int code = result.optInt("code", 0);
                switch (code) {
                    case 1:
                        Gson gson = new Gson();
                        GoodsMangeBean goodsMangeBean = gson.fromJson(json, GoodsMangeBean.class);
                        GoodsMangeBean.DataBean data = goodsMangeBean.getData();
                        pages = data.getPages();
                        // restore sets pageNum to 1 before each full reload, so this branch is the
                        // reset path and only onLoadMore reaches the else branch. Appending
                        // unchecks select-all because the new rows arrive unselected.
                        if (pageNum == 1) {
                            goodsMangeAdapter.setNewData(data.getList());
                        } else {
                            cbAll.setChecked(false);
                            goodsMangeAdapter.addData(data.getList());
                        }
                        break;
                    // Authorization failure: opens the login screen and closes this one.
                    case 402:
                        ToastUtils.show("\u6388\u6743\u5931\u8d25,\u8bf7\u91cd\u65b0\u767b\u5f55");
                        startActivity(new Intent(EGoodsMangeActivity.this, LoginActivity.class));
                        finish();
                        break;

                    case 0:
                        // Routed through onFailed so the server message, or a default when it is
                        // absent, is shown and the page step-back applies.
                        onFailed(result.optString("msg", "\u8bf7\u6c42\u5931\u8d25"));
                        break;
                    // 403 shows a toast and steps the page back; any other unlisted code is ignored.
                    case 403:
                        if (pageNum > 1) pageNum--;
                        ToastUtils.show("\u672a\u7ecf\u8bb8\u53ef\u8bbf\u95ee\u7684\u8bbe\u5907");
                        break;
                }
            }

            @Override
            public void onFailed(String error) {
                stateView.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undoes the pageNum++ from onLoadMore so the next load-more asks for the same
                // page again. For example, a failed load of page 3 sets pageNum back to 2. Page 1
                // is never lowered.
                if (pageNum > 1) pageNum--;
                ToastUtils.show(error);
            }
        }, map, "appProduct/getEshopProductList");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exh_goods_mange;
    }


    /**
     * Sets up the header icons, the list with its empty view, both bulk dialogs, the share dialog
     * and all listeners. It uses the bound view fields, so binding must have happened before this
     * runs.
     */
    @Override
    protected void initView() {
        // Registers for GoodsMangeRefreshEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("\u5546\u54c1\u7ba1\u7406");
        ivSet.setVisibility(View.VISIBLE);
        ivSet2.setVisibility(View.VISIBLE);

        rlvGoods.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; the first initData fills it.
        goodsMangeAdapter = new GoodsMangeAdapter(null);
        rlvGoods.setAdapter(goodsMangeAdapter);

        // Paging is driven by the refresh layout's load-more instead of the adapter's own.
        goodsMangeAdapter.setEnableLoadMore(false);

        View dv = getLayoutInflater().inflate(R.layout.activity_exh_empty, null);
        ((TextView) dv.findViewById(R.id.tv_empty)).setText("\u6682\u65e0\u5546\u54c1\u8d44\u6599,\u70b9\u51fb\u53f3\u4e0a\u89d2\"+\"\u6dfb\u52a0\u5546\u54c1");
        ((ImageView) dv.findViewById(R.id.iv_empty)).setImageResource(R.drawable.img_default_shangpin);
        // The adapter shows this view while it has no rows.
        goodsMangeAdapter.setEmptyView(dv);

        initDialog();

        initGoodsShareDialog();

        initListener();

    }

    /**
     * Builds two dialogs from separate inflations of the same layout, because one view can belong
     * to only one dialog. upDialog serves the on-sale list and can take items off sale. downDialog
     * serves the off-sale list and can put items on sale or tag them. Both send the comma-joined
     * ids of the selected rows.
     */
    private void initDialog() {
        View dv = getLayoutInflater().inflate(R.layout.dialog_exh_goods_mge_select, null);
        upDialog = new GoodsMangerDialog(this, dv, true, true, true);
        upDialog.setOnClickBack(new GoodsMangerDialog.OnClickBack() {
            @Override
            public void setOnClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_pms:  //批量设置促销
                        // Promotion setup needs at least one selected row. The sale-state actions
                        // rely on operation's own empty check instead.
                        if (selectNum == 0) {
                            ToastUtils.show("\u8bf7\u9009\u62e9\u5546\u54c1");
                            return;
                        }
                        Intent intent = new Intent(EGoodsMangeActivity.this, EGoodsMangePmsActivity.class);
                        intent.putExtra("productId", getProductIdString());
                        startActivity(intent);
                        break;
                    case R.id.tv_up_dialog:  //批量下架
                        // Sends isOnsale 0 for the selected ids. With nothing selected, operation
                        // shows a prompt and sends nothing.
                        operation(null, "0", null, getProductIdString());
                        break;
                }

            }
        });

        View dv2 = getLayoutInflater().inflate(R.layout.dialog_exh_goods_mge_select, null);

        downDialog = new GoodsMangerDialog(this, dv2, true, true, false);
        downDialog.setOnClickBack(new GoodsMangerDialog.OnClickBack() {
            @Override
            public void setOnClick(View view) {

                switch (view.getId()) {
                    case R.id.tv_pms:  //批量设置促销
                        if (selectNum == 0) {
                            ToastUtils.show("\u8bf7\u9009\u62e9\u5546\u54c1");
                            return;
                        }
                        Intent intent = new Intent(EGoodsMangeActivity.this, EGoodsMangePmsActivity.class);
                        intent.putExtra("productId", getProductIdString());
                        startActivity(intent);
                        break;
                    case R.id.tv_up_dialog:  //批量上架
                        operation(null, "1", null, getProductIdString());
                        break;
                    case R.id.tv_changxiao: //设为长销
                        // Tag actions send only productTag, so sale state is left unchanged.
                        operation(null, null, "hot", getProductIdString());
                        break;
                    case R.id.tv_new:  //设为新品
                        operation(null, null, "new", getProductIdString());
                        break;
                }

            }
        });
    }

    /**
     * Posts a sale-state and/or tag update. A non-empty id list targets those products. Without a
     * list, isAll must be set, and the sale state is then applied to all products. Example:
     * operation("1", null, null, null) sends isAllOnSale=1 and no productIdList, while
     * operation(null, null, null, null) only shows the select prompt. up and productTag are each
     * sent only when non-empty.
     */
    private void operation(String isAll, String up, String productTag, String wareIdlist) {
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        if (!TextUtils.isEmpty(wareIdlist))
            map.put("productIdList", wareIdlist);
        else if (TextUtils.isEmpty(isAll)) {
            ToastUtils.show("\u8bf7\u9009\u62e9\u5546\u54c1");
            return;
        }
        if (!TextUtils.isEmpty(isAll)) map.put("isAllOnSale", isAll);
        if (!TextUtils.isEmpty(up)) map.put("isOnsale", up);
        if (!TextUtils.isEmpty(productTag))
            map.put("productTag", productTag);
        
        // Covers the screen until the reply arrives; onSuccess hides it first thing and onFailed
        // hides it too.
        stateView.setVisibility(View.VISIBLE);
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                stateView.setVisibility(View.GONE);
                JSONObject result = new JSONObject(json);
                int code = result.optInt("code", 0);
                switch (code) {
                    case 1:
                        String msg = "\u6210\u529f";
                        // The toast text depends on up. "1" gives one message and any other
                        // non-empty value gives another. A tag-only or all-products call keeps the
                        // generic message.
                        if (!TextUtils.isEmpty(up)) {
                            if (up.equals("1"))
                                msg = "\u4e0a\u67b6\u6210\u529f";
                            else msg = "\u4e0b\u67b6\u6210\u529f";
                        }
                        // The overlay is shown again because the following initData hides it when
                        // the reload finishes.
                        stateView.setVisibility(View.VISIBLE);
                        ToastUtils.show(msg);
                        restore();
                        initData();
                        break;
                    case 402:
                        ToastUtils.show("\u6388\u6743\u5931\u8d25,\u8bf7\u91cd\u65b0\u767b\u5f55");
                        startActivity(new Intent(EGoodsMangeActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 0:
                        // A rejected update still clears the selection and reloads page 1 after
                        // the message is shown.
                        onFailed(result.optString("msg", "\u8bf7\u6c42\u5931\u8d25"));
                        restore();
                        initData();
                        break;
                    case 403:
                        ToastUtils.show("\u672a\u7ecf\u8bb8\u53ef\u8bbf\u95ee\u7684\u8bbe\u5907");
                        break;
                }
            }

            @Override
            public void onFailed(String error) {
                stateView.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.show(error);
            }
        }, map, "appProduct/updateProductOnSale");
    }

    /**
     * Joins the product ids of the selected rows with commas in adapter order, or returns null
     * when none are selected. Example: selected ids 12 and 7 build "12,7," and the last character
     * is cut, giving "12,7".
     */
    @Nullable
    private String getProductIdString() {
        StringBuffer wareIdlist = new StringBuffer();
        for (GoodsMangeBean.DataBean.ListBean select : goodsMangeAdapter.getData()) {
            if (select.isSelect()) {
                wareIdlist.append(select.getProductId() + ",");
            }
        }
        // The buffer is non-empty here, so cutting one character always removes the trailing
        // comma.
        if (!TextUtils.isEmpty(wareIdlist)) {
            wareIdlist = new StringBuffer(wareIdlist.substring(0, wareIdlist.length() - 1));
            return wareIdlist.toString();
        }
        return null;
    }


    /**
     * Wires the tab switch, pull-to-refresh and load-more, row clicks and the select-all box. Each
     * path that changes the list's filter or order calls restore before initData.
     */
    private void initListener() {
        rgGoodsMange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Stays visible until the reload's reply hides it.
                stateView.setVisibility(View.VISIBLE);
                restore();
                switch (checkedId) {
                    case R.id.rb_down:
                        // Switching tabs also drops any column sort, and all three sort icons
                        // return to neutral.
                        isOnsale = 0;
                        sortType = "0";
                        sort = "";
                        ivSortKucun.setImageResource(R.drawable.icon_exh_paixu);
                        ivSortPrice.setImageResource(R.drawable.icon_exh_paixu);
                        ivDefalt.setImageResource(R.drawable.icon_exh_paixu);
                        break;
                    case R.id.rb_up:
                        isOnsale = 1;
                        sortType = "0";
                        sort = "";
                        ivDefalt.setImageResource(R.drawable.icon_exh_paixu);
                        ivSortKucun.setImageResource(R.drawable.icon_exh_paixu);
                        ivSortPrice.setImageResource(R.drawable.icon_exh_paixu);
                        break;
                }
                initData();
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                restore();
                initData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loads the next page only while more pages remain. Example: with pages 3 and
                // pageNum 3 the footer is marked as having no more data, which restore later
                // clears.
                if (pages > pageNum) {
                    pageNum++;
                    initData();
                } else refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        goodsMangeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {

                List<GoodsMangeBean.DataBean.ListBean> data = adapter.getData();

                switch (view.getId()) {
                    case R.id.tv_pms: //促销跳转
                        Intent intent = new Intent(EGoodsMangeActivity.this, EGoodsMangePmsActivity.class);
                        intent.putExtra("productId", data.get(position).getProductId() + "");
                        startActivity(intent);
                        break;
                    case R.id.tv_up: //上架下架
                        // A single row flips its own sale state: an on-sale row (1) is sent 0, and
                        // any other value is sent 1.
                        if (data.get(position).getIsOnsale() == 1) {
                            operation(null, "0", null, data.get(position).getProductId() + "");
                        } else {
                            operation(null, "1", null, data.get(position).getProductId() + "");
                        }
                        break;
                    case R.id.iv_select:
                        GoodsMangeBean.DataBean.ListBean listBean = data.get(position);
                        // Toggling a row updates selectNum incrementally. Deselecting always
                        // unchecks select-all. Selecting checks it once the count equals the
                        // adapter's item count. These setChecked calls leave the selections alone
                        // because the select-all listener acts only on presses.
                        if (listBean.isSelect()) {
                            listBean.setSelect(false);
                            cbAll.setChecked(false);
                            selectNum--;
                            tvSelectNum.setText("\u5df2\u7ecf\u9009\u62e9(" + selectNum + ")");
                        } else {
                            listBean.setSelect(true);
                            selectNum++;
                            tvSelectNum.setText("\u5df2\u7ecf\u9009\u62e9(" + selectNum + ")");
                            if (selectNum == goodsMangeAdapter.getItemCount()) {
                                cbAll.setChecked(true);
                            }
                        }
                        goodsMangeAdapter.notifyDataSetChanged();
                        break;
                }

            }
        });


        goodsMangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(EGoodsMangeActivity.this, EGoodsDetailActivity.class);
                // The detail screen receives both values as strings.
                intent.putExtra("productId", goodsMangeAdapter.getData().get(position).getProductId() + "");
                intent.putExtra("isOnsale", goodsMangeAdapter.getData().get(position).getIsOnsale() + "");
                startActivity(intent);
            }
        });

        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only a user press counts. The setChecked calls from restore, paging and row
                // toggles also fire this listener, and they are ignored so they do not select or
                // clear every row.
                if (compoundButton.isPressed()) {
                    // Select-all sets the count to the current row total; clear-all sets it to 0.
                    selectNum = isChecked ? goodsMangeAdapter.getData().size() : 0;
                    for (GoodsMangeBean.DataBean.ListBean select : goodsMangeAdapter.getData()) {
                        select.setSelect(isChecked);
                    }
                    tvSelectNum.setText("\u5df2\u7ecf\u9009\u62e9(" + selectNum + ")");
                    goodsMangeAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Resets selection count, the rows' isSelect flags, paging and scroll. Callers
     * follow it with initData, which replaces the rows when page 1 loads.
     */
    private void restore() {
        for (GoodsMangeBean.DataBean.ListBean select : goodsMangeAdapter.getData()) {
            select.setSelect(false);
        }
        goodsMangeAdapter.notifyDataSetChanged();
        selectNum = 0;
        tvSelectNum.setText("\u5df2\u7ecf\u9009\u62e9(" + selectNum + ")");
        pageNum = 1;
        // Re-enables load-more after an earlier finishLoadMoreWithNoMoreData.
        refreshLayout.setNoMoreData(false);
        // This is a programmatic change, so the select-all listener ignores it.
        cbAll.setChecked(false);
        rlvGoods.scrollToPosition(0);
    }

    /**
     * Single handler for the header, the sort columns and the commit button, attached by the view
     * binder; views are told apart by id.
     */
    @OnClick({R.id.iv_back, R.id.rl_sort, R.id.rl_sort_price, R.id.rl_sort_num, R.id.iv_set, R.id.btn_commit,R.id.iv_set2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_set: //设置
                // A new popup view is inflated on each open and its listeners are wired before the
                // window is created. mCustomPopWindow is replaced each time, so handleLogic's
                // listener dismisses the current popup.
                View contentView = LayoutInflater.from(this).inflate(R.layout.pop_exh_goods_mange_set, null);
                handleLogic(contentView);
                mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView)
                        .create()
                        .showAsDropDown(ivSet, 0, -20);
                break;
            case R.id.btn_commit:  //提交
                // The on-sale tab gets upDialog; any other state gets downDialog.
                if (rbUp.isChecked()) {
                    upDialog.show();
                } else {
                    downDialog.show();
                }
                break;
            case R.id.rl_sort:
                setState(0);
                break;
            case R.id.rl_sort_price:
                setState(1);
                break;
            case R.id.rl_sort_num:
                setState(2);
                break;
            case R.id.iv_set2:
                Intent intent = new Intent(this,EGoodsAddActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Makes type the sort column and flips sort. An empty or "0" value becomes "1" with that
     * column's up icon, "1" becomes "0" with its down icon, and the other two icons go neutral.
     * Because sort is shared, moving to another column continues from the last direction. Example:
     * with column 0 at "1", tapping price gives price "0" with the down icon. The list then
     * reloads from page 1. A type outside 0 to 2 only changes sortType and reloads.
     */
    private void setState(int type) {
        sortType = type + "";
        switch (type) {
            case 0:
                switch (sort) {
                    case "0":
                    default:
                        sort = "1";
                        ivDefalt.setImageResource(R.drawable.icon_exh_paixu_up);
                        ivSortKucun.setImageResource(R.drawable.icon_exh_paixu);
                        ivSortPrice.setImageResource(R.drawable.icon_exh_paixu);
                        break;
                    case "1":
                        sort = "0";
                        ivDefalt.setImageResource(R.drawable.icon_exh_paixu_down);
                        ivSortKucun.setImageResource(R.drawable.icon_exh_paixu);
                        ivSortPrice.setImageResource(R.drawable.icon_exh_paixu);
                        break;
                }
                break;
            case 1:
                switch (sort) {
                    case "0":
                    default:
                        sort = "1";
                        ivDefalt.setImageResource(R.drawable.icon_exh_paixu);
                        ivSortKucun.setImageResource(R.drawable.icon_exh_paixu);
                        ivSortPrice.setImageResource(R.drawable.icon_exh_paixu_up);
                        break;
                    case "1":
                        sort = "0";
                        ivDefalt.setImageResource(R.drawable.icon_exh_paixu);
                        ivSortKucun.setImageResource(R.drawable.icon_exh_paixu);
                        ivSortPrice.setImageResource(R.drawable.icon_exh_paixu_down);
                        break;
                }
                break;
            case 2:
                switch (sort) {
                    case "0":
                    default:
                        sort = "1";

                        ivDefalt.setImageResource(R.drawable.icon_exh_paixu);
                        ivSortKucun.setImageResource(R.drawable.icon_exh_paixu_up);
                        ivSortPrice.setImageResource(R.drawable.icon_exh_paixu);
                        break;
                    case "1":
                        sort = "0";
                        ivDefalt.setImageResource(R.drawable.icon_exh_paixu);
                        ivSortKucun.setImageResource(R.drawable.icon_exh_paixu_down);
                        ivSortPrice.setImageResource(R.drawable.icon_exh_paixu);
                        break;
                }
                break;
        }

        restore();
        initData();
    }

    /**
     * Attaches one listener to the popup's all-up, all-down and share items; each click closes the
     * popup first.
     */
    private void handleLogic(View contentView) {

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }

                switch (v.getId()) {
                    case R.id.tv_all_up:
                        // All-products actions need no selection and send isAllOnSale as 1 or 0.
                        operation("1", null, null, null);
                        break;
                    case R.id.tv_all_down:
                        operation("0", null, null, null);
                        break;
                    case R.id.tv_share:
                        mCustomPopWindow.dissmiss();
                        // Sharing works only on the on-sale tab and only with one to three
                        // selected rows. Example: with 4 selected, the limit message is shown and
                        // no request is sent.
                        if (isOnsale == 0) {
                            ToastUtils.show("\u672a\u4e0a\u67b6\u5546\u54c1\u4e0d\u5141\u8bb8\u5206\u4eab");
                        } else {
                            if (selectNum < 1) {
                                ToastUtils.show("\u8bf7\u9009\u62e9\u5546\u54c1");
                            } else if (selectNum > 3) {
                                ToastUtils.show("\u6700\u591a\u53ea\u80fd\u5206\u4eab\u4e09\u4e2a\u5546\u54c1");
                            } else share();
                        }
                        break;
                }
            }
        };

        contentView.findViewById(R.id.tv_all_down).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_all_up).setOnClickListener(listener);

        View tv_share = contentView.findViewById(R.id.tv_share);
        tv_share.setOnClickListener(listener);
    }

    /**
     * Requests share data for the selected ids. On code 1 the reply is stored in goodsShareBean
     * for the dialog buttons and the existing share dialog is shown. Code 0 goes through onFailed,
     * which also stops any refresh animation.
     */
    private void share() {
        stateView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("productsId", getProductIdString());
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
                stateView.setVisibility(View.GONE);
                JSONObject result = new JSONObject(json);
                int code = result.optInt("code", 0);
                switch (code) {
                    case 1:
                        Gson gson = new Gson();
                        goodsShareBean = gson.fromJson(json, GoodsShareBean.class);
                        if (goodsShareDialogView == null) {
                            initGoodsShareDialog();
                        } else {
                            goodsShareDialogView.show();
                        }
                        break;
                    case 402:
                        ToastUtils.show("\u6388\u6743\u5931\u8d25,\u8bf7\u91cd\u65b0\u767b\u5f55");
                        startActivity(new Intent(EGoodsMangeActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 0:
                        onFailed(result.optString("msg", "\u8bf7\u6c42\u5931\u8d25"));
                        break;
                    case 403:
                        ToastUtils.show("\u672a\u7ecf\u8bb8\u53ef\u8bbf\u95ee\u7684\u8bbe\u5907");
                        break;
                }
            }

            @Override
            public void onFailed(String error) {
                stateView.setVisibility(View.GONE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.show(error);
            }
        }, map, "share/addShareParam");
    }

    /**
     * Builds the share dialog and wires its two buttons to ShareUtil. goodsShareBean is read at
     * click time, so the buttons use the latest share reply.
     */
    private void initGoodsShareDialog() {
        View dv = getLayoutInflater().inflate(R.layout.dialog_exh_share_goods, null);
        goodsShareDialogView = new GoodsShareDialogView(this, dv, true, true);
        View im_wx = dv.findViewById(R.id.im_wx);
        View im_pyq = dv.findViewById(R.id.im_pyq);
        im_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.ShareWechat(EGoodsMangeActivity.this, goodsShareBean);
            }
        });
        im_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareUtil.ShareWechatMom(EGoodsMangeActivity.this, goodsShareBean);
            }
        });

    }

    /**
     * Reloads from page 1 with the selection cleared whenever a GoodsMangeRefreshEvent is posted.
     */
    @Subscribe
    public void event(GoodsMangeRefreshEvent event) {
        restore();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView so the bus stops delivering events to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
