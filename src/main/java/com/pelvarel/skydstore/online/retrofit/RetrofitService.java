/*
 * Declares the Retrofit endpoints of the online shop; every method targets skyderp/buy with a
 * fixed action query value and returns an rx Observable. Most are form-encoded POSTs that carry
 * data and sign fields, with pict added where a picture is sent. Paged lists are GETs that take an
 * int page, a String rows and onhouseid, and the two image uploads are multipart PUTs with an
 * extname query. Each observer in this package casts onNext's value, so BaseCall, ListBaseCall,
 * Display and AddCouponBaseCall results go to their matching observer, while ResponseBody results
 * are parsed by the caller.
 */
package com.pelvarel.skydstore.online.retrofit;

import com.pelvarel.skydstore.online.huanxin.OnlineCuster;
import com.pelvarel.skydstore.online.model.AddCouponBaseCall;
import com.pelvarel.skydstore.online.model.BaseCall;
import com.pelvarel.skydstore.online.model.Coupon;
import com.pelvarel.skydstore.online.model.CouponNew;
import com.pelvarel.skydstore.online.model.Display;
import com.pelvarel.skydstore.online.model.ListBaseCall;
import com.pelvarel.skydstore.online.model.Match;
import com.pelvarel.skydstore.online.model.OnlineBanner;
import com.pelvarel.skydstore.online.model.OnlineCustomer;
import com.pelvarel.skydstore.online.model.OnlineGroup;
import com.pelvarel.skydstore.online.model.OnlineGuestType;
import com.pelvarel.skydstore.online.model.OnlineShop;
import com.pelvarel.skydstore.online.model.OnlineShopFinish;
import com.pelvarel.skydstore.online.model.OnlineWareCode;
import com.pelvarel.skydstore.online.model.ShopManager;
import com.pelvarel.skydstore.online.onlineaddware.OnlineWare2;
import com.pelvarel.skydstore.online.onlineaddware.Picture;
import com.pelvarel.skydstore.online.onlineordermanager.Carry;
import com.pelvarel.skydstore.online.onlineordermanager.ListCarry;
import com.pelvarel.skydstore.online.onlineordermanager.OnlineOrder;
import com.pelvarel.skydstore.online.onlineordermanager.OrderDetail;
import com.pelvarel.skydstore.online.onlineshopnotice.HouseMessage;
import com.pelvarel.skydstore.online.onlineshopnotice.OnlineVip;
import com.pelvarel.skydstore.online.onlineshopnotice.VipNotice;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Some actions are bound by more than one method. selectonline2house is bound by getOnlineShop and
 * getOnlineShop2, and listwaredisplay by getListWareDisplay, getListWareDisplay2 and
 * getListDisplay. updatehousebanner is bound by two updateHouseBanner overloads: one posts data
 * and sign for a BaseCall, and the other sends query values and banner fields for a raw
 * ResponseBody. In upImage the part name embeds a filename, so the body goes out as a part named
 * upload with filename image.png. addWareOnline and delWareOnline send ids as query values and
 * only wareid1 as a form field.
 */
public interface RetrofitService {
    // 获取我的铺在线
    @FormUrlEncoded
    @POST("skyderp/buy?action=getonlineinfo")
    Observable<ListBaseCall<ShopManager>> getOnlineInfo(@Field("data") String data, @Field("sign") String sign);

    // 获取我的铺在线
    @FormUrlEncoded
    @POST("skyderp/buy?action=getlinehouseinfo")
    Observable<ListBaseCall<OnlineShop>> getLineHouseInfo(@Field("data") String data, @Field("sign") String sign);

    //获取招商页面
    @FormUrlEncoded
    @POST("skyderp/buy?action=getonlinepage")
    Observable<ResponseBody> getOnlinePage(@Field("data") String data,
                                           @Field("sign") String sign);

    //获取权限管理
    @FormUrlEncoded
    @POST("skyderp/buy?action=selectonline2user")
    Observable<ResponseBody> getOnlineRoot(@Field("data") String data,
                                           @Field("sign") String sign);

    //设置权限
    @FormUrlEncoded
    @POST("skyderp/buy?action=writeonline2user")
    Observable<BaseCall> writeOnline2User(@Field("data") String data,
                                                  @Field("sign") String sign);

