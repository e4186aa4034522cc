/*
 * Shows one tab of shop orders, filtered by the orderState argument, in a RecyclerView inside a
 * SmartRefreshLayout, and loads pages from "appOrder/getOrderList" into an OrderListAdapter.
 * Pull-to-refresh resets pageNum to 1, and load-more increments it until it reaches pages. A
 * failed load rolls pageNum back to the page before. Row buttons either ship an order through send
 * or toggle the row's selection; selectNum counts the selected rows and EventBus posts report that
 * count. Tapping a row opens its detail screen. initView must run before initData because it sets
 * orderState and orderListAdapter, and it registers for the edit-mode, select-all and refresh
 * events that onDestroy unregisters.
 */
package com.pelvarel.skydstore.exh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.exh.activity.EOrderDetailActivity;
import com.pelvarel.skydstore.exh.adapter.OrderListAdapter;
import com.pelvarel.skydstore.exh.bean.OrderListBean;
import com.pelvarel.skydstore.exh.bean.event.OrderCompleteEditCbAllStateEvent;
import com.pelvarel.skydstore.exh.bean.event.OrderCompleteEditEvent;
import com.pelvarel.skydstore.exh.bean.event.OrderCompleteEditItemStateEvent;
import com.pelvarel.skydstore.exh.bean.event.OrderListRefreshEvent;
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
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Describe:电商模块-订单发货
 */
public class EOrderListFragment extends BaseFragment {
    /**
     * When the value equals ORDER_ALL, no shopOrderStatus filter is sent; initView replaces this
     * default with the fragment argument.
     */
    private String            orderState   = OrderListAdapter.ORDER_ALL;

