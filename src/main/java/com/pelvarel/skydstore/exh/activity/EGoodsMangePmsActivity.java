/*
 * Lets the user set which customers may see the product or products named in the productId extra.
 * initData fetches the current permission and, in mode 3, the customers already chosen. pmsState
 * mirrors the mode onto four checkboxes, and getClientId joins headList into a comma-separated id
 * string and a visible name label. Taps on the rows change the mode, the select row opens
 * EGoodsPmsClientPartActivity, and its chosen list comes back through EventBus to event(). The
 * confirm button calls save. The EventBus registration in initView must be matched by the
 * unregister in onDestroy.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.exh.bean.GoodsPmsClientPartBean;
import com.pelvarel.skydstore.exh.bean.event.GoodsMangeRefreshEvent;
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
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品可见权限
 */
public class EGoodsMangePmsActivity extends BaseActivity {

    /**
     * These fields are assigned and later nulled by the generated binder, so they must stay
     * non-private. They are only valid between bind and unbind.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.cb_client_all)
    CheckBox cbClientAll;
    @BindView(R.id.rl_client_all)
    RelativeLayout rlClientAll;
    @BindView(R.id.cb_client_part)
    CheckBox cbClientPart;
    @BindView(R.id.rl_client_part)
    RelativeLayout rlClientPart;
    @BindView(R.id.tv_client_part)
    TextView tvClientPart;
    @BindView(R.id.ll_select_client)
    LinearLayout llSelectClient;
    @BindView(R.id.cb_me)
    CheckBox cbMe;
    @BindView(R.id.rl_me)
    RelativeLayout rlMe;
    /**
     * Shown while save is in flight and hidden again in both of its callbacks.
     */
    @BindView(R.id.stateView)
    RelativeLayout stateView;//加载中状态

    @Override
    public int getLayout() {
        return R.layout.activity_exh_goods_mange_pms;
    }

