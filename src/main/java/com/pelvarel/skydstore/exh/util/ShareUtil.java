package com.pelvarel.skydstore.exh.util;

import android.app.Activity;
import android.content.Context;

import com.pelvarel.skydstore.exh.bean.GoodsShareBean;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Shares the shop's code image and goods links through ShareSDK's share panel.
 */
public class ShareUtil {

    /** Shares the shop's code image. */
    public static void showEXHimgShare(Context context, String imageUrl) {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("e销货店铺");
        oks.setImageUrl(imageUrl);
        oks.setUrl(imageUrl);
        oks.show(context);
    }

    /** Shares the goods link to a WeChat friend. */
    public static void ShareWechat(Activity activity, GoodsShareBean bean) {
        share(activity, bean, bean.getData().getText());
    }

    /** Shares the goods link to WeChat Moments, which shows the title only. */
    public static void ShareWechatMom(Activity activity, GoodsShareBean bean) {
        share(activity, bean, bean.getData().getTitle());
    }

    private static void share(Activity activity, GoodsShareBean bean, String text) {
        GoodsShareBean.DataBean data = bean.getData();
        ShareSDK.initSDK(activity);
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(data.getTitle());
        oks.setTitleUrl(data.getUrl());
        oks.setText(text);
        oks.setImageUrl(data.getImageUrl());
        oks.setUrl(data.getUrl());
        oks.show(activity);
    }
}