    //获取铺份类型列表
    @FormUrlEncoded
    @POST("skyderp/buy?action=selectonline2type")
    Observable<ResponseBody> getOnlineType(@Field("data") String data,
                                           @Field("sign") String sign);
    //设置铺份类型
    @FormUrlEncoded
    @POST("skyderp/buy?action=writeonline2type")
    Observable<BaseCall> writeOnline2Type(@Field("data") String data,
                                           @Field("sign") String sign);
    //获取铺份主页
    @FormUrlEncoded
    @POST("skyderp/buy?action=selectonline2house")
    Observable<ResponseBody> getOnlineShop(@Field("data") String data,
                                           @Field("sign") String sign);
    //设置
    @FormUrlEncoded
    @POST("skyderp/buy?action=writeonline2house")
    Observable<BaseCall> writeOnline2House(@Field("data") String data,
                                          @Field("sign") String sign);
    //点击铺份进入铺在线后获取铺份信息
    @FormUrlEncoded
    @POST("skyderp/buy?action=selectonline2house")
    Observable<ResponseBody> getOnlineShop2(@Field("data") String data,
                                           @Field("sign") String sign);
    //创建铺份
    @FormUrlEncoded
    @POST("skyderp/buy?action=createonlinehouse")
    Observable<ResponseBody> createOnlineHouse(@Field("data") String data,
                                           @Field("sign") String sign);
    //修改logo名称
    @FormUrlEncoded
    @POST("skyderp/buy?action=changeonlinehouse")
    Observable<ListBaseCall<OnlineShop>> listOnlineHouse(@Field("data") String data, @Field("sign") String sign);

    //获取铺码管理列表
    @FormUrlEncoded
    @POST("skyderp/buy?action=listdisplaycode")
    Observable<ListBaseCall<OnlineGroup>> getListGroup(@Field("data") String data,
                                          @Field("sign") String sign);

    //更新铺码管理列表
    @FormUrlEncoded
    @POST("skyderp/buy?action=updatedisplaycode")
    Observable<BaseCall> updateDisplayCode(@Field("data") String data, @Field("sign") String sign);

    //删除铺码信息
    @FormUrlEncoded
    @POST("skyderp/buy?action=deldisplaycode")
    Observable<BaseCall> delDisplay(@Field("data") String data, @Field("sign") String sign);

    //获取铺码下面的管理列表
    @FormUrlEncoded
    @POST("skyderp/buy?action=listwaredisplay")
    Observable<Display> getListWareDisplay(@Field("data") String data, @Field("sign") String sign);

    //修改铺码名称
    @FormUrlEncoded
    @POST("skyderp/buy?action=writewaredisplay")
    Observable<BaseCall> writeWareDisplay(@Field("data") String data, @Field("sign") String sign);

    //删除铺码下面的列表信息
    @FormUrlEncoded
    @POST("skyderp/buy?action=delwaredisplay")
    Observable<BaseCall> delWareDisplay(@Field("data") String data, @Field("sign") String sign);

    //更改图片
    @FormUrlEncoded
    @POST("skyderp/buy?action=changewaredisplay")
    Observable<BaseCall> changeWareDisplay(@Field("data") String data, @Field("sign") String sign);

    // 获取新增商品第一次打开列表
    @FormUrlEncoded
    @POST("skyderp/buy?action=listonlinefirst")
    Observable<OnlineShopFinish> getListOnlinefirst(@Field("data") String data, @Field("sign") String sign);

    /**
     * 通过warecode得到在线的code，本地上传图片得到
     * @param extname
     * @param body
     * @return
     */
    @Multipart
    @PUT("skyderp/buy?action=upimage")
    Observable<ResponseBody> upImage(@Query("extname") String extname,
                                    @Part("upload\"; filename=\"image.png") RequestBody body);

    /**
     * 通过warecode得到在线的code，本地上传图片得到
     * @param extname
     * @param map
     * @return
     */
    @Multipart
    @PUT("skyderp/buy?action=upimage")
    Observable<ResponseBody> batchUpImage(@Query("extname") String extname,
                                          @PartMap Map<String, RequestBody> map);
    //通过warecode得到在线的code，上传所有的信息
    @FormUrlEncoded
    @POST("skyderp/buy?action=addwareonline1")
    Observable<BaseCall> addWareOnline(@Query("onhouseid") String onhouseid,
                                       @Query("wareid") String wareid,
                                       @Field("wareid1") String wareid1);