    /**
     * This mode is shared by the load, the clicks and save. The values are: -1 nothing chosen, 0
     * checks cbMe, 1 cbAll alone, 2 cbAll with cbClientAll, 3 cbClientPart. Taps only ever set 2
     * or 3.
     */
    int productViewPermission=-1;
    private String productId;//多款商品id集合
    /**
     * Customers picked for mode 3, replaced wholesale by the server's page or by a list received
     * in event().
     */
    List<GoodsPmsClientPartBean.DataBean.PageListBean.ListBean>   headList=new ArrayList<>();
    /**
     * Comma-joined customer ids rebuilt by getClientId; empty when headList is empty.
     */
    String customerIdList="";
    @Override
    protected void initView() {
        // Registered here so that event() can receive the selection list coming back from the
        // picker screen.
        EventBus.getDefault().register(this);
        productId=getIntent().getStringExtra("productId");
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("设置商品可见权限");
        tvSet.setText("确定");
        tvSet.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Only page 1 is requested, with page size EUtil.PAGESIZE and an empty findBox; later
        // pages are never fetched here.
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("shopId", EUtil.SHOPID);
        map.put("productId", productId);
        map.put("isAll", "0");
        map.put("pageNum", "1");
        map.put("pageSize", "" + EUtil.PAGESIZE);
        map.put("findBox", "");
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
                JSONObject response = new JSONObject(json);
                // A missing code reads as 0 and is handled as a failure, showing msg or a default
                // text.
                int code = response.optInt("code", 0);
                switch (code) {
                    case 1:
                        Gson gson=new Gson();
                        GoodsPmsClientPartBean goodsPmsClientPartBean=gson.fromJson(json,GoodsPmsClientPartBean.class);
                        GoodsPmsClientPartBean.DataBean data=goodsPmsClientPartBean.getData();
                        //可见权限
                         productViewPermission=data.getProductViewPermission();
                        pmsState(productViewPermission);
                        // Customers are read only in mode 3. In other modes headList and
                        // customerIdList both stay empty.
                        if(productViewPermission==3){
                            headList=data.getPageList().getList();
                            getClientId();
                        }
                        break;
                    case 0:
                        String msg = response.optString("msg", "请求失败");
                        onFailed(msg);
                        break;
                    // 402 sends the user to the login screen and closes this one. 403 only shows a
                    // message, and any other code is ignored without feedback.
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(EGoodsMangePmsActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.show(msg);
            }
        }, map, "appProduct/getProductCustomerList");
    }

    @OnClick({R.id.tv_back, R.id.tv_set, R.id.rl_all,R.id.rl_client_part,R.id.ll_select_client})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_all:
                // Mode 2 checks cbAll and cbClientAll together, as pmsState shows.
                productViewPermission=2;
                pmsState(productViewPermission);
                break;
            case R.id.rl_client_part:
                productViewPermission=3;
                pmsState(productViewPermission);
                break;
            case R.id.ll_select_client:
                Intent intent=new Intent(this,EGoodsPmsClientPartActivity.class);
                intent.putExtra("productId",productId);
                // headList is typed as List, so it is copied into an ArrayList to pick the
                // Serializable putExtra overload.
                ArrayList<GoodsPmsClientPartBean.DataBean.PageListBean.ListBean> headlist=new ArrayList<>(headList);
                intent.putExtra("headList",headlist);
                startActivity(intent);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_set:
                // Disabled to stop repeat submissions while the request runs; both save callbacks
                // enable it again.
                tvSet.setEnabled(false);
                save();
                break;

        }
    }

    /**
     * 保存请求
     */
    private void save(){
        stateView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        // The current mode is sent as it stands, so -1 goes out if nothing was loaded or tapped.
        map.put("productViewPermission", "" + productViewPermission);
        //全部客户,不传客户id
        if(productViewPermission==3){
            //客户id
            map.put("customerIdList", customerIdList);
        }
        //商品id
        map.put("productIdList", "" + productId);
        map.put("shopId", EUtil.SHOPID);
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
                // The button and loading view are restored before parsing, so a JSONException from
                // a bad body cannot leave the screen disabled.
                tvSet.setEnabled(true);
                stateView.setVisibility(View.GONE);
                JSONObject response = new JSONObject(json);
                int code = response.optInt("code", 0);
                switch (code) {
                    case 1:
                        ToastUtils.show("设置商品权限成功");
                        //刷新商品列表
                        EventBus.getDefault().post(new GoodsMangeRefreshEvent());
                        finish();
                        break;
                    case 0:
                        String msg = response.optString("msg", "请求失败");
                        onFailed(msg);
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(EGoodsMangePmsActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                }
            }

            @Override
            public void onFailed(String msg) {
                tvSet.setEnabled(true);
                stateView.setVisibility(View.GONE);
                ToastUtils.show(msg);
            }
        }, map, "appProduct/addProductGuestPermission");
    }

    /**
     * 可见权限状态
     */
    private void pmsState(int productViewPermission){
        // Keeps the field equal to the displayed state, whichever caller passes the value.
        this.productViewPermission =productViewPermission;
        // Values outside -1 to 3 leave every checkbox as it was.
        switch (productViewPermission){
            case -1:
                cbMe.setChecked(false);
                cbAll.setChecked(false);
                cbClientPart.setChecked(false);
                cbClientAll.setChecked(false);
                break;
            case 0:
                cbMe.setChecked(true);
                cbAll.setChecked(false);
                cbClientPart.setChecked(false);
                cbClientAll.setChecked(false);
                break;
            case 1:
                cbMe.setChecked(false);
                cbAll.setChecked(true);
                cbClientPart.setChecked(false);
                cbClientAll.setChecked(false);
                break;
            case 2:
                cbMe.setChecked(false);
                cbAll.setChecked(true);
                cbClientPart.setChecked(false);
                cbClientAll.setChecked(true);
                break;
            case 3:
                cbMe.setChecked(false);
                cbAll.setChecked(false);
                cbClientPart.setChecked(true);
                cbClientAll.setChecked(false);
                break;
        }
    }
    /**
     * 客户权限回调
     * @param list 客户列表
     */

    @Subscribe
    public void event(List<GoodsPmsClientPartBean.DataBean.PageListBean.ListBean> list){
        // EventBus delivers by runtime type, so any posted List reaches this method. By default it
        // runs on the posting thread. The mode is not changed here.
        Log.e("info","客户权限回调");
        headList=list;
        getClientId();
    }

    /**
     * 客户id列表
     */
    private void getClientId(){
        // Reset first so that an empty headList yields an empty id string.
        customerIdList="";
        StringBuffer stringBuffer=new StringBuffer();
        StringBuffer name=new StringBuffer();
        // stringBuffer collects names and name collects ids, each followed by a comma.
        for (GoodsPmsClientPartBean.DataBean.PageListBean.ListBean bean:headList){
            stringBuffer.append(bean.getCustomerName()+",");
            name.append(bean.getCustomerId()+",");
        }
        String str=name.toString();
        String toStr="";
        // The trailing comma is cut off. For example, customers A with id 7 and B with id 9 give
        // the label A,B and customerIdList 7,9.
        if(!TextUtils.isEmpty(stringBuffer.toString())){
            toStr=stringBuffer.toString().substring(0,stringBuffer.length()-1);
        }

        if(!TextUtils.isEmpty(str)){
            customerIdList=name.toString().substring(0,name.length()-1);
        }

         // The label is hidden when no names were collected.
         if(!TextUtils.isEmpty(toStr)){
             tvClientPart.setVisibility(View.VISIBLE);
            tvClientPart.setText(toStr);
         }else {
             tvClientPart.setVisibility(View.GONE);
         }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
            // Unregistered to balance the register in initView, so EventBus stops holding this
            // destroyed activity.
            EventBus.getDefault().unregister(this);
    }
}
