/*
 * Lets the user enter or edit a shop's details and settings and submits them in one request.
 * initView reads whereInto from the intent (missing means 1, update), enables controls to match,
 * starts location lookup only when whereInto is 0, and wires the date picker and switches.
 * initData relies on whereInto already being read: in update mode it loads the saved shop from
 * appShop/getAccShopInfo into the same fields. The bind, freight and process screens report back
 * through EventBus events that overwrite shopBindName/shopBindId, shopPriceId and
 * shopViewPermission. save validates these fields and the text inputs, then posts everything to
 * appShop/addAccShopInfo.
 */
package com.pelvarel.skydstore.exh.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.exh.bean.ShopInfoBean;
import com.pelvarel.skydstore.exh.bean.ShopListBean;
import com.pelvarel.skydstore.exh.bean.ShopPriceBean;
import com.pelvarel.skydstore.exh.bean.event.HomeInfoRefreshEvent;
import com.pelvarel.skydstore.exh.bean.event.ShopPmsStateEvent;
import com.pelvarel.skydstore.exh.util.ButtonUtils;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.exh.util.ShareUtil;
import com.pelvarel.skydstore.exh.view.SwitchButton;
import com.pelvarel.skydstore.httpUtil.HttpUtilRetrofit;
import com.pelvarel.skydstore.httpUtil.httpinterface.HttpResult;
import com.pelvarel.skydstore.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class EShopInfoUpdateActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_phone_name)
    EditText etPhoneName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_place)
    EditText etPlace;
    @BindView(R.id.tv_creat_time)
    TextView tvCreatTime;
    @BindView(R.id.rl_shop_process)
    RelativeLayout rlShopProcess;
    @BindView(R.id.tv_shop_price)
    TextView tvShopPrice;
    @BindView(R.id.rl_shop_price)
    RelativeLayout rlShopPrice;
    @BindView(R.id.tv_shop_bind)
    TextView tvShopBind;
    @BindView(R.id.rl_shop_bind)
    RelativeLayout rlShopBind;
    @BindView(R.id.sw_open_sales_num)
    SwitchButton swOpenSalesNum;
    @BindView(R.id.sw_open_goods_num)
    SwitchButton swOpenGoodsNum;
    @BindView(R.id.sw_open_order_commit)
    SwitchButton swOpenOrderCommit;
    @BindView(R.id.sw_open_order_convert)
    SwitchButton swOpenOrderConvert;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.stateView)
    RelativeLayout stateView;
    private DatePickerDialog.OnDateSetListener dateListener;
    /**
     * Date last picked in the dialog, used to seed the next one; it starts at now and is not
     * updated when initData loads a saved creation time.
     */
    Calendar calendar = Calendar.getInstance();

    /**
     * Sent by save only when shopViewPermissionKnown is true, so the default 0 is not sent before
     * a load or a choice.
     */
    private int shopViewPermission;
    private boolean shopViewPermissionKnown;//已加载或已选择
    /**
     * The four flags hold "1" or "0" strings as sent by save; initData and the switch listeners
     * keep them in step with the switches.
     */
    String isReduceInventory = "0";//是否拍下减库存true：是仅false：否
    String isShowInventory = "0";//是否在商品详情展示库存true：是false：否
    String isShowSales = "0";//是否在商品详情展示销量true：是false：否
    String isConvert = "0";//是否开启自动转单true：是false：否

    /**
     * Read from the intent in initView; 0 means first entry, and any other value is handled as an
     * update.
     */
    private int whereInto;//0=首次 1=更新

    /**
     * Both must be non-empty for save to proceed; initData or the bind-list event fills them.
     */
    String shopBindName = "";
    String shopBindId = "";

    String pms = "";
    int pmsState = 1;//流程状态

    /**
     * Sent as mailPrice and required by checkEtHasContent; also passed to the freight list screen
     * as an extra.
     */
    String shopPriceId = "";//运费模版key





    @Override
    protected void initData() {
        // Only update mode loads saved data; first entry starts from blank fields plus the located
        // address and the initial time text.
        if (whereInto != 0){
            // stateView acts as a loading overlay while the request runs; every callback path
            // below hides it again.
            stateView.setVisibility(View.VISIBLE);
            Map<String,String> map = new HashMap<>();
            map.put("accId", MainActivity.accid);
            HttpUtilRetrofit.exhPost(new HttpResult() {
                @Override
                public void onSuccess(String response) throws JSONException {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing code counts as 0 and is reported through onFailed with the
                    // server's msg or a default text; codes not listed here only hide the overlay.
                    int code =jsonObject.optInt("code",0);
                    switch (code){
                        case 1:
                            Gson gson = new Gson();
                            ShopInfoBean shopInfoBean = gson.fromJson(response, ShopInfoBean.class);
                            ShopInfoBean.DataBean data = shopInfoBean.getData();

                            // Integer flags become strings for save, e.g. getReduceInventory() 1
                            // gives "1"; they are set directly, so save sends the loaded values
                            // whether or not setChecked notifies the switch listeners.
                            isReduceInventory = ""+data.getReduceInventory();
                            isShowInventory = ""+data.getShowInventory();
                            isShowSales = ""+data.getShowSales();
                            isConvert = ""+data.getOrderConvert();

                            swOpenOrderCommit.setChecked(data.getReduceInventory() == 1);
                            swOpenGoodsNum.setChecked(data.getShowInventory() == 1);
                            swOpenSalesNum.setChecked(data.getShowSales() == 1);
                            swOpenOrderConvert.setChecked(data.getOrderConvert() == 1);
                            shopViewPermission = data.getShopViewPermission();
                            // Marks the loaded permission as real so save includes it.
                            shopViewPermissionKnown = true;

                            etShopName.setText(data.getShopName());
                            etPhoneName.setText(data.getLinkMan());
                            etPhone.setText(data.getLinkPhone());
                            etPlace.setText(data.getShopAddress());
                            // Empty server values leave the defaults, so an unbound shop keeps
                            // shopBindName empty and save refuses until one is chosen.
                            if (!TextUtils.isEmpty(data.getBindingShopName())){
                                shopBindName = data.getBindingShopName();
                                tvShopBind.setText(shopBindName);
                            }
                            // A bindHouseId of 0 leaves shopBindId empty and so also blocks save.
                            if (data.getBindHouseId()!= 0){
                                shopBindId = ""+data.getBindHouseId();
                            }
                            if (!TextUtils.isEmpty(data.getCreateTime())){
                                tvCreatTime.setText(data.getCreateTime());
                            }
                            if (data.getShowSales()==1){
                                swOpenSalesNum.setChecked(true);
                            }

                            if (data.getShowInventory()==1){
                                swOpenGoodsNum.setChecked(true);
                            }

                            if (data.getReduceInventory()==1){
                                swOpenOrderCommit.setChecked(true);
                            }
                            // Likewise, a mailPriceType of 0 leaves shopPriceId empty and keeps
                            // the freight choice required.
                            if (data.getMailPriceType()!=0){
                                shopPriceId = ""+data.getMailPriceType();
                            }
                            if (!TextUtils.isEmpty(data.getMailPriceTypeName())){
                                tvShopPrice.setText(data.getMailPriceTypeName());
                            }
                            break;
                        // Returns before the shared hide below, so it hides the overlay itself.
                        case 403:
                            ToastUtils.show("未经许可访问的设备");
                            stateView.setVisibility(View.GONE);
                            return;
                        case 0:
                            // onFailed hides the overlay and shows the message; the break then
                            // reaches the shared hide once more.
                            onFailed(jsonObject.optString("msg","请求失败"));
                            break;
                        // An authorization failure sends the user to login and closes this screen.
                        case 402:
                            ToastUtils.show("授权失败,请重新登录");
                            startActivity(new Intent(EShopInfoUpdateActivity.this, LoginActivity.class));
                            finish();
                            break;
                    }
                    stateView.setVisibility(View.GONE);
                }

                @Override
                public void onFailed(String error) {
                    stateView.setVisibility(View.GONE);
                    ToastUtils.show(error);
                }
            },map,"appShop/getAccShopInfo");
        }


    }

    @Override
    public int getLayout() {
        return R.layout.activity_exh_shop_info_update;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // A missing extra gives 1, so callers must pass 0 explicitly for first entry.
        whereInto = getIntent().getIntExtra("whereInto",1);

        // First entry enables the bind, freight and date pickers and disables share; update mode
        // swaps this, so clicks on the disabled pickers never reach onClick and the loaded values
        // stay.
        if (whereInto == 0){
            btnShare.setEnabled(false);
            rlShopBind.setEnabled(true);
            rlShopPrice.setEnabled(true);
            tvCreatTime.setEnabled(true);
        }else {
            btnShare.setEnabled(true);
            rlShopBind.setEnabled(false);
            rlShopPrice.setEnabled(false);
            tvCreatTime.setEnabled(false);
        }

        // Called after whereInto is set, because initLocation only starts the client when it is 0.
        initLocation();
        tvTitle.setText("店铺管理");
        tvSet.setText("保存");

        tvTitle.setVisibility(View.VISIBLE);
        tvSet.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);

        // The picker's month is zero-based and is shifted by one, and single digits get a leading
        // zero, e.g. mounth 8, day 5 gives "-09-05" after the year; the calendar is updated so
        // reopening the dialog starts at this date.
        dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int mounth, int day) {
                tvCreatTime.setText(year + "-" + (mounth + 1 >9 ? (mounth + 1) : "0" + (mounth + 1)) + "-" + (day > 9 ? day : "0" + day));
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, mounth);
                calendar.set(Calendar.DAY_OF_MONTH, day);
            }
        };

        // The initial text comes from EUtil.getCurrentTime, while calendar separately starts at
        // now; save appends " 00:00:00" to whatever text is shown.
        tvCreatTime.setText(EUtil.getCurrentTime());

        initSwListener();




    }

    /**
     * Each switch writes "1" when checked and "0" otherwise into the string field that save sends
     * for it.
     */
    private void initSwListener() {
        swOpenGoodsNum.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                //是否在商品详情展示库存true：是false：否
                isShowInventory = isChecked?"1":"0";
            }
        });

        swOpenOrderCommit.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                //是否拍下减库存true：是仅false：否
                isReduceInventory = isChecked?"1":"0";
            }
        });
        swOpenSalesNum.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                //是否在商品详情展示销量true：是false：否
                isShowSales = isChecked?"1":"0";
            }
        });
        swOpenOrderConvert.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                //是否开启自动转单true：是false：否
                isConvert = isChecked?"1":"0";
            }
        });

    }

    /**
     * Stopped in onDestroy; stays null until initLocation runs.
     */
    public LocationClient mLocationClient = null;
    private void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                String province = bdLocation.getProvince();    //获取省份
                String city = bdLocation.getCity();    //获取城市
                String district = bdLocation.getDistrict();    //获取区县

                etPlace.setText(province+city+district);
            }
        });
        // Only the first entry fills the address; update mode keeps the saved one.
        if (whereInto == 0) {
            mLocationClient.start();
        }

    }

    @OnClick({R.id.btn_share,R.id.iv_back,R.id.tv_set,R.id.tv_creat_time,R.id.rl_shop_bind,R.id.rl_shop_process,R.id.rl_shop_price})
    public void onClick(View v){
        switch (v.getId()){
            // The button is disabled while the share sheet opens and is always re-enabled at the
            // end; isFastDoubleClick also skips a quick repeat tap on the same id, and an empty
            // EUtil.EXH_WX_CODE only shows a toast.
            case R.id.btn_share:
                btnShare.setEnabled(false);
                if (!TextUtils.isEmpty(EUtil.EXH_WX_CODE)) {
                    btnShare.setEnabled(false);
                    if (!ButtonUtils.isFastDoubleClick(R.id.btn_share)) {
                        ShareUtil.showEXHimgShare(this,EUtil.EXH_WX_CODE);
                    }
                    btnShare.setEnabled(true);
                } else {
                    ToastUtils.show("没有小程序码");
                }
                btnShare.setEnabled(true);
                break;
            case R.id.tv_creat_time:
                // The dialog opens at the last picked date, or at now on the first open.
                DatePickerDialog dialog = new DatePickerDialog(this, dateListener,
                        calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
                break;
            case R.id.rl_shop_process:
                // This passes the permission loaded by initData or chosen since; before either it
                // is 0.
                Intent processIntent = new Intent(this,EFistUpdateInfoPmsActivity.class);
                processIntent.putExtra("shopViewPermission",shopViewPermission);
                startActivity(processIntent);
                break;
            case R.id.rl_shop_price:
                // Results from this screen and the bind list come back through the event
                // subscribers below, not through activity results.
                Intent priceIntent = new Intent(this,EShopPriceListActivity.class);
                priceIntent.putExtra("shopPriceId",shopPriceId);
                startActivity(priceIntent);
                break;
            case R.id.rl_shop_bind:
                // The current binding is passed along; an empty name and id mean none has been
                // chosen yet.
                Intent bindIntent = new Intent(this,EShopListActivity.class);
                bindIntent.putExtra("shopBindName",shopBindName);
                bindIntent.putExtra("shopBindId",shopBindId);
                startActivity(bindIntent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_set:
                save();
                break;
        }
    }

    /**
     * 保存提交
     */
    private void save() {
        // checkEtHasContent returns true when something is missing, so this branch is the
        // rejection.
        if (checkEtHasContent()){
            ToastUtils.show("请完善店铺信息");
        }else{
            stateView.setVisibility(View.VISIBLE);
            Map<String,String> map = new HashMap<>();
            map.put("accId", MainActivity.accid);
            map.put("shopName",etShopName.getText().toString());
            map.put("linkMan",etPhoneName.getText().toString());
            map.put("linkPhone",etPhone.getText().toString());
            map.put("shopAddress",etPlace.getText().toString());
            // The shown time text gets " 00:00:00" appended to form the createTime value.
            map.put("createTime",tvCreatTime.getText().toString()+" 00:00:00");
            map.put("mailPrice",shopPriceId);
            if (!TextUtils.isEmpty(shopBindName)){
                map.put("bindingShopName",shopBindName);
            }
            if (!TextUtils.isEmpty(shopBindId)){
                map.put("bindHouseId",shopBindId);
            }

            map.put("ShowSales",isShowSales);
            map.put("ShowInventory",isShowInventory);
            map.put("ReduceInventory",isReduceInventory);
            map.put("orderConvert",isConvert);
            // Omitted until initData loaded a value or the process screen reported one, rather
            // than sent as the default 0.
            if (shopViewPermissionKnown){
                map.put("shopViewPermission",""+shopViewPermission);
            }

            HttpUtilRetrofit.exhPost(new HttpResult() {
                @Override
                public void onSuccess(String response) throws JSONException {
                    JSONObject jsonObject = new JSONObject(response);
                    int code =jsonObject.optInt("code",0);
                    switch (code){
                        case 1:
                            ToastUtils.show("操作成功");
                            // First entry continues to the home screen; an update posts
                            // HomeInfoRefreshEvent for subscribers and then finishes.
                            if (whereInto == 0){
                                startActivity(new Intent(EShopInfoUpdateActivity.this,EHomeActivity.class));
                                finish();
                            }else{
                                EventBus.getDefault().post(new HomeInfoRefreshEvent());
                                finish();
                            }
                            break;
                        // Same handling as in initData: the early return skips the shared hide.
                        case 403:
                            ToastUtils.show("未经许可访问的设备");
                            stateView.setVisibility(View.GONE);
                            return;
                        case 0:
                            onFailed(jsonObject.optString("msg","请求失败"));
                            break;
                        case 402:
                            ToastUtils.show("授权失败,请重新登录");
                            startActivity(new Intent(EShopInfoUpdateActivity.this,LoginActivity.class));
                            finish();
                            break;
                    }
                    stateView.setVisibility(View.GONE);
                }

                @Override
                public void onFailed(String error) {
                    stateView.setVisibility(View.GONE);
                    ToastUtils.show(error);
                }
            },map,"appShop/addAccShopInfo");

        }
    }

    /**
     * Returns true if any of the five text values, the binding name, the binding id or the freight
     * key is empty; true means save must not proceed.
     */
    private boolean checkEtHasContent() {
        return TextUtils.isEmpty(etShopName.getText().toString()) ||
                TextUtils.isEmpty(etPhoneName.getText().toString()) ||
                TextUtils.isEmpty(etPhone.getText().toString())||
                TextUtils.isEmpty(etPlace.getText().toString())||
                TextUtils.isEmpty(tvCreatTime.getText().toString())||
                TextUtils.isEmpty(shopBindName)||
                TextUtils.isEmpty(shopBindId)||
                TextUtils.isEmpty(shopPriceId)
                ;
    }


    //获取绑定店铺信息
    @Subscribe
    public void event(ShopListBean.DataBean.ListBean event) {
        // An empty name clears any earlier binding name.
        if (!TextUtils.isEmpty(event.getBindingShopName())){
            shopBindName = event.getBindingShopName();
        }else{
            shopBindName = "";
        }
        tvShopBind.setText(shopBindName);
        // The id is always replaced, so an id of 0 becomes "0" and passes the non-empty check in
        // checkEtHasContent.
        shopBindId = ""+event.getBindHouseId();
    }
    //获取运费模版信息
    @Subscribe
    public void event(ShopPriceBean.DataBean event) {
        // An empty key clears shopPriceId, which then blocks save.
        if (!TextUtils.isEmpty(event.getKey())){
            shopPriceId = event.getKey();
        }else{
            shopPriceId = "";
        }

        // An empty value leaves the previous label shown even when the key was cleared.
        if (!TextUtils.isEmpty(event.getValue())){
            tvShopPrice.setText(event.getValue());
        }
    }

    //获取配置流程信息
    @Subscribe
    public void event(ShopPmsStateEvent event) {
        // Stored from the flow screen's event; the chosen visibility is what save() sends.
        shopViewPermission = pmsState = event.getPmsState();
        // Set so save includes the permission from now on.
        shopViewPermissionKnown = true;
        pms = event.getPms();
    }


    @Override
    protected void onDestroy() {
        // Stops location updates and unregisters from EventBus, pairing with the start and
        // register in initView so no events reach a destroyed screen.
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        EventBus.getDefault().unregister(this);
    }
}
