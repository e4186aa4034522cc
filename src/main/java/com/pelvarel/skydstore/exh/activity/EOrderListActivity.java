/*
 * Shows the shop's orders in six tabs, one EOrderListFragment per order state, and lets the user
 * pick orders and send them to "appOrder/addOrderConversion". Selection lives in the fragments,
 * which report it by posting OrderCompleteEditItemStateEvent; event copies that into selectNum,
 * itemTotle and data. The activity drives the fragments back through EventBus:
 * OrderCompleteEditEvent switches edit mode, OrderCompleteEditCbAllStateEvent applies select-all,
 * and OrderListRefreshEvent follows a successful conversion. Changing tab leaves edit mode and
 * clears all selection state, so a commit only sees what the current tab has reported since then.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.exh.adapter.OrderListAdapter;
import com.pelvarel.skydstore.exh.bean.OrderListBean;
import com.pelvarel.skydstore.exh.bean.event.OrderCompleteEditCbAllStateEvent;
import com.pelvarel.skydstore.exh.bean.event.OrderCompleteEditEvent;
import com.pelvarel.skydstore.exh.bean.event.OrderCompleteEditItemStateEvent;
import com.pelvarel.skydstore.exh.bean.event.OrderListRefreshEvent;
import com.pelvarel.skydstore.exh.fragment.EOrderListFragment;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.httpUtil.HttpUtilRetrofit;
import com.pelvarel.skydstore.httpUtil.httpinterface.HttpResult;
import com.pelvarel.skydstore.utils.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class EOrderListActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tb_title)
    SlidingTabLayout tbTitle;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.stateView)
    RelativeLayout stateView;
    /**
     * Holds the tab fragments in the same order as the tab titles in initView, so index i pairs
     * title i with fragment i.
     */
    private ArrayList<Fragment> fs;
    /**
     * The number of selected orders shown in tvSelectNum, set either from fragment events or by
     * select-all.
     */
    private int selectNum;
    /**
     * The number of items in the current list, as last reported by a fragment; select-all uses it
     * as the selected count.
     */
    private int itemTotle;
    /**
     * The current tab's orders as last reported, each with its selected flag; btn_commit reads
     * this list to build the order numbers.
     */
    private List<OrderListBean.DataBean.ListBean> data = new ArrayList<>();

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("商城订单");
        String[] titiles = new String[]{"全部", "待下单", "待发货", "已发货", "已完成", "已取消"};
        // The six fragments below take their state strings from OrderListAdapter's constants and
        // receive them only as the "orderState" argument.
        fs = new ArrayList<>();
        //-1全部，1待下单，3待发货，4已发货，5完成，6取消
        Fragment f1 = setFragmentState(OrderListAdapter.ORDER_ALL);
        Fragment f2 = setFragmentState(OrderListAdapter.ORDER_WAIT_PAY);
        Fragment f3 = setFragmentState(OrderListAdapter.ORDER_WAIT_DELIVER_GOODS);
        Fragment f4 = setFragmentState(OrderListAdapter.ORDER_WAIT_RECEIVE_GOODS);
        Fragment f5 = setFragmentState(OrderListAdapter.ORDER_COMPLETE);
        Fragment f6 = setFragmentState(OrderListAdapter.ORDER_CANCEL);
        fs.add(f1);
        fs.add(f2);
        fs.add(f3);
        fs.add(f4);
        fs.add(f5);
        fs.add(f6);
        tbTitle.setViewPager(vpOrder, titiles, this, fs);
        vpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving a tab ends edit mode in the fragments and resets this screen's counters
                // and data, so a selection made on one tab cannot be committed from another.
                EventBus.getDefault().post(new OrderCompleteEditEvent(false));//处于编辑状态离开,默认为不是编辑状态
                rlEdit.setVisibility(View.GONE);
                tvSet.setText("编辑");
                cbAll.setChecked(false);
                selectNum = 0;
                itemTotle = 0;
                data = new ArrayList<>();
                tvSelectNum.setText("已经选择(" + selectNum + ")");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed filters out programmatic changes, so the setChecked call in event does
                // not echo a select-all event back to the fragments.
                if (compoundButton.isPressed()) {
                    // With select-all on, every item counts as selected. For example, an itemTotle
                    // of 7 shows "已经选择(7)", and unchecking shows 0.
                    selectNum = b ? itemTotle : 0;
                    EventBus.getDefault().post(new OrderCompleteEditCbAllStateEvent(b));//设置个item的状态对应all的状态
                    tvSelectNum.setText("已经选择(" + selectNum + ")");//设置数字
                }
            }
        });
    }

    @NonNull
    private Fragment setFragmentState(String s) {
        Fragment f1 = new EOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderState", s);
        f1.setArguments(bundle);
        return f1;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exh_order_list;
    }

    @OnClick({R.id.iv_back, R.id.tv_set, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_set:
                // The button text doubles as the edit-mode flag: "取消" means editing is on, so a
                // tap turns it off, and any other text turns it on.
                if (tvSet.getText().toString().equals("取消")) {
                    rlEdit.setVisibility(View.GONE);
                    tvSet.setText("编辑");
                    EventBus.getDefault().post(new OrderCompleteEditEvent(false));
                } else {
                    tvSet.setText("取消");
                    rlEdit.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new OrderCompleteEditEvent(true));
                }
                break;
            case R.id.btn_commit://提交
                // Collects the order numbers of the selected items, each followed by a comma. For
                // example, selecting A1 and B2 gives "A1,B2,", which order2ERP then trims.
                StringBuffer stringBuffer = new StringBuffer();
                for (OrderListBean.DataBean.ListBean e : data) {
                    if (e.isSelect()) {
                        stringBuffer.append(e.getShopOrderNo() + ",");
                    }
                }
                order2ERP(stringBuffer);
                break;
        }
    }

    @Subscribe
    public void event(OrderCompleteEditItemStateEvent event) {
        // Mirrors a fragment's selection on this screen; this setChecked call is not a press, so
        // the select-all listener ignores it.
        cbAll.setChecked(event.isCbAll());
        selectNum = event.getSelectNum();
        tvSelectNum.setText("已经选择(" + selectNum + ")");//设置数字
        itemTotle = event.getItemTotle();
        // Takes the list carried by the event; btn_commit later reads the selected flags from it.
        data = event.getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void order2ERP(StringBuffer shopOrderNos) {
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("epId", EUtil.EPID);
        // An empty buffer means nothing was selected, so no request is made and only a prompt is
        // shown.
        if (TextUtils.isEmpty(shopOrderNos)) {
            ToastUtils.show("请选择订单");
        } else {
            // For example, "A1,B2," has length 6, so substring(0, 5) gives "A1,B2".
            String substring = shopOrderNos.substring(0, shopOrderNos.length() - 1);//最后的逗号去掉
            map.put("shopOrderNo", substring);
            stateView.setVisibility(View.VISIBLE);
            HttpUtilRetrofit.exhPost(new HttpResult() {
                @Override
                public void onSuccess(String json) throws JSONException {
                    // The overlay is hidden before the code is read, so it is cleared whatever the
                    // code turns out to be.
                    stateView.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(json);
                    int flag = jsonObject.optInt("code", 0);
                    switch (flag) {
                        case 0:
                            onFailed(jsonObject.optString("msg", "请求失败"));
                            break;
                        case 1:
                            ToastUtils.show("转换成功");
                            // After a successful conversion, OrderListRefreshEvent asks the order
                            // lists to reload.
                            EventBus.getDefault().post(new OrderListRefreshEvent());//刷新列表
                            break;
                        case 402:
                            ToastUtils.show("授权失败,请重新登录");
                            startActivity(new Intent(EOrderListActivity.this, LoginActivity.class));
                            finish();
                            break;
                        case 403:
                            ToastUtils.show("未经许可访问的设备");
                            break;
                    }
                }

                @Override
                public void onFailed(String error) {
                    stateView.setVisibility(View.GONE);
                    ToastUtils.show(error);
                }
            }, map, "appOrder/addOrderConversion");
        }
    }
}
