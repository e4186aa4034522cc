/*
 * Shows one order fetched by its shop order number, lets the user change the discount on a single
 * goods line, and can send the order to a conversion endpoint. initView reads the order number
 * from the intent and prepares the goods list; initData loads the order and fills the header
 * labels and the adapter. Tapping a goods line opens an edit dialog. Typing a discount or a
 * discounted price asks the server for the matching counterpart, and submitting saves the line and
 * redraws the screen from the response. Every request handles the response code the same way: 0 is
 * a failure, 1 is success, 402 forces a new login and 403 only shows a toast. The stateView
 * overlay is shown while the load and conversion requests run.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.exh.adapter.OrderDetailAdapter;
import com.pelvarel.skydstore.exh.bean.DiscountPriceEditBean;
import com.pelvarel.skydstore.exh.bean.OrderDetailBean;
import com.pelvarel.skydstore.exh.bean.event.OrderListRefreshEvent;
import com.pelvarel.skydstore.exh.fragment.dialog.ExhCommonDialog;
import com.pelvarel.skydstore.exh.fragment.dialog.OrderDetailEditDialog;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.exh.util.PriceUtil;
import com.pelvarel.skydstore.httpUtil.HttpUtilRetrofit;
import com.pelvarel.skydstore.httpUtil.httpinterface.HttpResult;
import com.pelvarel.skydstore.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EOrderDetailActivity extends BaseActivity {
    /**
     * Static, so its value outlives this activity and is shared by every instance. initOrderData
     * resets it to false on each render and sets it to true only for order status 1.
     */
    public static boolean ISEDIT=false;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_client_name)
    TextView tvClientName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_run)
    TextView tvRun;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.rlv_goods)
    RecyclerView rlvGoods;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.stateView)
    RelativeLayout stateView;
    @BindView(R.id.ll_wx_dialog)
    LinearLayout llWxDialog;
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Set from the intent in initView and sent with the load, edit and conversion requests, so
     * initView must run before initData. It is null when the intent has no such extra.
     */
    private String shopOrderNo;
    private ExhCommonDialog messageDialog;
    /**
     * The listeners and text watchers inside showEditDialog read this field instead of a local, so
     * they always act on the most recently created dialog.
     */
    private OrderDetailEditDialog orderDetailEditDialog;

    @Override
    public int getLayout() {
        return R.layout.activity_exh_order_detail;
    }

    @Override
    protected void initData() {
        // The overlay is hidden again in both callbacks. A failure reported as code 0 passes
        // through onFailed, which hides it a second time with no effect.
        stateView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("shopOrderNo", shopOrderNo);
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String result) throws JSONException {
                stateView.setVisibility(View.GONE);
                JSONObject jsonObject=new JSONObject(result);
                // A response with no code reads as 0 and is treated as a failure, using the
                // server's msg or a default text.
                int code = jsonObject.optInt("code", 0);
                switch (code) {
                    case 0:
                        onFailed(jsonObject.optString("msg", "请求失败"));
                        break;
                    case 1:
                        Gson gson=new Gson();
                        OrderDetailBean orderDetailBean = gson.fromJson(result, OrderDetailBean.class);
                        OrderDetailBean.DataBean data = orderDetailBean.getData();
                        initOrderData(data);
                        // The adapter starts empty and gets its goods list only here or after a
                        // successful edit.
                        orderDetailAdapter.setNewData(data.getOrderDetailList());
                        break;
                    // Code 402 opens the login screen and closes this one, so the order is not
                    // shown.
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(EOrderDetailActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                stateView.setVisibility(View.GONE);
                ToastUtils.show(errorMsg);
            }
        }, map, "appOrder/getOrderDetail");
    }

    /**
     * Renders the order header and totals from either the load response or the edit response,
     * which must share the OrderDetailBean shape.
     */
    private void initOrderData(OrderDetailBean.DataBean data) {
        tvOrderNo.setText(data.getShopOrderNo());
        tvTime.setText(data.getCreateTime());

        tvClientName.setText(data.getCustName());
        tvPhone.setText(data.getMobile());
        tvPayType.setText(data.getPaymentChannel());
        tvPlace.setText(data.getReceiveAddress());
        tvRun.setText(data.getDistributionWay());
        // Both count labels and both price labels show the same order-wide values.
        tvGoodsNum.setText("数量合计："+data.getCount());
        tvTotalNum.setText("数量合计："+data.getCount());
        tvGoodsPrice.setText("￥"+ PriceUtil.changeF2Y(data.getRealPrice()));
        tvTotalPrice.setText("￥"+ PriceUtil.changeF2Y(data.getRealPrice()));
        // Reset before the switch so that reloading an order that is no longer at status 1 clears
        // the flag. An unknown status also leaves it false.
        ISEDIT=false;
        // Maps the status code to a label, for example status 1 gives the pending-payment text and
        // sets ISEDIT, and status 5 gives the completed text. For any other code the previous
        // label stays.
        switch (data.getShopOrderStatus()){
            case 0:
                tvOrderState.setText("已删除");
                break;
            case 1:
                tvOrderState.setText("待付款");
                ISEDIT=true;
                break;
            case 2:
                tvOrderState.setText("待确认");
                break;
            case 3:
                tvOrderState.setText("待发货");
                break;
            case 4:
                tvOrderState.setText("待收货");
                break;
            case 5:
                tvOrderState.setText("已完成");
                tvGoodsPrice.setText("￥"+ PriceUtil.changeF2Y(data.getRealPrice()));
                tvTotalPrice.setText("￥"+ PriceUtil.changeF2Y(data.getRealPrice()));
                // Only status 5 changes the label colour. No other branch sets a colour.
                tvOrderState.setTextColor(Color.parseColor("#42BD56"));
                break;
            case 6:
                tvOrderState.setText("已取消");
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("订单详情");
        shopOrderNo = getIntent().getStringExtra("shopOrderNo");
        rlvGoods.setLayoutManager(new LinearLayoutManager(this));
        // Built with no data. The list is filled once the detail request returns.
        orderDetailAdapter = new OrderDetailAdapter(null);
        rlvGoods.setAdapter(orderDetailAdapter);
        // The clicked item is cast to SkuDetailListBean, so the adapter's flat data list must hold
        // those items at every position that can raise a child click.
        orderDetailAdapter.setGoodsDetailEditListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderDetailBean.DataBean.OrderDetailListBean.SkuDetailListBean data = (OrderDetailBean.DataBean.OrderDetailListBean.SkuDetailListBean) adapter.getData().get(position);
                showEditDialog(data);
            }
        });
    }

    private void showdialog() {
        // The positive button reads messageDialog, which is assigned by create() before show(), so
        // the field is set by the time a click can arrive.
        ExhCommonDialog.Builder builder = new ExhCommonDialog.Builder(this, true)
                .setTitle("费率说明")
                .setMessage("客户付款后，实际到钱包的货款，微信会扣除0.6%的手续费。此费率与星桥支付无关，请您知晓。")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                });
        messageDialog = builder.create();
        messageDialog.show();

    }

    /**
     * Opens an editor pre-filled with the line's name, count and converted unit price. The two
     * watchers keep discount and discounted price in step through the server, and the positive
     * button validates the values before saving.
     */
    private void showEditDialog(OrderDetailBean.DataBean.OrderDetailListBean.SkuDetailListBean data) {
        OrderDetailEditDialog.Builder builder = new OrderDetailEditDialog.Builder(this);
        orderDetailEditDialog = builder.setGoodsName(data.getGoodsName())
                .setGoodsNum(data.getCount() + "")
                .setGoodsPrice(PriceUtil.changeF2Y(data.getPrice()))
                .setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Submit checks the two values in order. A discount above 1, for example
                        // 1.2, is refused. So is a discounted price above the converted unit
                        // price: with a unit price of 10.00, an entry of 12 is refused.
                        try {
                            if (Double.valueOf(orderDetailEditDialog.getDiscount()) > 1) {
                                ToastUtils.show("折扣不能大于1");
                                return;
                            }
                            if (Double.valueOf(orderDetailEditDialog.getDiscountPrice()) > Double.valueOf(PriceUtil.changeF2Y(data.getPrice()))) {
                                ToastUtils.show("折扣不能大于1");
                                return;
                            }
                        } catch (NumberFormatException e) {
                            ToastUtils.show("请输入正确的折扣");
                            return;
                        }
                        editCommit(data);
                    }
                })
                .setDiscountPriceTextWatcher(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            // An entered price above the unit price is replaced with the unit
                            // price and no request is sent for the rejected value.
                            if (Double.valueOf(s.toString()) > Double.valueOf(PriceUtil.changeF2Y(data.getPrice()))) {
                                ToastUtils.show("折扣不能大于1");
                                orderDetailEditDialog.setDiscountPrice(PriceUtil.changeF2Y(data.getPrice()));
                                return;
                            }
                        } catch (NumberFormatException e) {
                            ToastUtils.show("请输入正确的数字");
                            return;
                        }
                        // A null discount with a price set tells editDiscount that the user typed
                        // the price, so the reply fills in the discount field.
                        editDiscount(data, null, s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                })
                .setDiscountTextWatcher(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            // A discount above 1, for example 1.5, is replaced with "1" and no
                            // request is sent for the rejected value.
                            if (Double.valueOf(s.toString()) > 1) {
                                ToastUtils.show("折扣不能大于1");
                                orderDetailEditDialog.setDiscount("1");
                                return;
                            }
                        } catch (NumberFormatException e) {
                            ToastUtils.show("请输入正确的数字");
                            return;
                        }
                        // Sends the typed discount so that the server's reply fills in the
                        // discounted price.
                        editDiscount(data, s.toString(), null);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                })
                .create();

        orderDetailEditDialog.show();
    }

    /**
     * Saves the line using whatever the dialog fields hold at submit time, together with the order
     * number and skuNo. A successful reply carries the whole updated order, which redraws the
     * screen.
     */
    private void editCommit(OrderDetailBean.DataBean.OrderDetailListBean.SkuDetailListBean data) {
        Map<String, String> map=new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("shopOrderNo", shopOrderNo);
        map.put("skuNo", data.getSkuNo());
        map.put("price",orderDetailEditDialog.getPrice());
        map.put("count",orderDetailEditDialog.getCount());
        map.put("discount",orderDetailEditDialog.getDiscount());
        map.put("realPrice",orderDetailEditDialog.getDiscountPrice());
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject jsonObject=new JSONObject(result);
                int code = jsonObject.optInt("code", 0);
                switch (code) {
                    case 0:
                        onFailed(jsonObject.optString("msg", "请求失败"));
                        break;
                    case 1:
                        ToastUtils.show("修改成功");
                        // The dialog is closed only on success, so on any other code the user can
                        // correct the values and submit again.
                        orderDetailEditDialog.dismiss();
                        Gson gson=new Gson();
                        OrderDetailBean orderDetailBean = gson.fromJson(result, OrderDetailBean.class);
                        OrderDetailBean.DataBean data = orderDetailBean.getData();
                        initOrderData(data);
                        orderDetailAdapter.setNewData(data.getOrderDetailList());
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(EOrderDetailActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                    // Code 10003, which only this request handles, is reported as an invalid
                    // discount and leaves the dialog open.
                    case 10003:
                        ToastUtils.show("请输入正确的折扣");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }, map, "appOrder/updateOrderDetail");
    }

    /**
     * Asks the server to work out one line's prices. The calls in this file pass exactly one of
     * discount or discountPrice, and the one left null is the field to fill from the reply. No
     * order number is sent, so the request only computes and saves nothing.
     */
    private void editDiscount(OrderDetailBean.DataBean.OrderDetailListBean.SkuDetailListBean data, String discount, String discountPrice) {
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("price", PriceUtil.changeF2Y(data.getPrice()));
        map.put("count", data.getCount() + "");
        if (discount != null)
            map.put("discount", discount);
        if (discountPrice != null)
            map.put("realPrice", discountPrice);
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code", 0);
                switch (code) {
                    case 0:
                        onFailed(jsonObject.optString("msg", "请求失败"));
                        break;
                    case 1:
                        Gson gson = new Gson();
                        DiscountPriceEditBean priceEditBean = gson.fromJson(result, DiscountPriceEditBean.class);
                        DiscountPriceEditBean.DataBean dataBean = priceEditBean.getData();
                        // The line total is always refreshed. Only the field the user did not type
                        // is overwritten, so the field being edited keeps its text.
                        orderDetailEditDialog.setDiscountTotal(PriceUtil.changeF2Y(dataBean.getRealSumPrice()));
                        if (discount == null)
                            orderDetailEditDialog.setDiscount(PriceUtil.changeF2Y(dataBean.getDiscount()));
                        if (discountPrice == null)
                            orderDetailEditDialog.setDiscountPrice(PriceUtil.changeF2Y(dataBean.getRealPrice()));
                        // Tells any EventBus subscriber to refresh the order list. This is posted
                        // after every successful price calculation, even though the edit is not
                        // saved yet.
                        EventBus.getDefault().post(new OrderListRefreshEvent());
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(EOrderDetailActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }, map, "appOrder/getPrice");
    }

    /**
     * stateView is bound to this handler but has no case, so a tap on the overlay does nothing
     * here except stop it reaching the views beneath.
     */
    @OnClick({R.id.iv_back, R.id.btn_commit, R.id.stateView, R.id.ll_wx_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                order2ERP();
                break;
            case R.id.ll_wx_dialog:
                showdialog();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Sends the order to the addOrderConversion endpoint with epId instead of shopId. On success
     * it only shows a toast and does not reload the order.
     */
    private void order2ERP() {
        stateView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("epId", EUtil.EPID);
        map.put("shopOrderNo", shopOrderNo);
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String result) throws JSONException {
                stateView.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.optInt("code", 0);
                switch (code) {
                    case 0:
                        onFailed(jsonObject.optString("msg", "请求失败"));
                        break;
                    case 1:
                        ToastUtils.show("转换成功");
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(EOrderDetailActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                stateView.setVisibility(View.GONE);
                ToastUtils.show(errorMsg);
            }
        }, map, "appOrder/addOrderConversion");

    }

}
