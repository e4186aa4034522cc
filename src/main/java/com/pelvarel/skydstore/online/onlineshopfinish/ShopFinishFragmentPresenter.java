/*
 * Fetches the shop's information and publishes or withdraws the shop, passing the results to the
 * attached ShopFinishFragmentView. Both requests build a JSON body with a fixed key and
 * OnlineMainActivity.onHouseId, encode it with VipSingatureUtil.getData and call RetrofitService
 * on the io scheduler. Results are delivered on the main thread. Because onNext calls getBaseView,
 * a view must be attached from attachView until the response arrives. When encoding fails, the
 * caller's dialog is dismissed and nothing is sent.
 */
package com.pelvarel.skydstore.online.onlineshopfinish;

import android.app.Dialog;
import android.content.Context;

import com.pelvarel.skydstore.online.base.BasePresenter;
import com.pelvarel.skydstore.online.model.BaseCall;
import com.pelvarel.skydstore.online.model.OnlineShopFinish;
import com.pelvarel.skydstore.online.retrofit.BaseCallResponseObserver;
import com.pelvarel.skydstore.online.retrofit.ResponseObserver;
import com.pelvarel.skydstore.online.retrofit.RetrofitService;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 呈现器
 */

public class ShopFinishFragmentPresenter extends BasePresenter<ShopFinishFragmentView> {

    /**
     * Handed to every response observer together with the caller's dialog.
     */
    private Context mContext;
    private RetrofitService retrofitService;

    public ShopFinishFragmentPresenter(Context context, RetrofitService service) {
        this.mContext = context;
        this.retrofitService = service;
    }

    /**
     * This override and detachView only delegate to BasePresenter.
     */
    @Override
    public void attachView(ShopFinishFragmentView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * 获取店铺信息
     *
     * @param dialog
     */
    public void getShopInfo(Dialog dialog) {
        String data[] = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            data = VipSingatureUtil.getData(jsonObject.toString());
            if (data == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        retrofitService.getListOnlinefirst(data[0], data[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<OnlineShopFinish>(mContext, dialog) {
                    @Override
                    public void onNext(OnlineShopFinish o) {
                        super.onNext(o);
                        // Called on the main thread because of observeOn above.
                        getBaseView().showShopInfo(o);
                    }
                });
    }

    // 上传或下架商店
    public void upLoadShop(Dialog dialog, final int fbbj) {
        String data[] = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject.put("fbbj", fbbj);
            data = VipSingatureUtil.getData(jsonObject.toString());
            if (data == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        retrofitService.upOnlineHouse(data[0], data[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(mContext, dialog) {
                    @Override
                    public void onNext(BaseCall call) {
                        super.onNext(call);
                        // The server's message is shown before the view is updated.
                        ToastUtil.showToast(call.getMsg());
                        getBaseView().showMsg(call.getResult(), fbbj);
                    }
                });
    }
}