    //通过warecode得到在线的code，纯图片上传
    @FormUrlEncoded
    @POST("skyderp/buy?action=addwarepicture")
    Observable<Picture> addWarePicture(@Field("data") String data, @Field("sign") String sign,
                                       @Field("pict") String pict);

    //删除图片
    @FormUrlEncoded
    @POST("skyderp/buy?action=delwarepicture")
    Observable<BaseCall> delWarePicture(@Field("data") String data, @Field("sign") String sign);

    //删除在线商品
    @FormUrlEncoded
    @POST("skyderp/buy?action=delwareonline1")
    Observable<BaseCall> delWareOnline(@Query("onhouseid") String onhouseid,
                                       @Query("wareid") String wareid,
                                       @Field("wareid1") String wareid1);
    //更新铺份
    @FormUrlEncoded
    @POST("skyderp/buy?action=updateonlinehouse")
    Observable<BaseCall> updateOnlineHouse(@Field("data") String data, @Field("sign") String sign);

    //查询顶部信息
    @FormUrlEncoded
    @POST("skyderp/buy?action=getwaredisplay")
    Observable<OnlineWare2> getWareDisplay(@Field("data") String data, @Field("sign") String sign);

    //修改
    @FormUrlEncoded
    @POST("skyderp/buy?action=uponlinehouse")
    Observable<BaseCall> upOnlineHouse(@Field("data") String data, @Field("sign") String sign);

    //上传logo并且修改信息
    @FormUrlEncoded
    @POST("skyderp/buy?action=uploadhouselogo")
    Observable<BaseCall> uploadHouseLogo(@Field("data") String data, @Field("sign")
            String sign, @Field("pict") String pict);

    //获取搭配信息列表
    @FormUrlEncoded
    @POST("skyderp/buy?action=listvippairs")
    Observable<ListBaseCall<Match>> getListVippairs(@Field("data") String data,
                                          @Field("sign") String sign);

    //新增搭配信息
    @FormUrlEncoded
    @POST("skyderp/buy?action=addvippairs")
    Observable<BaseCall> addVipPairs(@Field("data") String data,
                                    @Field("sign") String sign, @Field("pict") String pict);

    //更新搭配信息
    @FormUrlEncoded
    @POST("skyderp/buy?action=updatevippairs")
    Observable<BaseCall> updateVipPairs(@Field("data") String data,
                                     @Field("sign") String sign, @Field("pict") String pict);

    //修改搭配信息
    @FormUrlEncoded
    @POST("skyderp/buy?action=changevippairs")
    Observable<BaseCall> changeVipPairs(@Field("data") String data,
                                        @Field("sign") String sign);

    //删除搭配信息
    @FormUrlEncoded
    @POST("skyderp/buy?action=delvippairs")
    Observable<BaseCall> delVipPairs(@Field("data") String data,
                                        @Field("sign") String sign);

    //查询搭配信息
    @FormUrlEncoded
    @POST("skyderp/buy?action=getvippairs")
    Observable<Match> getVipPairs(@Field("data") String data,
                                     @Field("sign") String sign);

    //获取铺份二维码
    @FormUrlEncoded
    @POST("skyderp/buy?action=gethousetwobarcode")
    Observable<BaseCall> getHouseBarCode(@Field("data") String data,
                                         @Field("sign") String sign);

    //新增购物车获取商品列表
    @FormUrlEncoded
    @POST("skyderp/buy?action=listwaredisplay")
    Observable<Display> getListWareDisplay2(@Field("data") String data,
                                           @Field("sign") String sign);

    //获取采购单列表
    @FormUrlEncoded
    @POST("skyderp/buy?action=carrylinelist")
    Observable<ListBaseCall<ListCarry>> carryLineList(@Field("data") String data,
                                                      @Field("sign") String sign);

    //品牌列表
    @FormUrlEncoded
    @POST("skyderp/buy?action=guestviplist")
    Observable<ListBaseCall<OnlineVip>> guestVipList(@Field("data") String data,
                                                      @Field("sign") String sign);

    //类型列表
    @FormUrlEncoded
    @POST("skyderp/buy?action=guesttypelist")
    Observable<ListBaseCall<OnlineGuestType>> guesttypelist(@Field("data") String data,
                                                      @Field("sign") String sign);

    //新增采购单
    @FormUrlEncoded
    @POST("skyderp/buy?action=addcarryline")
    Observable<BaseCall> addCarryLine(@Field("data") String data,
                                @Field("sign") String sign);

