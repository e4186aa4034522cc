/*
 * Shows a paged list of balance transaction details that can be filtered by month or by type
 * (income or withdrawal). initView builds the filter popup, the type dialog and the date picker,
 * and sets up the list with a load-more listener. initData posts the current date, type and page
 * to "appPay/getTransactionDetails" and fills the adapter from the JSON reply. The fields data,
 * type and pageNum are shared state: each filter choice clears the other filter and resets pageNum
 * to 1 before fetching again, and load-more increments pageNum, which a failed request rolls back.
 * The adapter must exist before any reply arrives.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.picker.DatePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.exh.adapter.BalanceDetailTimeAdapter;
import com.pelvarel.skydstore.exh.bean.BalanceDetailBean;
import com.pelvarel.skydstore.exh.fragment.dialog.ButtomDialogView;
import com.pelvarel.skydstore.exh.fragment.pop.CustomPopWindow;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.httpUtil.HttpUtilRetrofit;
import com.pelvarel.skydstore.httpUtil.httpinterface.HttpResult;
import com.pelvarel.skydstore.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EBalanceDetailActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.rlv_balance)
    RecyclerView rlvBalance;

    /**
     * Month filter sent as "date". The date picker sets it to year-month-01, and choosing a type
     * clears it to empty.
     */
    private String data = "";
    private String type = "";
    /**
     * Page 1 replaces the list contents, and any higher page is appended to it.
     */
    private int pageNum = 1;  //当前页
    private CustomPopWindow mCustomPopWindow;
    private BalanceDetailTimeAdapter balanceDetailTimeAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_exh_balance_detail_list;
    }

    @Override
    protected void initData() {
        // Every request rebuilds the parameters from the current filter fields, so a load-more
        // request keeps whichever filter is active.
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);  //分配的帐套ID
        map.put("shopId", EUtil.SHOPID);
        map.put("shopInfoNo", EUtil.SHOPNO);
        map.put("date", data);  //日期
        map.put("type", type);  //类型 空为全部
        map.put("pageSize", EUtil.PAGESIZE + ""); //每页条数
        map.put("pageNum", pageNum + "");  //当前页
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String result) throws JSONException

            {
                JSONObject jsonObject = new JSONObject(result);
                // A missing code defaults to 0, so such a reply takes the failure path with the
                // default message "请求失败".
                int code = jsonObject.optInt("code", 0); // 1正常返回  0是出现异常
                switch (code) {
                    case 0:
                        String message = jsonObject.optString("msg", "请求失败");
                        onFailed(message);
                        break;

                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;

                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        // An authorization failure sends the user to login and closes this screen.
                        startActivity(new Intent(EBalanceDetailActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 1:
                        Gson gson = new Gson();
                        BalanceDetailBean balanceDetailBean = gson.fromJson(result, BalanceDetailBean.class);
                        // A new filter or the first load (pageNum 1) replaces the shown rows,
                        // while a load-more page adds to them.
                        if (pageNum == 1) {
                            balanceDetailTimeAdapter.setNewData(balanceDetailBean.getData().getTransactionDetailsList());
                        } else {
                            balanceDetailTimeAdapter.addData(balanceDetailBean.getData().getTransactionDetailsList());
                        }
                        // loadMoreEnd stops further load-more triggers on the last page, while
                        // loadMoreComplete lets the next scroll to the bottom request another
                        // page.
                        if (balanceDetailBean.getData().isIsLastPage()) {
                            balanceDetailTimeAdapter.loadMoreEnd();
                        } else {
                            balanceDetailTimeAdapter.loadMoreComplete();
                        }
                        break;
                }
            }

            @Override
            public void onFailed(String ex) {
                ToastUtils.show(ex);
                // Only a load-more page is rolled back. For example, if page 3 fails, pageNum
                // returns to 2 and the next load-more asks for page 3 again. A failure on page 1
                // leaves pageNum at 1.
                if (pageNum > 1) {
                    pageNum--;
                    balanceDetailTimeAdapter.loadMoreFail();
                }
            }
        }, map, "appPay/getTransactionDetails");
    }


    @Override
    protected void initView() {
        initPopWindow();
        initTypeDialog();
        initTimeDialog();
        tvTitle.setVisibility(View.VISIBLE);
        tvSet.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        tvSet.setText("筛选");
        tvTitle.setText("余额明细");
        rlvBalance.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, so the empty view below shows until rows arrive.
        balanceDetailTimeAdapter = new BalanceDetailTimeAdapter(null);
        rlvBalance.setAdapter(balanceDetailTimeAdapter);
        View dv = getLayoutInflater().inflate(R.layout.activity_exh_empty, null);
        TextView textView = dv.findViewById(R.id.tv_empty);
        textView.setText("暂无余额明细");
        ImageView iv_empty = dv.findViewById(R.id.iv_empty);
        iv_empty.setImageResource(R.drawable.img_default_yue);
        balanceDetailTimeAdapter.setEmptyView(dv);

        // Each time the list reaches its end, the next page is requested with the same filters.
        balanceDetailTimeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                initData();
            }
        }, rlvBalance);

    }

    @OnClick({R.id.iv_back, R.id.tv_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_set:
                // The popup is normally built in initView and is rebuilt here only if it is
                // absent.
                if (mCustomPopWindow == null) {
                    initPopWindow();
                }
                // The popup drops below the filter text, shifted 20 pixels up.
                mCustomPopWindow.showAsDropDown(tvSet, 0, -20);
                break;
        }
    }

    private DatePicker picker;

    private void initTimeDialog() {

        picker = new DatePicker(this, DatePicker.YEAR_MONTH);
        // Selectable months run from January 2001 to the current month. Calendar.MONTH is
        // zero-based, so a value of 2 becomes month 3.
        picker.setRangeStart(2001, 1);
        Calendar calendar = Calendar.getInstance();
        int nowyear = calendar.get(Calendar.YEAR);
        int nowmonth = calendar.get(Calendar.MONTH) + 1;
        picker.setRangeEnd(nowyear, nowmonth);
        picker.setSelectedItem(nowyear, nowmonth);
        picker.setWheelModeEnable(true);
        picker.setLineVisible(true);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // Picking a month clears the type filter and restarts at page 1, so only one
                // filter is active at a time.
                type = "";
                pageNum = 1;
                data = year + "-" + month + "-01";
                initData();
            }

        });

    }


    private ButtomDialogView typeDialog;

    private void initTypeDialog() {
        View dv = getLayoutInflater().inflate(R.layout.dialog_exh_photo_select, null);
        TextView tv_photos = dv.findViewById(R.id.tv_photos);
        tv_photos.setText("收入");
        // The tags 0 and 1 are read back in the click callback to choose type "0" (income) or "1"
        // (withdrawal).
        tv_photos.setTag(0);
        TextView tv_camera = dv.findViewById(R.id.tv_camera);
        tv_camera.setText("提现");
        tv_camera.setTag(1);
        typeDialog = new ButtomDialogView(this, dv, true, true);
        typeDialog.setOnClickBack(new ButtomDialogView.OnClickBack() {
            @Override
            public void setOnClick(View v) {
                // Choosing a type clears the month filter and restarts at page 1.
                data = "";
                pageNum = 1;
                // Any other tag value leaves the new filter state set without fetching.
                switch ((int) v.getTag()) {
                    case 0:   //收入
                        type = "0";
                        initData();
                        break;
                    case 1:   //提现
                        type = "1";
                        initData();
                        break;
                }
            }
        });
    }


    private void initPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_exh_balance_detail_set, null); //处理popWindow 显示内容
        handleLogic(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create();
    }

    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes on either choice before the picker or the dialog opens.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.tv_time:
                        mCustomPopWindow.dissmiss();
                        // The picker and the type dialog are built in initView, and these null
                        // checks rebuild them only if they are missing.
                        if (picker == null) {
                            initTimeDialog();
                        }
                        picker.show();
                        break;
                    case R.id.tv_type:
                        mCustomPopWindow.dissmiss();
                        if (typeDialog == null) {
                            initTypeDialog();
                        }
                        typeDialog.show();
                        break;
                }
            }
        };
        // Both popup items share one listener and are told apart by view id.
        contentView.findViewById(R.id.tv_time).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_type).setOnClickListener(listener);
    }

}