    @BindView(R.id.rlv_order)
    RecyclerView        rlvOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout  refreshLayout;
    private OrderListAdapter orderListAdapter;
    /**
     * 1-based page last requested. It is incremented before a load-more request and decremented by
     * rollbackPage if that request fails.
     */
    private int              pageNum  = 1;
    /**
     * Total page count from the last successful response. It stays 0 until then, so a load-more
     * before any data arrives reports no more data.
     */
    private int              pages    = 0;
    private StringBuffer     orderNos = new StringBuffer();
    /**
     * Number of rows marked selected. A response for page 1 or 0 resets it to 0, row toggles move
     * it by one, and select-all sets it to 0 or the row count.
     */
    int selectNum = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_exh_order_list, container, false);
        return view;
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        if (!orderState.equals(OrderListAdapter.ORDER_ALL)) {
            map.put("shopOrderStatus", orderState);
        }
        map.put("pageNum", pageNum + "");//第几页
        // Captured so rollbackPage can tell whether pageNum still refers to this request or a
        // newer refresh has already reset it.
        final int requestedPage = pageNum;
        map.put("pageSize", EUtil.PAGESIZE + "");//页大小
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
                // The same callback serves both gestures, so both spinners are stopped whatever
                // started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                JSONObject jsonObject = new JSONObject(json);
                int code = jsonObject.optInt("code", 0);
                // Any code other than 1 undoes the page step. For code 0, onFailed calls
                // rollbackPage again, which does nothing because pageNum no longer equals
                // requestedPage (for example, requested 3, so pageNum goes 3 to 2, and the second
                // call sees 2 and not 3).
                if (code != 1) {
                    rollbackPage(requestedPage);
                }
                switch (code) {
                    case 1:
                        Gson gson = new Gson();
                        OrderListBean orderListBean = gson.fromJson(json, OrderListBean.class);
                        OrderListBean.DataBean dataBean = orderListBean.getData();
                        pages = dataBean.getPages();
                        // A response for page 1 or 0 replaces the list and clears the selection
                        // count. Any other page is appended, so page 2 adds its rows below those
                        // of page 1.
                        if (dataBean.getPageNum() == 1) {//下拉刷新
                            selectNum = 0;
                            orderListAdapter.setNewData(dataBean.getList());
                        } else if (dataBean.getPageNum()==0){
                            selectNum = 0;
                            orderListAdapter.setNewData(dataBean.getList());
                        }
                        else {
                            orderListAdapter.addData(dataBean.getList());//上拉加载
                        }
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                    case 0:// 请求失败,code=0
                        // Routes the server's msg, or the default text, through the same path as a
                        // network failure. Codes not listed here only stop the spinners and roll
                        // back the page.
                        onFailed(jsonObject.optString("msg", "请求失败"));
                        break;
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                rollbackPage(requestedPage);
                ToastUtils.show(errorMsg);
            }
        }, map, "appOrder/getOrderList");
    }

    /**
     * Only a page past the first is rolled back, and only while it is still the current one. For
     * example, a load-more that moved pageNum from 2 to 3 and then failed leaves pageNum at 2; a
     * refresh that has meanwhile reset pageNum to 1 is left alone.
     */
    private void rollbackPage(int requestedPage) {
        if (requestedPage > 1 && pageNum == requestedPage) {
            pageNum = requestedPage - 1;
        }
    }
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // initData and send call equals on orderState, so the arguments must carry a non-null
        // "orderState".
        orderState = getArguments().getString("orderState");
        rlvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data, so the empty view below shows until the first page
        // arrives.
        orderListAdapter = new OrderListAdapter(null);
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.activity_exh_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无相关订单");
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.drawable.img_default_dingdan);
        orderListAdapter.setEmptyView(emptyView);
        rlvOrder.setAdapter(orderListAdapter);
        initListener();
    }
    private void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.setNoMoreData(false);//恢复没有更多数据的原始状态
                pageNum = 1;
                initData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Stops once the last known page is loaded. With pages 3, pageNum 3 ends paging,
                // while pageNum 2 becomes 3 and is fetched.
                if (pages <= pageNum) {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    pageNum++;
                    initData();
                }
            }
        });
        orderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, which holds every page loaded so far.
                List<OrderListBean.DataBean.ListBean> data = orderListAdapter.getData();
                OrderListBean.DataBean.ListBean listBean = data.get(position);
                switch (view.getId()) {
                    case R.id.btn_send://发货
                        // On success send posts OrderListRefreshEvent, so the list reloads from
                        // page 1.
                        send(listBean.getShopOrderNo());
                        break;
                    case R.id.iv_select:
                        // Deselecting always reports "not all selected". Selecting reports "all
                        // selected" only when selectNum reaches getItemCount, so with 5 items the
                        // fifth selection posts true. Each post carries the count, the list size
                        // and the list itself.
                        if (listBean.isSelect()) {//判断是否已选中
                            listBean.setSelect(false);
                            selectNum --;
                            EventBus.getDefault().post(new OrderCompleteEditItemStateEvent(false,selectNum,data.size(),data));
                        } else {
                            listBean.setSelect(true);
                            selectNum++;
                            if (selectNum == orderListAdapter.getItemCount()) {
                                EventBus.getDefault().post(new OrderCompleteEditItemStateEvent(true,selectNum,data.size(),data));
                            }else {
                                EventBus.getDefault().post(new OrderCompleteEditItemStateEvent(false,selectNum,data.size(),data));
                            }
                        }
                        // Redraws every row so the changed select icon shows.
                        orderListAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        orderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<OrderListBean.DataBean.ListBean> data = orderListAdapter.getData();
                String shopOrderNo = data.get(position).getShopOrderNo();
                Intent intent = new Intent(getActivity(), EOrderDetailActivity.class);
                intent.putExtra("shopOrderNo", shopOrderNo);
                startActivity(intent);
            }
        });
    }

    private void send(String shopOrderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        // Outside the ORDER_ALL tab, the status sent is always ORDER_WAIT_RECEIVE_GOODS rather
        // than this tab's orderState.
        if (!orderState.equals(OrderListAdapter.ORDER_ALL)) {
            map.put("shopOrderStatus", OrderListAdapter.ORDER_WAIT_RECEIVE_GOODS);
        }
        map.put("shopOrderNo", shopOrderNo);
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                JSONObject jsonObject = new JSONObject(json);
                int code = jsonObject.optInt("code", 0);
                switch (code) {
                    case 1:
                        ToastUtils.show("发货成功");
                        // This fragment subscribes to the event itself, so every registered
                        // instance, including this one, reloads from page 1.
                        EventBus.getDefault().post(new OrderListRefreshEvent());
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                    case 0:// 请求失败,code=0
                        onFailed(jsonObject.optString("msg", "请求失败"));
                        break;
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.show(errorMsg);
            }
        }, map, "appOrder/updateOrderStatus");
    }
    private void order2ERP(String shopOrderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("epId", EUtil.EPID);
        map.put("shopOrderNo", shopOrderNo);
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                JSONObject jsonObject = new JSONObject(json);
                int code = jsonObject.optInt("code", 0);
                switch (code) {
                    case 1:
                        ToastUtils.show("发货成功");
                        EventBus.getDefault().post(new OrderListRefreshEvent());
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                    case 0:// 请求失败,code=0
                        onFailed(jsonObject.optString("msg", jsonObject.optString("msg", "请求失败")));
                        break;
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.show(errorMsg);
            }
        }, map, "appOrder/addOrderConversion");
    }

    @Subscribe
    public void event(OrderCompleteEditEvent event) {
        orderListAdapter.setEdit(event.isEdit());
    }

    @Subscribe
    public void event(OrderCompleteEditCbAllStateEvent event) {
        // Marks or unmarks every loaded row, not just the visible ones, and sets selectNum to
        // match: all rows or 0.
        List<OrderListBean.DataBean.ListBean> data = orderListAdapter.getData();
        for (OrderListBean.DataBean.ListBean datum : data) {
            datum.setSelect(event.isCbAll());
        }
        selectNum = event.isCbAll() ? data.size() : 0;
        orderListAdapter.notifyDataSetChanged();
        // The shown tab hands its list to the activity, whose commit scans it.
        if (getUserVisibleHint()) {
            EventBus.getDefault().post(new OrderCompleteEditItemStateEvent(event.isCbAll(), selectNum, data.size(), data));
        }
    }

    @Subscribe
    public void event(OrderListRefreshEvent event) {
        // Same reset as pull-to-refresh: paging is re-enabled and page 1 replaces the current
        // list.
        refreshLayout.setNoMoreData(false);//恢复没有更多数据的原始状态
        pageNum = 1;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so a destroyed fragment no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
