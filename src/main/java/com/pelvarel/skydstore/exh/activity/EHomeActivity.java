/*
 * Runs the merchant home screen. It loads the shop's page data and then its wxCard image, and lets
 * the user open or close the shop, replace the logo from the gallery or camera, save or share the
 * wxCard image and open the management screens. initData has to succeed first, since it stores the
 * shop id, number and mobile in EUtil statics and in no, which getWxCode, changeShopState and
 * upImg send. stateView is the busy overlay, shown as a request starts and hidden when it ends.
 * EventBus registration spans initView to onDestroy, and a HomeInfoRefreshEvent reloads everything
 * through initData.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.exh.bean.HomeInfoBean;
import com.pelvarel.skydstore.exh.bean.LogoBean;
import com.pelvarel.skydstore.exh.bean.WxCodeBean;
import com.pelvarel.skydstore.exh.bean.event.HomeInfoRefreshEvent;
import com.pelvarel.skydstore.exh.fragment.dialog.ButtomDialogView;
import com.pelvarel.skydstore.exh.util.ButtonUtils;
import com.pelvarel.skydstore.exh.util.EPhotoUtil;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.exh.util.GlideCircleTransform;
import com.pelvarel.skydstore.exh.util.ShareUtil;
import com.pelvarel.skydstore.exh.util.UriToPtahUtil;
import com.pelvarel.skydstore.exh.view.SwitchButton;
import com.pelvarel.skydstore.httpUtil.HttpUtilRetrofit;
import com.pelvarel.skydstore.httpUtil.httpinterface.HttpResult;
import com.pelvarel.skydstore.utils.ToastUtils;
import com.google.gson.Gson;
import com.scrat.app.selectorlibrary.ImageSelector;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class EHomeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_shop_head)
    ImageView ivShopHead;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_bind)
    TextView tvShopBind;
    @BindView(R.id.iv_shop_name_update)
    ImageView ivShopNameUpdate;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_guest_num)
    TextView tvGuestNum;
    @BindView(R.id.rl_shop_info)
    RelativeLayout RlShopInfo;
    @BindView(R.id.rl_my_wallet)
    RelativeLayout rlMyWallet;
    @BindView(R.id.rl_goods_manage)
    RelativeLayout rlGoodsManage;
    @BindView(R.id.rl_client_manage)
    RelativeLayout rlClientManage;
    @BindView(R.id.rl_order_manage)
    RelativeLayout rlOrderManage;
    @BindView(R.id.rl_pay_set)
    RelativeLayout rlPaySet;
    @BindView(R.id.rl_run_manage)
    RelativeLayout rlRunManage;
    @BindView(R.id.rl_discount_manage)
    RelativeLayout rlDiscountManage;
    @BindView(R.id.stateView)
    RelativeLayout stateView;
    @BindView(R.id.iv_save_img)
    ImageView ivSaveImg;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.sw_open_shop)
    SwitchButton swOpenShop;
    /**
     * onClick reuses this for each navigation intent, so it only ever holds the last one built.
     */
    private Intent intent;
    /**
     * Bottom dialog offering the gallery or the camera for a new logo. initView builds it through
     * initDialog, and onClick rebuilds it if it is still null.
     */
    private ButtomDialogView headDialog;
    /**
     * Shop number from the page data. It stays empty until initData succeeds, and upImg sends it
     * as no with each logo upload.
     */
    String no = "";
    /**
     * URL of the wxCard image. getWxCode sets it, and the iv_save_img branch of onClick downloads
     * it again.
     */
    private String wxCard;
    private String logo;
    /**
     * Camera target. EPhotoUtil.takePhoto returns the Uri to write into, the crop step uses that
     * same Uri as both input and output, and it is then resolved to a file path for upload.
     */
    Uri photoUri;
    /**
     * Request code passed to ImageSelector and matched again in onActivityResult.
     */
    private final int ACT_GALLERY = 1;
    @Override
    public int getLayout() {
        return R.layout.activity_exh_home;
    }

    /**
     * Loads the home page for MainActivity.accid, and the response's code field picks the branch.
     * 0 sends msg, or a default text, to onFailed. 1 fills the header and counters. 402 opens
     * LoginActivity and finishes this screen. 403 shows a toast and hides the overlay, and any
     * other code only hides it.
     */
    @Override
    protected void initData() {
        // On code 1 the overlay stays up, because getWxCode hides it when its own request ends.
        // Every other branch either hides it or finishes the activity.
        stateView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("accId", MainActivity.accid);
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
                JSONObject result = new JSONObject(json);
                // A missing code field defaults to 0 and so takes the failure branch.
                int code = result.optInt("code", 0);
                switch (code) {
                    case 0:
                        onFailed(result.optString("msg", "请求失败"));
                        break;
                    case 1:
                        //成功
                        Gson gson = new Gson();
                        HomeInfoBean bean = gson.fromJson(json, HomeInfoBean.class);
                        HomeInfoBean.DataBean data = bean.getData();
                        // Shared state read by later requests: getWxCode sends SHOPNO, and
                        // changeShopState and upImg send SHOPID. The id becomes text by
                        // concatenation, so 25 turns into "25".
                        EUtil.SHOPID = "" + data.getShopId();
                        no = data.getNo();
                        EUtil.SHOPNO = no;
                        EUtil.EXH_SHOP_PHONE = data.getMobile();
                        tvShopName.setText(data.getShopName());
                        // The bound-shop line is written only when a name exists; otherwise the
                        // view keeps its layout text.
                        if (!TextUtils.isEmpty(data.getBindingShopName())) {
                            tvShopBind.setText("绑定店铺：" + data.getBindingShopName());
                        }
                        // Concatenation turns the counts into text. An int passed straight to
                        // setText would instead be looked up as a string resource id.
                        tvOrderNum.setText("" + data.getOrderNum());
                        tvGuestNum.setText("" + data.getVisitorNum());
                        logo = data.getLogo();
                        // A shopState of 1 checks the switch, and any other value leaves it
                        // unchecked.
                        swOpenShop.setChecked(data.getShopState() == 1 ? true : false);
                        // The logo is centre-cropped and drawn through GlideCircleTransform, with
                        // shop_photo shown while it loads.
                        Glide.with(EHomeActivity.this).load(data.getLogo()).placeholder(R.drawable.shop_photo).centerCrop().transform(new GlideCircleTransform(EHomeActivity.this)).into(ivShopHead);
                        getWxCode();
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(EHomeActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        stateView.setVisibility(View.GONE);
                        break;
                    default:
                        stateView.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onFailed(String error) {
                stateView.setVisibility(View.GONE);
                ToastUtils.show(error);
            }
        }, map, "appUser/getEhomePage");

    }

    /**
     * Fetches the wxCard image URL for EUtil.SHOPNO, keeps it in wxCard and EUtil.EXH_WX_CODE, and
     * shows the image in ivSaveImg.
     */
    private void getWxCode() {
        Map<String, String> map = new HashMap<>();
        map.put("shopNo", EUtil.SHOPNO);
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
                JSONObject result = new JSONObject(json);
                int code = result.optInt("code", 0);
                switch (code) {
                    case 0:
                        onFailed(result.optString("msg", "请求失败"));
                        break;
                    case 1:
                        //成功
                        Gson gson = new Gson();
                        WxCodeBean wxCodeBean = gson.fromJson(json, WxCodeBean.class);
                        wxCard = wxCodeBean.getData().getWxCard();
                        EUtil.EXH_WX_CODE = wxCard;
                        Glide.with(EHomeActivity.this).load(wxCard).listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                // A failed image load clears EXH_WX_CODE, so btn_share then shows
                                // its no-code toast instead of sharing. Returning false leaves
                                // Glide's normal failure handling in place.
                                EUtil.EXH_WX_CODE = "";
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        }).placeholder(R.drawable.default_photo).into(ivSaveImg);
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(EHomeActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                }
                // Runs after every code, including codes with no case, and this is what hides the
                // overlay that initData left visible. After case 0 it repeats the hide already
                // done in onFailed.
                stateView.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(String error) {
                stateView.setVisibility(View.GONE);
                ToastUtils.show(error);
            }
        }, map, "wxApp/getWxCard");
    }

    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroy. Without it the HomeInfoRefreshEvent subscriber
        // below is never called.
        EventBus.getDefault().register(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("e销货");
        tvTitle.setVisibility(View.VISIBLE);
        // The listener ignores the isChecked argument, because changeShopState reads the switch
        // position itself.
        swOpenShop.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void OnCheckedChanged(boolean isChecked) {
                changeShopState();
            }
        });
        initDialog();
    }

    /**
     * Sends the switch's current position as the requested shop state, together with the shop id
     * and number held in EUtil.
     */
    private void changeShopState() {
        stateView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        // Captured before the request so that the failure branches can restore the opposite value.
        // For example, turning the switch on sends "1"; if the server answers 0, 402 or 403, or
        // the call fails, the switch goes back to off.
        final boolean requestedOpen = swOpenShop.isChecked();
        map.put("shopState", requestedOpen ? "1" : "0");
        map.put("shopId", EUtil.SHOPID);
        map.put("shopNo", EUtil.SHOPNO);
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
                JSONObject result = new JSONObject(json);
                int code = result.optInt("code", 0);
                switch (code) {
                    case 0:
                        // On every failure path the switch is set back to the state it had
                        // before the request.
                        swOpenShop.setChecked(!requestedOpen);
                        onFailed(result.optString("msg", "请求失败"));
                        break;
                    case 1:
                        //成功
                        ToastUtils.show("店铺状态修改成功");
                        break;
                    case 402:
                        swOpenShop.setChecked(!requestedOpen);
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(EHomeActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        swOpenShop.setChecked(!requestedOpen);
                        ToastUtils.show("未经许可访问的设备");
                        break;
                }
                // A code outside 0, 1, 402 and 403 also ends here: the overlay is hidden and the
                // switch stays where the user put it.
                stateView.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(String error) {
                swOpenShop.setChecked(!requestedOpen);
                stateView.setVisibility(View.GONE);
                ToastUtils.show(error);
            }
        }, map, "appShop/shopOnOff");
    }

    /**
     * Builds the logo-source dialog from dialog_exh_photo_select and dispatches on the tapped
     * view. tv_photos opens ImageSelector for at most one image under ACT_GALLERY. tv_camera
     * starts a capture and keeps the returned Uri in photoUri for the crop step in
     * onActivityResult.
     */
    private void initDialog() {
        View dv = getLayoutInflater().inflate(R.layout.dialog_exh_photo_select, null);
        headDialog = new ButtomDialogView(this, dv, true, true);
        headDialog.setOnClickBack(new ButtomDialogView.OnClickBack() {
            @Override
            public void setOnClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_photos:
                        ImageSelector.show(EHomeActivity.this, ACT_GALLERY, 1);
                        break;
                    case R.id.tv_camera:
                        photoUri = EPhotoUtil.takePhoto(EHomeActivity.this, photoUri);
                        break;
                }
            }
        });
    }

    /**
     * Receives the clicks forwarded by the view binder, and several ids share a branch. The shop
     * name, its edit icon and the shop info row all open EShopInfoUpdateActivity, while ll_money
     * and rl_my_wallet both open the wallet.
     */
    @OnClick({R.id.rl_shop_info, R.id.stateView, R.id.tv_shop_name, R.id.iv_shop_name_update, R.id.iv_shop_head,
            R.id.ll_money, R.id.rl_my_wallet, R.id.rl_goods_manage, R.id.rl_order_manage, R.id.rl_pay_set, R.id.rl_client_manage,
            R.id.rl_run_manage, R.id.iv_save_img, R.id.btn_share, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_shop_info:
            case R.id.tv_shop_name:
            case R.id.iv_shop_name_update:
                intent = new Intent(this, EShopInfoUpdateActivity.class);
                intent.putExtra("whereInto", 1);
                startActivity(intent);
                break;
            case R.id.ll_money:
            case R.id.rl_my_wallet:
                intent = new Intent(this, EMyWalletActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_goods_manage:
                intent = new Intent(this, EGoodsMangeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_order_manage:
                intent = new Intent(this, EOrderMangeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_pay_set:
                intent = new Intent(this, EPaySetActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_client_manage:
                intent = new Intent(this, EClientMangeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_run_manage:
                intent = new Intent(this, ERunMangeActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_shop_head:
                if (headDialog == null) {
                    initDialog();
                }
                headDialog.show();
                break;
            case R.id.iv_save_img:
                //下载图片
                Glide.with(this).load(wxCard).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            EUtil.saveFile(resource, "WxCode.png", getApplicationContext());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.btn_share:
                // Sharing checks EUtil.EXH_WX_CODE rather than wxCard, so it is refused once a
                // failed image load has cleared that value.
                if (!TextUtils.isEmpty(EUtil.EXH_WX_CODE)) {
                    btnShare.setEnabled(false);
                    // isFastDoubleClick is keyed by this button's id, so a repeat tap soon after
                    // the last one skips the share. The button is disabled only while this call
                    // runs.
                    if (!ButtonUtils.isFastDoubleClick(R.id.btn_share)) {
                        ShareUtil.showEXHimgShare(EHomeActivity.this, EUtil.EXH_WX_CODE);
                    }
                    btnShare.setEnabled(true);
                } else {
                    ToastUtils.show("没有小程序码");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Handles three request codes. ACT_GALLERY uploads the first selected path. 111 starts a crop
     * of photoUri into itself under code 112. 112 resolves photoUri to a file path and uploads it.
     * The 111 and 112 branches act only when resultCode is not 0, which is
     * Activity.RESULT_CANCELED.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ACT_GALLERY:
                List<String> imagePaths = ImageSelector.getImagePaths(data);
                // An empty selection uploads nothing. Only the first path is used, matching the
                // limit of one passed to ImageSelector.show.
                if (!imagePaths.isEmpty()) {
                    upImg(imagePaths.get(0));
                }
                break;
            case 111:
                //拍照返回
                if (resultCode != 0) {
                    Intent intent = EPhotoUtil.cropPicture(photoUri, photoUri);//裁剪图片
                    startActivityForResult(intent, 112);//接收数据
                }
                break;
            case 112:
                if (resultCode != 0) {
                    String realPathFromURI = UriToPtahUtil.getRealPathFromURI(this, photoUri);
                    Log.e("info", realPathFromURI);
                    upImg(realPathFromURI);
                }
                break;
        }
    }

    /**
     * Uploads the image at path as the shop logo, along with the shop id and the no field, so it
     * relies on initData having filled both. On success the response is parsed as a LogoBean and
     * its data url is loaded into ivShopHead with the same circle transform that initData uses. On
     * failure a fixed toast is shown instead of the error text.
     */
    private void upImg(String path) {
        stateView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("shopId", EUtil.SHOPID);
        map.put("no", no);
        HttpUtilRetrofit.upImg(new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
                stateView.setVisibility(View.GONE);
                ToastUtils.show("图片上传成功");
                Gson gson = new Gson();
                LogoBean logoBean = gson.fromJson(json, LogoBean.class);
                String url = logoBean.getData().getUrl();
                Log.e("info", url);
                Glide.with(EHomeActivity.this).load(url).placeholder(R.drawable.shop_photo).centerCrop().transform(new GlideCircleTransform(EHomeActivity.this)).into(ivShopHead);
            }

            @Override
            public void onFailed(String error) {
                stateView.setVisibility(View.GONE);
                ToastUtils.show("图片上传超时");
            }
        }, map, path, "appShop/uploadLogo");
    }


    /**
     * Any posted HomeInfoRefreshEvent reruns initData, which reloads the page data and then the
     * wxCard image.
     */
    @Subscribe
    public void event(HomeInfoRefreshEvent event) {
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initView, so EventBus stops holding this activity and
        // delivering refresh events to it.
        EventBus.getDefault().unregister(this);
    }
}