    //获取横幅列表
    @FormUrlEncoded
    @POST("skyderp/buy?action=listhousebanner")
    Observable<ListBaseCall<OnlineBanner>> listHouseBanner(@Field("data") String data,
                                                      @Field("sign") String sign);

    //新增横幅
    @FormUrlEncoded
    @POST("skyderp/buy?action=addhousebanner")
    Observable<BaseCall> addHouseBanner(@Field("data") String data,
                                @Field("sign") String sign, @Field("pict") String pict);

    //修改横幅
    @FormUrlEncoded
    @POST("skyderp/buy?action=changehousebanner")
    Observable<BaseCall> changeHouseBanner(@Field("data") String data,
                                        @Field("sign") String sign);

    //删除
    @FormUrlEncoded
    @POST("skyderp/buy?action=delhousebanner")
    Observable<BaseCall> delHouseBanner(@Field("data") String data,
                                        @Field("sign") String sign);

    //获取采购单
    @FormUrlEncoded
    @POST("skyderp/buy?action=getcarrylinebyid")
    Observable<ListBaseCall<Carry>> getCarryLineById(@Field("data") String data,
                                              @Field("sign") String sign);

    //更新采购单
    @FormUrlEncoded
    @POST("skyderp/buy?action=updatecarrylinebyid")
    Observable<BaseCall> updateCarryLineById(@Field("data") String data,
                                        @Field("sign") String sign);

    //删除列表数据id
    @FormUrlEncoded
    @POST("skyderp/buy?action=delcarrylinebyid")
    Observable<BaseCall> delCarryLineById(@Field("data") String data,
                                        @Field("sign") String sign);


    //获取会员分组列表
    @FormUrlEncoded
    @POST("skyderp/buy?action=listvipgroup")
    Observable<ListBaseCall<OnlineCustomer>> listVipCoupon(@Field("data") String data, @Field("sign") String sign);

    //获取销售单据列表
    @FormUrlEncoded
    @POST("skyderp/buy?action=listvipsalenote")
    Observable<ListBaseCall<OnlineCuster>> listVipCust(@Field("data") String data, @Field("sign") String sign);

    //获取单据
    @FormUrlEncoded
    @POST("skyderp/buy?action=listviporder")
    Observable<ListBaseCall<OnlineOrder>> listVipOrder(@Field("data") String data,
                                                 @Field("sign") String sign);

    //获取图片列表查询是否有改商品
    @FormUrlEncoded
    @POST("skyderp/buy?action=listwareonline1")
    Observable<Display> listWareOnline(@Field("data") String data,
                                                 @Field("sign") String sign);

    /**
     * Posts the usual data and sign fields to the changeallwaredisplay action. The BaseCall result
     * carries a syserror, which BaseCallResponseObserver shows when it is non-empty.
     */
    @FormUrlEncoded
    @POST("skyderp/buy?action=changeallwaredisplay")
    Observable<BaseCall> changeAllWareDisplay(@Field("data") String data, @Field("sign") String sign);

    //获取铺码下面的管理列表
    @FormUrlEncoded
    @POST("skyderp/buy?action=listwaredisplay")
    Observable<Display> getListDisplay(@Field("data") String data, @Field("sign") String sign);

    //更新顺序
    @FormUrlEncoded
    @POST("skyderp/buy?action=sortwarepicture")
    Observable<BaseCall> sortWarePicture(@Field("data") String data, @Field("sign") String sign);

    //获取铺码管理列表
    @FormUrlEncoded
    @POST("skyderp/buy?action=listdisplaycode1")
    Observable<ListBaseCall<OnlineGroup>> getListDisplayCode(@Field("data") String data,
                                                                   @Field("sign") String sign);

    //分页获取铺码商品
    @GET("skyderp/buy?action=warecodedisplayhelp")
    Observable<ListBaseCall<OnlineWareCode>> wareDisplayHelp(@Query("page") int page,
                                                             @Query("rows") String rows,
                                                             @Query("onhouseid") String onhouseid,
                                             @Query("accid") String accid,
                                             @Query("order") String order,
                                             @Query("fieldlist") String fieldlist);

    //更新横幅
    @FormUrlEncoded
    @POST("skyderp/buy?action=updatehousebanner")
    Observable<BaseCall> updateHouseBanner(@Field("data") String data,
                                           @Field("sign") String sign);

