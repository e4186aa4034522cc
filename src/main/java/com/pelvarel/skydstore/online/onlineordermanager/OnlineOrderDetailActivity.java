/*
 * Shows one online member order and the actions allowed on it. onCreate reads the member id, the
 * order number and two status codes from the launching Intent. getVipOrder then sends a signed
 * request, and on a positive result initView fills in the contact details, one row per ware, the
 * amounts and the action panel chosen by state. For states 2 and 3 a second chain runs on new
 * threads: queryExpressType loads the carrier list, then queryExpress fetches the waybill trace
 * and posts the carrier, delivery status and trace rows to the UI thread. The action buttons
 * either close the order through the service or open other screens carrying the same vipid and
 * noteno extras.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.RxBus;
import com.pelvarel.skydstore.online.RxEvent.RefreshManageEvent;
import com.pelvarel.skydstore.online.aliyun.client.HttpUtil;
import com.pelvarel.skydstore.online.aliyun.client.constant.Constants;
import com.pelvarel.skydstore.online.model.BaseCall;
import com.pelvarel.skydstore.online.model.Express;
import com.pelvarel.skydstore.online.model.ExpressInfo;
import com.pelvarel.skydstore.online.retrofit.BaseCallResponseObserver;
import com.pelvarel.skydstore.online.retrofit.ResponseObserver;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.GlideUtil;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineOrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    @BindView(R.id.txt_linkman)
    TextView linkManTxt;
    @BindView(R.id.txt_tel)
    TextView telTxt;
    @BindView(R.id.txt_address)
    TextView addressTxt;
    @BindView(R.id.txt_starttime)
    TextView startTimeTxt;
    @BindView(R.id.txt_noteno)
    TextView noteNoTxt;
    @BindView(R.id.txt_state)
    TextView stateTxt;
    @BindView(R.id.ly_ware_layout)
    LinearLayout wareLayout;
    /**
     * Shown only when the order is not marked paid by PAYTAG 1 and state is 2 or 3; initView hides
     * it otherwise.
     */
    @BindView(R.id.logic_layout)
    RelativeLayout logicLayout;
    @BindView(R.id.llom)
    RelativeLayout llom;
    @BindView(R.id.txt_yunfei)
    TextView yunfeiTxt;
    @BindView(R.id.txt_youhuiquan)
    TextView youhuiquanTxt;
    @BindView(R.id.txt_total)
    TextView totalTxt;
    /**
     * At most one of these four stubs is inflated, picked by state in initViewStub; the others
     * stay as empty placeholders.
     */
    @BindView(R.id.layout_yfk)
    ViewStub yfkStub;
    @BindView(R.id.layout_yfh)
    ViewStub yfhStub;
    @BindView(R.id.layout_dfk)
    ViewStub dfkStub;
    @BindView(R.id.layout_ywc)
    ViewStub ywcStub;
    @BindView(R.id.txt_express_state)
    TextView expresStateTxt;
    @BindView(R.id.txt_type)
    TextView typeTxt;
    @BindView(R.id.txt_express_no)
    TextView expressNoTxt;
    @BindView(R.id.txt_phone)
    TextView phoneTxt;
    @BindView(R.id.expressinfo_layout)
    LinearLayout expressInfoLayout;

    /**
     * arg key define
     */
    public static final String ARG_ADDRESS = "address";

    /**
     * vipId and noteNo identify the order: both go into every signed request and into the extras
     * passed to the child screens.
     */
    private String vipId;
    private String noteNo;
    /**
     * Read from the "state" extra and used only to pick the status label; it can differ from
     * state.
     */
    private int entertag;
    /**
     * Read from the "enerStat" extra; it picks the action panel, the logistics visibility and
     * whether tracking is queried.
     */
    private int state;
    private String daikuanString;
    private String yunfeiString;
    /**
     * Assigned on the main thread before queryExpressType starts, which later reads the waybill
     * number from it.
     */
    private OrderDetail orderquryDetail;
    /**
     * Both lists are filled from network callbacks and only appended to, never cleared here.
     */
    private List<ExpressInfo> expressInfoList = new ArrayList<>();
    private List<Express> expressList = new ArrayList<>();

    /**
     * Always two fraction digits and at least one integer digit, e.g. 0.5 becomes "0.50" and 12
     * becomes "12.00".
     */
    DecimalFormat df = new DecimalFormat("#####0.00");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_order_detail);
        // Binding must run before titleTxt is touched on the next line, or the field is still
        // null.
        ButterKnife.bind(this);
        titleTxt.setText("订单详情");
        // getExtra must come first because the order request signs vipId and noteNo.
        getExtra();
        getVipOrder();
    }

    @OnClick(R.id.img_common_back_other)
    void onBack() {
        onBackPressed();
    }

    private void initView(OrderDetail orderDetail) {
        // A ViewStub can be inflated only once, since it removes itself from its parent; so
        // initView must run at most once per activity.
        initViewStub(state);
        // A non-numeric PAYTAG makes Integer.valueOf throw, and none of the fields below get set.
        // When PAYTAG is 1 both logistics blocks are hidden; otherwise llom keeps its layout
        // visibility.
        if (Integer.valueOf(orderDetail.getPAYTAG()) == 1) {
            logicLayout.setVisibility(View.GONE);
            llom.setVisibility(View.GONE);
        } else {
            if (state == 2 || state == 3) {
                logicLayout.setVisibility(View.VISIBLE);
            } else {
                logicLayout.setVisibility(View.GONE);
            }
        }
        linkManTxt.setText(orderDetail.getLINKMAN());
        telTxt.setText(orderDetail.getTEL());
        addressTxt.setText(orderDetail.getADDRESS());
        startTimeTxt.setText(orderDetail.getNOTEDATE());
        noteNoTxt.setText(orderDetail.getNOTENO());
        expressNoTxt.setText(orderDetail.getYDNOTENO());
        // Only codes 0 to 6 have a label; any other entertag leaves the layout's default text in
        // place.
        switch (entertag) {
            case 0:
                stateTxt.setText("待付款");
                break;
            case 1:
                stateTxt.setText("已提交");
                break;
            case 2:
                stateTxt.setText("已付款");
                break;
            case 3:
                stateTxt.setText("已发货");
                break;
            case 4:
                stateTxt.setText("已签收");
                break;
            case 5:
                stateTxt.setText("退款");
                break;
            case 6:
                stateTxt.setText("交易关闭");
                break;
        }
        initWareLayout(orderDetail.getWarelist());
        // Freight is parsed and reformatted, e.g. "8" gives yunfeiString "8.00" and the text
        // "+8.00"; a null or non-numeric CURRYF throws here.
        yunfeiString = df.format(Double.parseDouble(orderDetail.getCURRYF()));
        yunfeiTxt.setText("+" + yunfeiString);
        youhuiquanTxt.setText("-0.00");
        // The payable total comes from CHECKCURR, not from summing the rows, e.g. "120.5" is shown
        // as "￥120.50".
        totalTxt.setText("￥" + df.format(Double.parseDouble(orderDetail.getCHECKCURR())));
    }

    private void initWareLayout(List<OrderDetailWare> list) {
        // Rows are appended in list order under any views already in wareLayout; an empty list
        // adds nothing.
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_online_order_detail_ware_info, null);
            ImageView wareImg = ButterKnife.findById(view, R.id.img_ware_img);
            GlideUtil.newInstance().loadImage(this, wareImg, "http://images.example/image/" + list.get(i).getIMAGENAME0(), 0);
            TextView wareNameTxt = ButterKnife.findById(view, R.id.txt_ware_name);
            String warename = list.get(i).getWARENAME();
            // Only these two escaped brackets are handled, each becoming a space, e.g.
            // "Tee&lt;L&gt;" -> "Tee L ".
            if (warename.contains("&lt;")) warename = warename.replace("&lt;", " ");
            if (warename.contains("&gt;")) warename = warename.replace("&gt;", " ");
            wareNameTxt.setText(warename);
            TextView sizeTxt = ButterKnife.findById(view, R.id.txt_size);
            sizeTxt.setText(list.get(i).getSIZENAME());
            TextView colorTxt = ButterKnife.findById(view, R.id.txt_color);
            colorTxt.setText(list.get(i).getCOLORNAME());
            TextView amountTxt = ButterKnife.findById(view, R.id.txt_num);
            // The count is inserted verbatim between the two template parts, so "3" appears as
            // given by the server.
            amountTxt.setText("共" + list.get(i).getAMOUNT() + "件商品");
            TextView currTxt = ButterKnife.findById(view, R.id.txt_price);
            // A price that fails Double.parseDouble throws and stops the loop, leaving the rows
            // already added in place.
            currTxt.setText("￥" + df.format(Double.parseDouble(list.get(i).getPRICE())));
            wareLayout.addView(view);
        }
    }

    private void initViewStub(int state) {
        // Mapping: 0 inflates dfkStub with warn, close and edit-price buttons; 1 inflates yfkStub
        // with refund and send-out; 2 inflates yfhStub; 3 inflates ywcStub with refund only. Other
        // values inflate nothing.
        switch (state) {
            case 0:
                View view = dfkStub.inflate();
                Button warnBtn = ButterKnife.findById(view, R.id.btn_warn_send_out);
                warnBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onWarn();
                    }
                });
                Button closeBtn = ButterKnife.findById(view, R.id.btn_close_order);
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCloseOrder();
                    }
                });
                Button changPriceBtn = ButterKnife.findById(view, R.id.btn_edit_price);
                changPriceBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEditPrice();
                    }
                });
                break;
            case 1:
                View view1 = yfkStub.inflate();
                Button refundBtn = ButterKnife.findById(view1, R.id.btn_refund);
                refundBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toRefund();
                    }
                });
                Button sendOutBtn = ButterKnife.findById(view1, R.id.btn_send_out);
                sendOutBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toSendOut();
                    }
                });
                break;
            case 2:
                View view2 = yfhStub.inflate();
                // The ids button3 and button5 are looked up inside the inflated layout, so button5
                // here triggers onTime while button5 in the state 3 layout triggers toRefund.
                Button refundBtn2 = ButterKnife.findById(view2, R.id.button3);
                refundBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toRefund();
                    }
                });
                Button sendOutBtn2 = ButterKnife.findById(view2, R.id.button5);
                sendOutBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTime();
                    }
                });
                break;
            case 3:
                View view3 = ywcStub.inflate();
                Button tuiBtn = ButterKnife.findById(view3, R.id.button5);
                tuiBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toRefund();
                    }
                });
                break;
        }
    }

    private void onWarn() {
        ToastUtil.showToast("等待接口。");
    }

    private void onTime() {
        ToastUtil.showToast("等待接口。");
    }

    private void onCloseOrder() {
        showDialog();
        // getData is expected to return at least two strings, used as the two arguments of the
        // service call.
        String data[] = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("vipid", vipId);
            jsonObject.put("noteno", noteNo);
            data = VipSingatureUtil.getData(jsonObject.toString());
            // A null result is turned into an exception so the single catch handles it: the dialog
            // is dismissed and no request is sent.
            if (data == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        // The request runs on the IO scheduler and its callbacks are delivered on the main thread,
        // so they can touch views and call finish.
        service.closeVipOrder(data[0], data[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(this, dialog) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtil.showToast("到了这一步");
                    }

                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        ToastUtil.showToast(baseCall.getMsg());
                        // Only a positive result counts as success. The screen closes, and the
                        // refresh event is sent only when the bus reports an observable, so
                        // nothing is posted with no one listening.
                        if (baseCall.getResult() > 0) {
                            finish();
                            if (RxBus.newInstance().hasObservable()) {
                                RxBus.newInstance().send(new RefreshManageEvent(0, 1));
                            }
                        }
                    }
                });
    }

    private void onEditPrice() {
        Intent intent = new Intent(this, ChangeOrderMoneyActivity.class);
        intent.putExtra("vipid", vipId);
        intent.putExtra("noteno", noteNo);
        startActivity(intent);
    }

    private void toRefund() {
        Intent intent = new Intent(this, RefundActivity.class);
        intent.putExtra("vipid", vipId);
        intent.putExtra("noteno", noteNo);
        startActivity(intent);
    }

    private void toSendOut() {
        Intent intent = new Intent(this, SendOutActivity.class);
        intent.putExtra("vipid", vipId);
        intent.putExtra("noteno", noteNo);
        // toSendOut is reachable only from the yfk panel, which initView inflates after addressTxt
        // is filled, so the address text is already set.
        intent.putExtra(ARG_ADDRESS, addressTxt.getText().toString());
        startActivity(intent);
    }

    private void getVipOrder() {
        showDialog();
        String data[] = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("vipid", vipId);
            jsonObject.put("noteno", noteNo);
            data = VipSingatureUtil.getData(jsonObject.toString());
            if (data == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        service.getVipOrder(data[0], data[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<OrderDetail>(this, dialog) {
                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        super.onNext(orderDetail);
                        // Any result of zero or below leaves the screen empty and starts no
                        // tracking.
                        if (orderDetail.getResult() > 0) {
                            // This assignment happens before queryExpressType is called below,
                            // which the tracking chain relies on.
                            orderquryDetail = orderDetail;
                            initView(orderDetail);
                        }
                        if (orderDetail.getResult() > 0 && (state == 2 || state == 3)) queryExpressType();
                    }
                });
    }

    private void getExtra() {
        Intent intent = getIntent();
        vipId = intent.getStringExtra("vipid");
        noteNo = intent.getStringExtra("noteno");
        // A missing extra defaults to 0, which selects the unpaid panel and label.
        entertag = intent.getIntExtra("state", 0);
        state = intent.getIntExtra("enerStat", 0);
    }

    private void queryExpress(final String queryNo) {
        // The network call is started from a new thread rather than the caller's.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // 请求路径
                String getPath = "/express/query";

                // 请求参数
                Map<String, String> getQueryParams = new HashMap<String, String>();
                getQueryParams.put("number", queryNo);
                // "auto" is sent as the type, so the service, not the app, is relied on to detect
                // the carrier; the returned type is matched against expressList below.
                getQueryParams.put("type", "auto");

                HttpUtil.getInstance().httpGet(getPath, null, getQueryParams, null, new Callback() {

                    @Override
                    public void onFailure(Call request, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // The body is decoded with the cloud API encoding before JSON parsing.
                            String result = new String(response.body().bytes(), Constants.CLOUDAPI_ENCODING);
                            JSONObject jsonObject = new JSONObject(result);
                            // These two values are not used, but a missing key throws
                            // JSONException, which the catch below swallows, so the screen gets no
                            // tracking update.
                            jsonObject.getInt("status");
                            jsonObject.getString("msg");
                            JSONObject obj = jsonObject.getJSONObject("result");
                            final String type = obj.getString("type");
                            final int deliverystatus = obj.getInt("deliverystatus");
                            JSONArray array = obj.getJSONArray("list");
                            for (int i = 0; i < array.length(); i++) {
                                ExpressInfo info = new ExpressInfo();
                                JSONObject jsonObj = array.getJSONObject(i);
                                String time = jsonObj.getString("time");
                                String status2 = jsonObj.getString("status");
                                info.setTime(time);
                                info.setStatus(status2);
                                // Entries are appended in the order the array gives them.
                                expressInfoList.add(info);
                            }
                            // All view changes are posted to the UI thread because this callback
                            // is not assumed to run on it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Codes 1 to 4 get a label; any other deliverystatus leaves
                                    // the text unchanged.
                                    if (deliverystatus == 1) {
                                        expresStateTxt.setText("在途中");
                                    } else if (deliverystatus == 2) {
                                        expresStateTxt.setText("派件中");
                                    } else if (deliverystatus == 3) {
                                        expresStateTxt.setText("已签收");
                                    } else if (deliverystatus == 4) {
                                        expresStateTxt.setText("派送失败");
                                    }
                                    for (int i = 0; i < expressList.size(); i++) {
                                        Express express = expressList.get(i);
                                        // The match ignores case, e.g. "abc" matches "ABC". If
                                        // several carriers match, the last one wins because the
                                        // loop does not stop.
                                        if (type.equalsIgnoreCase(express.getType())) {
                                            typeTxt.setText(express.getName());
                                            phoneTxt.setText(express.getTel());
                                        }
                                    }
                                    // One row is inflated per trace entry and appended to
                                    // expressInfoLayout in list order.
                                    for (int i = 0; i < expressInfoList.size(); i++) {
                                        View view = LayoutInflater.from(OnlineOrderDetailActivity.this)
                                                .inflate(R.layout.item_online_logistics_info, null);
                                        TextView timeTxt = ButterKnife.findById(view, R.id.txt_time);
                                        timeTxt.setText(expressInfoList.get(i).getTime());
                                        TextView statusTxt = ButterKnife.findById(view, R.id.txt_status);
                                        statusTxt.setText(expressInfoList.get(i).getStatus());
                                        expressInfoLayout.addView(view);
                                    }
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        new Thread(runnable).start();
    }

    private void queryExpressType() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // 请求路径
                String getPath = "/express/type";
                // No query parameters are sent; the full carrier list is requested.
                HttpUtil.getInstance().httpGet(getPath, null, null, null, new Callback() {
                    @Override
                    public void onFailure(Call request, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read outside the try, so an IOException here leaves
                        // onResponse instead of reaching the catch.
                        String result = new String(response.body().bytes(), Constants.CLOUDAPI_ENCODING);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray array = jsonObject.getJSONArray("result");
                            for (int i = 0; i < array.length(); i++) {
                                Express express = new Express();
                                JSONObject json = array.getJSONObject(i);
                                String name = json.getString("name");
                                String type = json.getString("type");
                                String letter = json.getString("letter");
                                String tel = json.getString("tel");
                                express.setName(name);
                                express.setTel(tel);
                                express.setType(type);
                                express.setLetter(letter);
                                // expressList is filled before queryExpress starts, so the carrier
                                // lookup in its UI step sees the whole list.
                                expressList.add(express);
                            }
                            // Called only after every carrier parsed; a JSON error above skips the
                            // tracking query entirely.
                            queryExpress(orderquryDetail.getYDNOTENO());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Formats the response code, an error header and the body as readable text. Reading the body
     * consumes it, so the response cannot be read again afterwards.
     */
    private static String getResultString(Response response) throws IOException {
        StringBuilder result = new StringBuilder();
        result.append("【服务器返回结果为】").append("\n").append("\n");
        result.append("ResultCode:").append("\n").append(response.code()).append("\n").append("\n");
        // For a non-200 code the X-Ca-Error-Message header is added; if that header is absent,
        // StringBuilder appends the text "null".
        if (response.code() != 200) {
            result.append("错误原因：").append(response.header(
                    "X-Ca-Error-Message")).append("\n").append("\n");
        }

        result.append("ResultBody:").append("\n").append(new String(response.body().bytes(), Constants.CLOUDAPI_ENCODING));
        return result.toString();
    }
}
