/*
 * Shows the house's banners and lets a permitted user add, rename, change the state of and delete
 * them through a remote service. onCreate binds the views, sets up the list, subscribes to RxBus
 * row events and loads the banners; each row event is routed by its state code to
 * changeHouseBanner, deleteBanner or saveBannerName. Adding a banner is a chain: onAdd opens photo
 * picking, onActivityResult sends the picked image to UCrop, and handleCropResult inserts a local
 * banner that is only uploaded when its name is saved. Every request builds a JSON body, signs it
 * with VipSingatureUtil and sends it through the inherited service while the inherited dialog is
 * shown.
 */
package com.pelvarel.skydstore.online.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.RxBus;
import com.pelvarel.skydstore.online.RxEvent.AdapterClickEvent;
import com.pelvarel.skydstore.online.adapter.OnlineHouseBannerAdapter;
import com.pelvarel.skydstore.online.model.BaseCall;
import com.pelvarel.skydstore.online.model.ListBaseCall;
import com.pelvarel.skydstore.online.model.OnlineBanner;
import com.pelvarel.skydstore.online.retrofit.BaseCallResponseObserver;
import com.pelvarel.skydstore.online.retrofit.ListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.CompressUtil;
import com.pelvarel.skydstore.online.util.PhotoUtil;
import com.pelvarel.skydstore.online.util.StringUtil;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OnlineHouseBannerActivity extends BaseActivity{

    @BindView(R.id.rv_info)
    XRecyclerView mXRecyclerView;

    /**
     * Holds the rows that every handler below reads and edits by position.
     */
    private OnlineHouseBannerAdapter adapter = new OnlineHouseBannerAdapter();
    /**
     * Holds the rotated picked image's path, which handleCropResult then replaces with the cropped
     * file's absolute path.
     */
    private String eventImagePath = "";
    /**
     * Created on first use by addSubscription and unsubscribed in onDestroy.
     */
    private CompositeSubscription _subscription;

    /*********切图***************/
    private Uri mDestinationUri;
    private ImageButton Btn_mg;
    /**
     * The third character of OnlineMainActivity.qxpublic, read as a digit. A value of 0 hides the
     * add button and 1 lets onAdd proceed; any other digit shows the button, but onAdd still
     * refuses.
     */
    private int thirdnumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_house_banner);

        // Must come before initRecyclerView, which reads mXRecyclerView.
        ButterKnife.bind(this);
        initRecyclerView();
        rxSubscription();
        getListBanner();
    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mXRecyclerView.setLayoutManager(linearLayoutManager);

        Btn_mg = (ImageButton) findViewById(R.id.img_common_add_other);
        // parseInt on one character gives its digit. A non-digit character throws
        // NumberFormatException, and a qxpublic shorter than three characters throws
        // StringIndexOutOfBoundsException.
        thirdnumber=Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(2)));

        if(thirdnumber==0){
            Btn_mg.setVisibility(View.GONE);
        };
        Log.v("lk",thirdnumber+"值");

        mXRecyclerView.setAdapter(adapter);
        // With paging and pull-to-refresh off, the list changes only through getListBanner and the
        // adapter edits made in this class.
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setPullRefreshEnabled(false);
    }

    @OnClick(R.id.img_common_back_other)
    void onBack(){
        onBackPressed();
    }

    //只有系统管理员权限时才可以添加
    @OnClick(R.id.img_common_add_other)
    void onAdd(){
        // The permission is checked again at click time, since only the value 1 allows adding.
        if (thirdnumber==1) {
        Intent intent = new Intent(this, OnlineChoosePhotosActivity.class);
        // onActivityResult never checks request code 1; the photo branch there is chosen by result
        // code alone.
        startActivityForResult(intent, 1);
        } else{
            ToastUtil.showToast("无系统管理员权限");
            }
    }

    private void rxSubscription(){
        // Every RxBus event reaches this callback, but only AdapterClickEvent is acted on. The
        // check compares the character with "0", so any nonzero digit passes here, while onAdd
        // requires exactly 1.
        Subscription subscription = RxBus.newInstance().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof AdapterClickEvent) {
                    AdapterClickEvent event = (AdapterClickEvent) o;
                    String panduan = String.valueOf(OnlineMainActivity.qxpublic.charAt(2));
                    if (panduan.equals("0")){//没有权限
                       ToastUtil.showToast("无系统管理员权限");
                    } else{
                    // States 0 to 4 become a zt code for changeHouseBanner, with 3 and 4 crossed,
                    // so state 3 sends zt 4 and state 4 sends zt 3. State 5 deletes, 6 only
                    // redraws the list, 7 saves the name, and any other state does nothing.
                    switch (event.getState()){
                        case 0:
                            changeHouseBanner(adapter.getItem(event.getPosition()),0,event.getPosition());
                            break;
                        case 1:
                            changeHouseBanner(adapter.getItem(event.getPosition()),1,event.getPosition());
                            break;
                        case 2:
                            changeHouseBanner(adapter.getItem(event.getPosition()),2,event.getPosition());
                            break;
                        case 3:
                            changeHouseBanner(adapter.getItem(event.getPosition()),4,event.getPosition());
                            break;
                        case 4:
                            changeHouseBanner(adapter.getItem(event.getPosition()),3,event.getPosition());
                            break;
                        case 5:       //删除
                            deleteBanner(event.getPosition(),adapter.getItem(event.getPosition()));
                            break;
                        case 6:
                            adapter.notifyDataSetChanged();
                            break;
                        case 7:
                            saveBannerName(adapter.getItem(event.getPosition()));
                            break;
                    }
                    }
                }
            }
        });
        addSubscription(subscription);
    }
    private void addSubscription(Subscription subscription){
        if(this._subscription == null){
            this._subscription = new CompositeSubscription();
        }
        this._subscription.add(subscription);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回调图片预览
        if (resultCode == OnlineChoosePhotosActivity.RESULT_PHOTO){
            String imgPath = data.getStringExtra("URL");
            int degree = PhotoUtil.readPictureDegree(imgPath);
            eventImagePath = PhotoUtil.rotateImage(degree,imgPath);
            File file = new File(eventImagePath);

            // Must run before UCrop.of because mDestinationUri starts null. Each call also picks a
            // new cache file for the crop output.
            getCacheImageUri();
            // Aspect ratio and maximum size are both 734 by 260, so the crop keeps that shape and
            // is at most that size.
            UCrop.of(Uri.fromFile(file),mDestinationUri)
                    .withAspectRatio(734, 260)
                    .withMaxResultSize(734, 260)
                    .start(this);
        }else if (UCrop.REQUEST_CROP ==requestCode){
            Log.v("lk","无数据gg");
            // A null intent from UCrop leaves the list unchanged.
            if (null != data){
                Log.v("lk","无数据21");
                handleCropResult(data);
            }else{
                Log.v("lk","无数据");


            }
        }
    }

    //切图
    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        Log.v("lk","无数据24");
        if (resultUri != null) {
            eventImagePath = new File(resultUri.getPath())
                    .getAbsolutePath();
            // The new row has STATETAG 0, an empty name and no BANNERID. Saving it therefore
            // uploads it through addHouseBanner, deleting it only removes it locally, and
            // changeHouseBanner refuses it.
            OnlineBanner banner = new OnlineBanner();
            banner.setSTATETAG(0);
            // addHouseBanner splits on "|" and takes element 1, so this prefix must be present for
            // it to find the file path.
            banner.setIMAGENAME("data|"+eventImagePath);
            banner.setBANNERNAME("");
            Log.v("lk","无数据2");
            // Inserted at position 0, so it appears at the top of the list.
            adapter.add(banner,0);
        } else {
            ToastUtil.showToast("图片剪切失败");
        }
    }

    private void addHouseBanner(OnlineBanner onlineBanner){

        // When the extension is not JPG, PNG or JPEG, the method returns before any dialog is
        // shown.
        String extName = StringUtil.getFileDot(onlineBanner.getIMAGENAME());
        if ("JPG".equalsIgnoreCase(extName.trim()) || "PNG".equalsIgnoreCase(extName.trim()) || "JPEG".equalsIgnoreCase(extName.trim())){
            showDialog();
        }else {
            ToastUtil.showToast("图片必须为JPG或PNG格式");
            return;
        }
        String[] strs = onlineBanner.getIMAGENAME().split("\\|");
        // The compressed result is the picture payload that getPicData signs; the three strings it
        // returns are sent in order as the request's arguments.
        String icon = CompressUtil.compress2(strs[1]);
        String[] signs = null;
        // Any exception while building or signing the body, including the NullPointerException
        // thrown for a null result, dismisses the dialog and drops the request; the methods below
        // follow the same pattern.
        try{
            JSONObject dataJson = new JSONObject();
            dataJson.put("pelvarel", "20150107");
            dataJson.put("onhouseid", OnlineMainActivity.onHouseId);
            dataJson.put("extname", extName);
            dataJson.put("lastop", OnlineMainActivity.epname);
            dataJson.put("bannername", onlineBanner.getBANNERNAME());
            signs = VipSingatureUtil.getPicData(dataJson.toString(),icon);
            if (signs == null){
                throw new NullPointerException("The data is empty!!");
            }
        }catch (Exception e){
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        service.addHouseBanner(signs[0],signs[1],signs[2]).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(this,dialog){
                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        // On success the message field carries the new banner id. Storing it on
                        // the row makes later saves, deletes and state changes go to the server.
                        if (baseCall.getResult() > 0){
                            ToastUtil.showToast("添加成功");
                            onlineBanner.setBANNERID(baseCall.getMsg());
                            adapter.update();
                        } else{
                            ToastUtil.showToast("添加失败");
                        }
                    }
                });
    }

    //保存banner 名称  如果广告之前未保存则直接添加
    private void saveBannerName(OnlineBanner onlineBanner){

        // A null or empty id means the banner was never uploaded, so saving it becomes an add and
        // returns before this method shows its dialog.
        if (onlineBanner.getBANNERID() == null || "".equals(onlineBanner.getBANNERID())){
            addHouseBanner(onlineBanner);
            return;
        }else{
            showDialog();
        }
        String[] signs = null;
        try{
            JSONObject dataJson = new JSONObject();
            dataJson.put("pelvarel", "20150107");
            dataJson.put("bannerid", onlineBanner.getBANNERID());
            dataJson.put("lastop", OnlineMainActivity.epname);
            dataJson.put("bannername", onlineBanner.getBANNERNAME());

            signs = VipSingatureUtil.getData(dataJson.toString());
            if (signs == null){
                throw new NullPointerException("The data is empty!!");
            }
        }catch (Exception e){
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        // Shows the message and refreshes the list whatever the result, unlike add and delete,
        // which check getResult.
        service.updateHouseBanner(signs[0],signs[1]).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(this,dialog){
                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        ToastUtil.showToast(baseCall.getMsg());
                        //刷新
                        adapter.update();
                    }
                });
    }

    private void deleteBanner(final int index,OnlineBanner onlineBanner){
        // An unsaved banner has nothing on the server, so it is removed from the list with no
        // request.
        if (onlineBanner.getBANNERID() == null || "".equals(onlineBanner.getBANNERID())){
            adapter.delete(index);
            return;
        }else{
            showDialog();
        }
        String[] signs = null;
        try{
            JSONObject dataJson = new JSONObject();
            dataJson.put("pelvarel", "20150107");
            dataJson.put("bannerid", onlineBanner.getBANNERID());
            signs = VipSingatureUtil.getData(dataJson.toString());
            if (signs == null){
                throw new NullPointerException("The data is empty!!");
            }
        }catch (Exception e){
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        service.delHouseBanner(signs[0],signs[1]).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(this,dialog){
                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        ToastUtil.showToast(baseCall.getMsg());
                        if (baseCall.getResult() > 0){
                            // The row is removed at the index captured when the event arrived, and
                            // only when the result is positive.
                            adapter.delete(index);
                        }
                    }
                });
    }

    private void changeHouseBanner(OnlineBanner onlineBanner,final int zt,final int position){

        // State changes need a server id, so unsaved banners are refused with a toast.
        if (onlineBanner.getBANNERID() == null || "".equals(onlineBanner.getBANNERID())){
            ToastUtil.showToast("此广告尚未保存,请先保存");
            return;
        }else{
            showDialog();
        }
        String[] signs = null;
        try{
            JSONObject dataJson = new JSONObject();
            dataJson.put("pelvarel", "20150107");
            dataJson.put("bannerid", onlineBanner.getBANNERID());
            dataJson.put("zt", zt);
            dataJson.put("lastop", OnlineMainActivity.epname);
            signs = VipSingatureUtil.getData(dataJson.toString());
            if (signs == null){
                throw new NullPointerException("The data is empty!!");
            }
        }catch (Exception e){
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        service.changeHouseBanner(signs[0],signs[1]).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(this,dialog){
                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        ToastUtil.showToast(baseCall.getMsg());
                        if (baseCall.getResult() > 0){
                            // Sets the row's new STATETAG from the zt sent: 0 gives 1, 1 gives 0,
                            // 2 gives 3, 3 gives 1 and 4 gives 2. For example, row event state 3
                            // sends zt 4, and on success the row gets STATETAG 2.
                            switch (zt){
                                case 0:
                                    onlineBanner.setSTATETAG(1);
                                    adapter.updateItem(position,onlineBanner);
                                    break;
                                case 1:
                                    onlineBanner.setSTATETAG(0);
                                    adapter.updateItem(position,onlineBanner);
                                    break;
                                case 2:
                                    onlineBanner.setSTATETAG(3);
                                    adapter.updateItem(position,onlineBanner);
                                    break;
                                case 3:
                                    onlineBanner.setSTATETAG(1);
                                    adapter.updateItem(position,onlineBanner);
                                    break;
                                case 4:
                                    onlineBanner.setSTATETAG(2);
                                    adapter.updateItem(position,onlineBanner);
                                    break;
                            }
                        }

                    }
                });
    }

    /**
     * Called once from onCreate and sends the current house id.
     */
    private void getListBanner(){

        showDialog();
        String[] signs = null;
        try{
            JSONObject dataJson = new JSONObject();
            dataJson.put("pelvarel", "20150107");
            dataJson.put("onhouseid", OnlineMainActivity.onHouseId);
            signs = VipSingatureUtil.getData(dataJson.toString());
            if (signs == null){
                throw new NullPointerException("The data is empty!!");
            }
        }catch (Exception e){
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        service.listHouseBanner(signs[0],signs[1]).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListBaseCallResponseObserver<ListBaseCall<OnlineBanner>>(this,dialog){
                    @Override
                    public void onNext(ListBaseCall<OnlineBanner> bannerListBaseCall) {
                        super.onNext(bannerListBaseCall);
                        // A total of zero leaves the adapter's current rows unchanged.
                        if (bannerListBaseCall.getTotal() > 0){
                            adapter.setList(bannerListBaseCall.getData());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops RxBus from delivering row events to the destroyed activity.
        if (this._subscription != null){
            this._subscription.unsubscribe();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls then return the newest intent instead of the one that started the
        // activity.
        this.setIntent(intent);
    }

    //初始化临时切片存放位置
    private void getCacheImageUri() {
        // Files go in the app cache directory and are named by the current millisecond, so crops
        // made in different milliseconds get separate files.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(),System.currentTimeMillis()+"_PELVARELCropImage.jpeg"));
    }
}
