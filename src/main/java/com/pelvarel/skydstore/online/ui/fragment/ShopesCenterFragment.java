/*
 * Shows and edits the profile of the current online shop. When the view is created, the fragment
 * binds its views and shows or hides the customer-type widgets based on
 * OnlineMainActivity.glevelid. It also subscribes to the RxBus and fetches the shop record to fill
 * the text fields and the logo. Most taps open another screen with request code 1, and
 * onActivityResult then switches on the result code that screen returns to update the matching
 * view. A logo change runs through these steps in order: choose a photo, rotate it, crop it with
 * UCrop into the cache, show it locally and upload it.
 */
package com.pelvarel.skydstore.online.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.online.RxBus;
import com.pelvarel.skydstore.online.RxEvent.UpdateHouseImgEvent;
import com.pelvarel.skydstore.online.RxEvent.UpdateHouseInfoEvent;
import com.pelvarel.skydstore.online.model.BaseCall;
import com.pelvarel.skydstore.online.model.ListBaseCall;
import com.pelvarel.skydstore.online.model.OnlineShop;
import com.pelvarel.skydstore.online.retrofit.ListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.retrofit.ResponseObserver;
import com.pelvarel.skydstore.online.ui.GuesttypelistActivity;
import com.pelvarel.skydstore.online.ui.OnlineCheckShopActivity;
import com.pelvarel.skydstore.online.ui.OnlineChoosePhotosActivity;
import com.pelvarel.skydstore.online.ui.OnlineCreateShopActivity;
import com.pelvarel.skydstore.online.ui.OnlineHouseBannerActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.OnlineShopDescribeActivty;
import com.pelvarel.skydstore.online.ui.OnlineShopManageActivity;
import com.pelvarel.skydstore.online.ui.OnlineShopNoticeActivity;
import com.pelvarel.skydstore.online.ui.base.BaseFragment;
import com.pelvarel.skydstore.online.util.CompressUtil;
import com.pelvarel.skydstore.online.util.GlideUtil;
import com.pelvarel.skydstore.online.util.PhotoUtil;
import com.pelvarel.skydstore.online.util.StringUtil;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ShopesCenterFragment extends BaseFragment {

    /**
     * The generated binder assigns these fields directly, so they must stay non-private. They are
     * null before bind and after unbind.
     */
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;                  //标题textview
    @BindView(R.id.edt_shopcenter_shopname)        //商铺名称
            TextView shopNameEdt;
    @BindView(R.id.txt_shopcenter_describe)
    TextView describeTxt;               //商铺描述信息
    @BindView(R.id.txt_shopcenter_notice)            //商铺推广公告
            TextView noticeTxt;
    @BindView(R.id.edt_shopcenter_phone)
    TextView phoneEdt;                  //商铺联系电话
    @BindView(R.id.imageView0nn)
    ImageView Img_type;                  //类型
    @BindView(R.id.txt_shopcenter_noticen)            //客户类型
            TextView guestTypeTxt;

    @BindView(R.id.img_house_logo)
    ImageView logoImg;                   //商铺头像
    @BindView(R.id.img_common_back_other)
    ImageButton showback;

    /**
     * This holds the shop's image name from the server, is replaced by the picked photo's path on
     * a photo result, and is passed to OnlineCreateShopActivity in addShop.
     */
    private String ImageName;
    @BindView(R.id.txt_shopcenter_notice5)            //商铺注意事项
            TextView showxuzhi;

    private RelativeLayout xzdp;
    private Intent intent;
    /**
     * This first holds the rotated photo's path and then the cropped file's path, which is what
     * gets uploaded.
     */
    private String eventImagePath = ""; //图片的临时路径
    private String vipid;                         //客户类型ID
    /**
     * This stays 0 until the shop info arrives, then takes the record's VIEWTAG value and is
     * forwarded to the manage screen.
     */
    private int viewTag = 0;                      //网店形象

    /**
     * This is the extra key for the text sent to the edit screen and read back from its result.
     */
    public static final String EXTRA_PARAM = "EXTRA_PARAM";
    /**
     * This is the extra key for the int that tells the edit screen which field to edit: 0 for
     * name, 1 for description, 2 for phone, 4 for showxuzhi.
     */
    public static final String EXTRA_TYPE = "type";

    //result codes returned by the shop edit screen
    public static final int EXTRA_RESULT_SHOPNAME = 400;
    /**
     * onActivityResult matches these values against the result code, not the request code.
     */
    public static final int EXTRA_RESULT_PHONE = 401;
    public static final int EXTRA_RESULT_XUZHI = 441;

    private OnlineMainActivity onlineMainActivity;

    /**
     * This is created on first use by addSubscription and unsubscribed in onDestroy.
     */
    private CompositeSubscription _subscription;

    /**
     * Each crop gets a new cache file, set by getCacheImageUri just before UCrop starts.
     */
    private Uri mDestinationUri;

    public static ShopesCenterFragment newInstance() {

        ShopesCenterFragment fragment = new ShopesCenterFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // OnlineMainActivity.glevelid must already be set here; the value "0" shows xzdp and
        // Img_type, and any other value hides them.
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_online_shops_center, container, false);
        // Bind must run before any bound field is touched, such as Img_type a few lines below.
        ButterKnife.bind(this, view);
        xzdp = (RelativeLayout)view.findViewById(R.id.xzdp);
        if(!OnlineMainActivity.glevelid.equals("0"))
        {
              xzdp.setVisibility(view.GONE);
                Img_type.setVisibility(view.GONE);
        }else{
            xzdp.setVisibility(view.VISIBLE);
            Img_type.setVisibility(view.VISIBLE);
        }
        rxSubscription();
        Log.v("","");
        // The cast requires the hosting activity to be an OnlineMainActivity, otherwise it throws
        // ClassCastException.
        onlineMainActivity = (OnlineMainActivity) getActivity();

        titleTxt.setText("");
        showback.setVisibility(View.GONE);
        // The request is asynchronous, so the fields are filled later on the main thread and stay
        // empty until then.
        getShopInfo();
        return view;
    }


    @OnClick(R.id.img_house_logo)
    void changLoge() {
        intent = new Intent(getActivity(), OnlineChoosePhotosActivity.class);
        // Every screen here is launched with request code 1, so its result is identified by the
        // result code it sets.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.edt_shopcenter_shopname)
    void editShopName() {
        edit2Class(0, shopNameEdt.getText().toString());
    }

    @OnClick(R.id.rl_editdescribe)
    void editDesc() {
        edit2Class(1, describeTxt.getText().toString());
    }

    @OnClick(R.id.edt_shopcenter_phone)
    void editPhone() {
        edit2Class(2, phoneEdt.getText().toString());
    }

    @OnClick(R.id.txt_shopcenter_notice5) //注意事项：
    void editxuzhi() {
        edit2Class(4, showxuzhi.getText().toString());
    }

    /**
     * This lets the host re-fetch the shop record and refill every field.
     */
    public void refresh(){
        getShopInfo();
    }

    /**
     * The edit screen receives the field selector and the text currently shown, and it reports
     * back through one of the result codes handled in onActivityResult.
     */
    private void edit2Class(int type, String info) {
        intent = new Intent(getActivity(), OnlineShopDescribeActivty.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_PARAM, info);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.rl_shopcenter_manageshop)
    void manageShop() {
        intent = new Intent(getActivity(), OnlineShopManageActivity.class);
        intent.putExtra("ViewTag", viewTag);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.rl_shopcenter_notice)
    void noticeManage() {
        intent = new Intent(getActivity(), OnlineShopNoticeActivity.class);
        intent.putExtra("NOTICE", noticeTxt.getText().toString());
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.rl_shopcenter_noticen)
    void noticeType() {
        // Only glevelid "0" may change the customer type; for any other value the tap does
        // nothing.
        if(OnlineMainActivity.glevelid.equals("0")){
        intent = new Intent(getActivity(), GuesttypelistActivity.class);
        intent.putExtra("VIPID", guestTypeTxt.getText().toString().trim());
        startActivityForResult(intent, 1);}
    }

    @OnClick(R.id.rl_shopcenter_banner)
    void bannerManage() {
        // The third character of qxpublic (index 2) is parsed as a digit, so qxpublic must have at
        // least three characters and a digit there. A '0' shows a toast, and any other digit opens
        // the banner screen.
        if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(2))) == 0) {
            ToastUtil.showToast("");
        } else {
            intent = new Intent(getActivity(), OnlineHouseBannerActivity.class);
            // This is launched with startActivity, so onActivityResult gets nothing back from it.
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_shopcenter_root)
    void rootManage() {
        intent = new Intent(getActivity(), OnlineCheckShopActivity.class);
        startActivity(intent);
    }

    //新增门店
    @OnClick(R.id.rl_shopcenter_addshop)
    void addShop(){
    intent = new Intent(getActivity(), OnlineCreateShopActivity.class);
        intent.putExtra("TAG", 1);
        // ImageName is null if the shop info has not arrived yet and no photo has been picked.
        intent.putExtra("IMAGE", ImageName);
        startActivity(intent);
    }


    private void rxSubscription() {
        // Every bus event reaches this callback, but only an UpdateHouseInfoEvent with state 4
        // acts, replacing the notice text; other types and states are ignored.
        Subscription subscription = RxBus.newInstance().toObservable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof UpdateHouseInfoEvent) {
                            UpdateHouseInfoEvent et = (UpdateHouseInfoEvent) o;
                            switch (et.getState()) {
                                case 4:
                                    noticeTxt.setText(et.getInfo());
                                    break;
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }

    private void addSubscription(Subscription subscription) {
        // The composite is created only once a first subscription exists.
        if (_subscription == null) {
            _subscription = new CompositeSubscription();
        }
        _subscription.add(subscription);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is null only if rxSubscription never ran, for example when no view was created.
        if (_subscription != null) {
            _subscription.unsubscribe();
        }
    }

    private void uploadHouseLogo(String imgName) {
        showDialog();
        // The compressed image is sent as a string together with the JSON metadata and signed by
        // VipSingatureUtil.getPicData.
        String imgByte = CompressUtil.compress2(imgName);
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            // The extension sent is whatever StringUtil.getFileDot returns for the path,
            // upper-cased.
            jsonObject.put("extname", StringUtil.getFileDot(imgName).toUpperCase());
            jsonObject.put("lastop", MainActivity.accname);
            signs = VipSingatureUtil.getPicData(jsonObject.toString(), imgByte);
            // A null signature is handled like any other exception: the dialog is dismissed and no
            // request is sent.
            if (signs == null)
                throw new NullPointerException("The data is empty!!");
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        // The three signed parts go in order; the call runs on the io scheduler and delivers on
        // the main thread so the views can be updated.
        service.uploadHouseLogo(signs[0], signs[1], signs[2])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseCall>(getActivity(), dialog) {
                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        // A positive result means success, and msg then carries the stored image
                        // name. It is saved under "ImageName" in the "Image" preferences and in
                        // OnlineMainActivity.onHouseImage. Otherwise msg is shown as the error
                        // toast.
                        if (baseCall.getResult() > 0) {
                            ToastUtil.showToast("");
                            SharedPreferences sp = getActivity().getSharedPreferences("Image",0);
                            SharedPreferences.Editor et = sp.edit();
                            et.putString("ImageName",baseCall.getMsg());
                            et.commit();
                            OnlineMainActivity.onHouseImage = baseCall.getMsg();
                            onlineMainActivity.ClearImage();
                        } else {
                            ToastUtil.showToast(baseCall.getMsg());
                        }
                    }
                });
    }

    //获取网店的基本信息
    private void getShopInfo() {
        showDialog();
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            // getData returns two signed parts, which are passed in order to getLineHouseInfo.
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        service.getLineHouseInfo(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListBaseCallResponseObserver<ListBaseCall<OnlineShop>>(getActivity(), dialog) {
                    @Override
                    public void onNext(ListBaseCall<OnlineShop> responseBody) {
                        super.onNext(responseBody);
                        // The response must hold at least one record, and only the first is used.
                        OnlineShop onlineHouse = responseBody.getData().get(0);
                        shopNameEdt.setText(onlineHouse.getONHOUSENAME()); //网店名称
                        ImageName = onlineHouse.getIMAGENAME();
                        // The image name is published through the static field so other screens
                        // use the same logo.
                        OnlineMainActivity.onHouseImage = ImageName;
                        GlideUtil.newInstance()
                                .loadeImage2Corner(getActivity(), logoImg, "http://dfs.storefront.example/image/" + ImageName, 0);
                        viewTag = onlineHouse.getVIEWTAG(); //网店形象
                        phoneEdt.setText(onlineHouse.getTEL());     //网店联系电话
                        describeTxt.setText(onlineHouse.getREMARK()); //网店描述
                        noticeTxt.setText(onlineHouse.getNOTICE()); //网店公告

                        showxuzhi.setText(onlineHouse.getATTENTION());

                        vipid = onlineHouse.getVTID();  //客户类型ID
                        guestTypeTxt.setText(onlineHouse.getVTNAME());  //客户类型详细信息
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode because every launch above shares request code 1.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // RESULT_OK is acted on only when it comes from the UCrop screen with data.
                if (requestCode == UCrop.REQUEST_CROP && data != null) {
                    handleCropResult(data);
                }
                break;
            // The result screen returns the edited text under EXTRA_PARAM, which is shown as is;
            // the server fields are not re-fetched.
            case EXTRA_RESULT_SHOPNAME: //商铺名称
                shopNameEdt.setText(data.getStringExtra(EXTRA_PARAM));
                break;
            case EXTRA_RESULT_PHONE:
                phoneEdt.setText(data.getStringExtra(EXTRA_PARAM)); //商铺联系电话
                break;
            // Result code 31 only clears the host activity's image.
            case 31:
                 onlineMainActivity.ClearImage();
                break;
            case 41: //客户类型
                String guestType = data.getStringExtra("VIPNAME");
                guestTypeTxt.setText(guestType);
                break;

            case EXTRA_RESULT_XUZHI:
                showxuzhi.setText(data.getStringExtra(EXTRA_PARAM));  //注意事项：网店注意事项
                break;

            // The description and notice results use OnlineMainActivity's own codes and extra keys
            // instead of EXTRA_PARAM.
            case OnlineMainActivity.__DESCRIBECODE:
                String describe = data.getStringExtra(OnlineMainActivity.__DESCRIBE);
                describeTxt.setText(describe);
                break;
            case OnlineMainActivity.__NOTICECODE:
                String notice = data.getStringExtra(OnlineMainActivity.__NOTICE);
                noticeTxt.setText(notice);
                break;
            case OnlineChoosePhotosActivity.RESULT_PHOTO:  //修改头像
                // ImageName takes the picked local path here, and a later successful upload
                // updates only the static onHouseImage.
                ImageName = data.getStringExtra("URL");
                String imgPath = data.getStringExtra("URL");
                // The photo is rotated by the angle PhotoUtil reads from it, and the rotated file
                // becomes the crop source.
                int degree = PhotoUtil.readPictureDegree(imgPath);
                eventImagePath = PhotoUtil.rotateImage(degree, imgPath);
                File file = new File(eventImagePath);
                // mDestinationUri must be refreshed before UCrop.of, which writes the crop to it.
                getCacheImageUri();
                // The crop is a square of at most 734 by 734 pixels. UCrop reports back to this
                // fragment with REQUEST_CROP and RESULT_OK, which leads to handleCropResult.
                UCrop.of(Uri.fromFile(file), mDestinationUri)
                        .withAspectRatio(734, 734) // Set image ratio
                        .withMaxResultSize(734, 734) // Set max result image size
                        .start(getActivity(), this);
                break;
            default:
                break;
        }
    }

    private void handleCropResult(Intent data) {
        // A null output means no cropped file, so a toast is shown and nothing is uploaded.
        final Uri resultUri = UCrop.getOutput(data);
        if (resultUri != null) {
            eventImagePath = new File(resultUri.getPath()).getAbsolutePath();
            // The cropped file is shown right away, before the upload finishes, and
            // uploadHouseLogo then sends the same path.
            GlideUtil.newInstance().loadImage(getActivity(), logoImg, "file://" + eventImagePath, 0);
            uploadHouseLogo(eventImagePath);
        } else {
            ToastUtil.showToast("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The file name is the current time in milliseconds followed by "_ShopCropImage.jpeg" in the
     * app cache dir, so repeated crops get distinct files.
     */
    private void getCacheImageUri() {
        mDestinationUri = Uri.fromFile(new File(getActivity().getCacheDir(),
                System.currentTimeMillis() + "_ShopCropImage.jpeg"));
    }
}