    //编辑横幅图片，更改横幅名称
    @FormUrlEncoded
    @POST("skyderp/buy?action=updatehousebanner")
    Observable<ResponseBody> updateHouseBanner(@Query("bannerid") String bannerid,
                                       @Query("extname") String extname,
                                       @Query("lastop") String lastop,
                                       @Field("TXT_bannername") String bannername,
                                       @Field("TXT_base64string") String string2);

    /**
     * 添加商品
     */
    @GET("skyderp/buy?action=warecodelisthelp")
    Observable<ResponseBody> warecodelisthelp(@QueryMap Map<String, String> params);


    // <><><><><><><><><><><><><><><><><> 抵用券相关 <><><><><><><><><><><><><><><><><> //
    // 获取抵用券列表
    @FormUrlEncoded
    @POST("skyderp/buy?action=listhousecoupon")
    Observable<ListBaseCall<Coupon>> listHouseCoupon(@Field("data") String data,
                                                     @Field("sign") String sign);

    // 获取抵用券
    @GET("skyderp/buy?action=gethousecoupon")
    Observable<ResponseBody> getHouseCoupon(@Query("onhouseid") String onhouseid,
                                            @Query("cpid") String cpid);

    // 增加抵用券
    @FormUrlEncoded
    @POST("skyderp/buy?action=addhousecoupon")
    Observable<AddCouponBaseCall> addHouseCoupon(@Field("data") String data,
                                         @Field("sign") String sign);

    // 修改抵用券
    @FormUrlEncoded
    @POST("skyderp/buy?action=changehousecoupon")
    Observable<BaseCall> changeHouseCoupon(@Field("data") String data,
                                                            @Field("sign") String sign);

    // 分页获取已领取抵用券
    @GET("skyderp/buy?action=listgethousecoupon")
    Observable<ListBaseCall<CouponNew>> listGetHouseCoupon(@Query("page") int page,
                                                        @Query("rows") String rows,
                                                        @Query("onhouseid") String onhouseid);

    // <><><><><><><><><><><><><><><><><> 订单及历史铺货相关 <><><><><><><><><><><><><><><><><> //
    // 查询单据信息
    @FormUrlEncoded
    @POST("skyderp/buy?action=getviporder")
    Observable<OrderDetail> getVipOrder(@Field("data") String data,
                                                    @Field("sign") String sign);

    // 更新订单
    @FormUrlEncoded
    @POST("skyderp/buy?action=updateviporder")
    Observable<BaseCall> updateVipOrder(@Field("data") String data,
                                                 @Field("sign") String sign);

    // 发送订单
    @FormUrlEncoded
    @POST("skyderp/buy?action=sendviporder")
    Observable<BaseCall> sendVipOrder(@Field("data") String data,
                                                   @Field("sign") String sign);

    // 关闭订单
    @FormUrlEncoded
    @POST("skyderp/buy?action=closeviporder")
    Observable<BaseCall> closeVipOrder(@Field("data") String data,
                                      @Field("sign") String sign);

    // 删除订单
    @GET("skyderp/buy?action=delviporder")
    Observable<ResponseBody> delVipOrder(@Query("vipid") String vipid,
                                         @Query("noteno") String noteno);

    // <><><><><><><><><><><><><><><><><> 消息通知相关 <><><><><><><><><><><><><><><><><> //
    // 发送铺货获取
    @GET("skyderp/buy?action=listviphousenotice")
    Observable<ListBaseCall<HouseMessage>> listVipHouseNotice(@Query("page") int page,
                                                              @Query("rows") String rows,
                                                              @Query("onhouseid") String onhouseid);

    // 发送铺货发送
    @FormUrlEncoded
    @POST("skyderp/buy?action=addviphousenotice")
    Observable<BaseCall> addVipHouseNotice(@Field("data") String data,
                                           @Field("sign") String sign);

    // 消息通知获取
    @GET("skyderp/buy?action=listvipmessage")
    Observable<ListBaseCall<VipNotice>> listVipMessage(@Query("page") int page,
                                                       @Query("rows") String rows,
                                                       @Query("onhouseid") String onhouseid);

    // 新增消息通知
    @FormUrlEncoded
    @POST("skyderp/buy?action=addvipmessage")
    Observable<BaseCall> addVipMsg(@Field("data") String data,
                                           @Field("sign") String sign);
}
