/*
 * Shows the online shop's home screen: a shop header, sales figures for a chosen period, and
 * shortcuts to management screens. onCreateView binds the views, sizes the period indicator,
 * subscribes to shop-update events, and wires the scroll and refresh listeners. It then starts two
 * requests, one for shop info and one for today's figures. Each request signs a JSON payload into
 * two strings, calls the service on an IO thread and writes the results into the bound views on
 * the main thread. Every Rx subscription goes into one CompositeSubscription that onDestroy
 * unsubscribes. dateIdother and oldIndex keep the selected period for pull-to-refresh and for the
 * indicator animation, and imageurl, taken from shop info, is reused when sharing.
 */
package com.pelvarel.skydstore.online.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.RxBus;
import com.pelvarel.skydstore.online.RxEvent.UpdateHouseInfoEvent;
import com.pelvarel.skydstore.online.model.ListBaseCall;
import com.pelvarel.skydstore.online.model.OnlineShop;
import com.pelvarel.skydstore.online.onlinecouponmanager.OnlineCouponManagerActivity;
import com.pelvarel.skydstore.online.onlineordermanager.OnlineOrderManagerActivity;
import com.pelvarel.skydstore.online.onlineshopnotice.OnlineShopMessageActivity;
import com.pelvarel.skydstore.online.retrofit.ListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.retrofit.ResponseObserver;
import com.pelvarel.skydstore.online.ui.OnlineErWeiMaActivity;
import com.pelvarel.skydstore.online.ui.OnlineIncomeManagerActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.OnlineShopManagerMatchActivity;
import com.pelvarel.skydstore.online.ui.OnlineSwitchShopActivity;
import com.pelvarel.skydstore.online.ui.OnlineWareManageActivity;
import com.pelvarel.skydstore.online.ui.base.BaseFragment;
import com.pelvarel.skydstore.online.util.GlideUtil;
import com.pelvarel.skydstore.utils.LoadingDialog;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 首页Fragment
 */

public class HomeFragment extends BaseFragment {

    /**
     * These fields are filled by the generated HomeFragment$$ViewBinder during ButterKnife.bind in
     * onCreateView, so they are null before that call and after unbinding.
     */
    @BindView(R.id.img_common_back_other)
    ImageButton ic_back;
    @BindView(R.id.tv_common_tvbtn)
    TextView switchBtn;
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    @BindView(R.id.img_home_head)
    ImageView headImg;
    @BindView(R.id.tv_home_shop)
    TextView shopNameTxt;
    @BindView(R.id.tv_home_describe)
    TextView describeTxt;
    @BindView(R.id.txt_home_sellnum)
    TextView sellNumTxt;
    @BindView(R.id.txt_home_sellmoney)
    TextView sellMoneyTxt;
    @BindView(R.id.txt_home_sellbills)
    TextView sellBillsTxt;
    @BindView(R.id.txt_home_browsenum)
    TextView browseNumTxt;
    @BindView(R.id.tv_indirector)
    TextView indirectorTxt;
    @BindView(R.id.img_home_share2)
    ImageView showshare;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.scollview)
    ScrollView scollView;
    /**
     * The period id last passed to getOnlinePage; pull-to-refresh reloads this period instead of
     * going back to today.
     */
    private int dateIdother = 0;

    /**
     * A plain factory; no arguments bundle is attached.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    /**
     * initIndirector sets this to a twelfth of the screen width, so three offsets make up the
     * width of one period tab.
     */
    private int offset;// 动画图片偏移量
    /**
     * Index of the tab the indicator currently sits on; doAnimation starts its translation from
     * this slot.
     */
    private int oldIndex;
    /**
     * imageurl is filled by getShopInfo and sent by showShare as the shared image, so it is null
     * until shop info has arrived.
     */
    private String imageurl, filename;
    /**
     * Message.what codes that OneKeyShareCallback posts to mHandler to pick the toast text.
     */
    private static final int MSG_ACTION_CANCEL = 2;
    private static final int MSG_ACTION_COMPLETE = 3;
    private static final int MSG_ACTION_ERROR = 4;
    private static final int MSG_SUCCESS = 5;
    private static final int MSG_FAILURE = 6;
    /**
     * The host activity is cast in onCreateView, which throws ClassCastException if any other
     * activity hosts this fragment; onActivityResult uses it.
     */
    private OnlineMainActivity onlineMainActivity;
    /**
     * Found with findViewById rather than through the binder; getShopInfo sets its icon to show
     * whether the shop is open.
     */
    private ImageView img_home_share;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_online_home, container, false);
        // Must come before the following lines, because every bound field is null until this call
        // fills it.
        ButterKnife.bind(this, rootView);
        titleTxt.setText("首页");
        switchBtn.setVisibility(View.VISIBLE);
        ic_back.setVisibility(View.VISIBLE);
        switchBtn.setText("切换店铺");
        onlineMainActivity = (OnlineMainActivity) getActivity();
        img_home_share = (ImageView) rootView.findViewById(R.id.img_home_share);
        // Sizes the indicator before any tab can be clicked, because doAnimation depends on
        // offset.
        initIndirector();
        rxSubscription();
        setLisner();
        // Initial load: the shop header plus the figures for period 0, which is today.
        getShopInfo();
        getOnlinePage(0);
        return rootView;
    }

    //点击打开二维码
    @OnClick(R.id.img_home_erweima)
    void onErWeiMa() {
        Intent intent = new Intent(getActivity(), OnlineErWeiMaActivity.class);
        startActivity(intent);
    }

    //重新加载店铺信息和今日数据
    public void refresh() {
        getShopInfo();
        getOnlinePage(0);
    }
    //点击下拉布局时打开二维码页面
    @OnClick(R.id.swipeLayout)
    void onrefresh() {
        Intent intent = new Intent(getActivity(), OnlineErWeiMaActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.img_home_share2)
    void onShow() {
        Log.v("lk", "分享给朋友");
        String title = "示例公司";
        String url = "http://www.shop.example/";
        String content = "么么哒";
        showShare(title, url, content);

    }

    /**
     * Called once from onCreateView after binding; calling it again would add a second scroll
     * observer.
     */
    public void setLisner() {
        //解决滑动冲突问题
        if (scollView != null) {
            // Runs on every scroll change of the ScrollView. Refresh is allowed only while
            // scollView's scrollY is 0.
            scollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() { // 为scrollview添加观察者
                @Override
                public void onScrollChanged() {
                    if (swipeLayout != null) {
                        // Disabling the refresh layout while scrolled down lets the inner
                        // ScrollView scroll back up instead of the gesture starting a refresh. For
                        // example, scrollY 240 disables it and scrollY 0 enables it again.
                        swipeLayout.setEnabled(scollView.getScrollY() == 0 ? true : false);
                        Log.v("lk", "init scrollView");
                    }
                }
            });
        }
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the period that was last selected; after a tap on the week tab
                // dateIdother is 2, so the week figures are fetched again.
                getOnlinePage(dateIdother);
                // The spinner is hidden after a fixed 2000 ms, whether or not the request has
                // finished or failed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeLayout.setRefreshing(false);
                    }
                }, 2000);

            }
        });
        swipeLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        // 设置手指在屏幕下拉多少距离会触发下拉刷新
        swipeLayout.setDistanceToTriggerSync(300);
        // 背景色
        swipeLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        // 设置下拉进度圈的大小
        swipeLayout.setSize(SwipeRefreshLayout.DEFAULT);
    }

    /**
     * Receives ShareSDK result callbacks and turns each one into a Message for mHandler, so the
     * result toast is shown on mHandler's looper whatever thread the SDK calls back on.
     */
    class OneKeyShareCallback implements PlatformActionListener, Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            Platform palt = (Platform) msg.obj;
            String text = actionToString(msg.arg2);
            switch (msg.arg1) {
                case 1: {   //成功
                    text = palt.getName() + "分享成功" + text;
                    break;
                }
                case 2: {   //失败
                    text = palt.getName() + "分享失败" + text;
                    break;
                }
                case 3: {   //取消
                    text = palt.getName() + "取消分享" + text;
                    break;
                }
            }
            ToastUtil.showToast(text);
            return false;
        }

        @Override
        public void onCancel(Platform palt, int action) {
            // arg1 carries the action code and obj the platform; what alone decides which toast
            // mHandler shows.
            Message msg = new Message();
            msg.what = MSG_ACTION_CANCEL;
            msg.arg1 = action;
            msg.obj = palt;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
            Message msg = new Message();
            msg.what = MSG_ACTION_COMPLETE;
            msg.arg1 = action;
            msg.obj = plat;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onError(Platform palt, int action, Throwable t) {
            // The error path also prints the stack trace before posting the same kind of message.
            t.printStackTrace();
            Message msg = new Message();
            msg.what = MSG_ACTION_ERROR;
            msg.arg1 = action;
            msg.obj = palt;
            mHandler.sendMessage(msg);
        }

    }

    /**
     * Maps ShareSDK action codes to names for messages; any code not listed, such as 3 or 4, gives
     * "UNKNOWN".
     */
    public static String actionToString(int action) {
        switch (action) {
            case 1: {
                return "ACTION_AUTHORIZING";
            }
            case 2: {
                return "ACTION_GETTING_FRIEND_LIST";
            }
            case 6: {
                return "ACTION_FOLLOWING_USER";
            }
            case 5: {
                return "ACTION_SENDING_DIRECT_MESSAGE";
            }
            case 7: {
                return "ACTION_TIMELINE";
            }
            case 8: {
                return "ACTION_USER_INFOR";
            }
            case 9: {
                return "ACTION_SHARE";
            }
            default: {
                return "UNKNOWN";
            }
        }
    }

    /**
     * Created when the fragment is constructed, so it runs on that thread's looper. Only the three
     * share result codes produce a toast, and any other what value is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ACTION_CANCEL: {
                    Log.d("lk", "分享取消");
                    ToastUtil.showToast("分享取消");
                }
                break;
                case MSG_ACTION_COMPLETE: {
                    Log.d("lk", "分享成功");
                    ToastUtil.showToast("分享成功");
                }
                break;
                case MSG_ACTION_ERROR: {
                    Log.d("lk", "分享失败");
                    ToastUtil.showToast("分享失败");
                }
                break;
            }
        }
    };

    private void showShare(String title, String url, String content) {
        // ShareSDK is initialized on every share, just before the share dialog is built.
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(content);
        // imageUrl是网络图片地址
        oks.setImageUrl(imageurl);

        // 分享链接
        oks.setUrl("www.baidu.com");

        // comment是评论内容
        oks.setComment(content);

        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));

        // siteUrl是网站地址
        oks.setSiteUrl(url);

        // 分享结果回调
        oks.setCallback(new OneKeyShareCallback());

        // 启动分享
        oks.show(getActivity());

    }

    /**
     * Worked example: a width of 1080 px gives offset (1080/4)/3 = 90, so the bar is 180 px wide
     * and 6 px high with a 45 px left margin, centred in the first 270 px tab slot. Integer
     * division drops remainders at both steps.
     */
    private void initIndirector() {

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int whidth = dm.widthPixels;
        offset = (whidth / 4) / 3;

        LinearLayout.LayoutParams indirectorParams = new LinearLayout.LayoutParams(offset * 2, 6);
        indirectorParams.setMargins(offset / 2, 0, 0, 0);// 设置偏移量
        indirectorTxt.setLayoutParams(indirectorParams);


    }

    //dateId	今天：0，昨天：1，近一周：2，近一月：3
    private void getOnlinePage(int dateId) {
        // Recorded before the request is made, so a later refresh reuses this period even if this
        // request fails.
        dateIdother = dateId;
        // A new dialog is created on each call and handed to the response observer along with the
        // request.
        dialog = LoadingDialog.getLoadingDialog(getActivity());
        dialog.show();
        String[] signs = null;
        //封装数据
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            // The period is sent as a string, for example "2" for the last week.
            jsonObject.put("dateid", dateId + "");
            // Signing gives the two strings passed to the service. A null result is turned into an
            // exception so that the catch closes the dialog and skips the request.
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;

        }
        // The call runs on an IO thread and its result comes back on the main thread because
        // onNext writes to views. The subscription is added to the composite so that onDestroy
        // cancels it.
        addSubscription(service.getOnlinePage(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody>(getActivity(), dialog) {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        super.onNext(responseBody);
                        try {
                            // string() consumes the response body, so it can be read only once.
                            String response = responseBody.string();
                            JSONObject json = new JSONObject(response);
                            int total = json.getInt("result");

                            // A result of 0 or less leaves the figures as they were. Keys are read
                            // in order and getString throws on a missing key. For example, a
                            // response without RETAILCURR still updates the sales count and amount
                            // but stops before bills and page views, and the catch logs the
                            // exception.
                            if (total > 0) {
                                String xsamt = json.getString("XSAMT");
                                sellNumTxt.setText(xsamt);
                                String xscurr = json.getString("XSCURR");
                                sellMoneyTxt.setText(xscurr);
                                json.getString("RETAILCURR");
                                String xsnum = json.getString("XSNUM");
                                sellBillsTxt.setText(xsnum);
                                json.getString("XSSKC");
                                String browsenum = json.getString("PAGEVIEW");
                                browseNumTxt.setText(browsenum);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }));

    }

    /**
     * Uses the same signing as getOnlinePage but without a period. The early error path dismisses
     * the dialog field, which is also the one handed to the observer.
     */
    private void getShopInfo() {
        showDialog();
        String[] signs = null;
        //封装数据
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;

        }
        addSubscription(service.getLineHouseInfo(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListBaseCallResponseObserver<ListBaseCall<OnlineShop>>(getActivity(), dialog) {
                    @Override
                    public void onNext(ListBaseCall<OnlineShop> responseBody) {
                        super.onNext(responseBody);
                        // Only the first entry of data is used; an empty list makes get(0) throw
                        // inside onNext.
                        String imageName = responseBody.getData().get(0).getIMAGENAME();
                        // Stored statically on the activity, where code outside this fragment can
                        // read the current shop image name.
                        OnlineMainActivity.onHouseImage = imageName;
                        describeTxt.setText(responseBody.getData().get(0).getREMARK());
                        shopNameTxt.setText(responseBody.getData().get(0).getONHOUSENAME());
                        // A STATETAG of 0 shows the closed-shop icon, and any other value shows
                        // the business icon.
                        if (responseBody.getData().get(0).getSTATETAG() == 0) {
                            img_home_share.setImageDrawable(getResources().getDrawable(R.drawable.ic_closedshop));
                        } else {
                            img_home_share.setImageDrawable(getResources().getDrawable(R.drawable.ic_business));
                        }
                        // Kept in the field so that showShare sends this same image later.
                        imageurl="http://dfs.image-host.example/image/"+imageName;
                        GlideUtil.newInstance().loadeImage2Corner(getActivity(), headImg, imageurl, 0);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                }));
    }


    /**
     * Handles the tabs and shortcuts. The share and QR ids listed here have no case below, so
     * nothing happens here for them; the binder has already called onShow or onErWeiMa for those
     * views.
     */
    @OnClick({R.id.rbtn_home_today, R.id.rbtn_home_yestarday, R.id.rbtn_home_weak, R.id.rbtn_home_mounth, R.id.txt_home_youhuiquan, R.id.txt_home_dapei, R.id.rl_home_order_manager, R.id.rl_home_ware_manager, R.id.rl_home_income_manager, R.id.img_home_share2, R.id.img_home_erweima, R.id.img_common_back_other, R.id.txt_home_notice})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.img_common_back_other:
                getActivity().onBackPressed();
                break;
            case R.id.rbtn_home_today:
                // Each period tab loads its figures and slides the indicator to its slot; the id
                // passed is also the tab's index.
                getOnlinePage(0);
                doAnimation(0);
                break;
            case R.id.rbtn_home_yestarday:
                getOnlinePage(1);
                doAnimation(1);
                break;
            case R.id.rbtn_home_weak:
                getOnlinePage(2);
                doAnimation(2);
                break;
            case R.id.rbtn_home_mounth:
                getOnlinePage(3);
                doAnimation(3);
                break;
            case R.id.txt_home_youhuiquan:
                // The character at index 4 of qxpublic must be a non-zero digit: '0' shows the
                // toast and returns. A non-digit there makes parseInt throw, and a string shorter
                // than five characters makes charAt throw.
                if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(4))) == 0) {
                    ToastUtil.showToast("您没有发放优惠券的权限，请管理员开通！");
                    return;
                }
                intent = new Intent(getActivity(), OnlineCouponManagerActivity.class);
                // Uses request code 1, the same as the switch-shop screen, and onActivityResult
                // tells the two apart only by result code.
                startActivityForResult(intent, 1);
                break;
            case R.id.txt_home_dapei:
                //搭配信息
                if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(4))) == 0) {
                    ToastUtil.showToast("您没有搭配管理的权限，请管理员开通！");
                    return;
                }
                intent = new Intent(getActivity(), OnlineShopManagerMatchActivity.class);
                startActivity(intent);
                break;
            case R.id.txt_home_notice:
                // Notices are guarded by the character at index 7.
                if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(7))) == 0) {
                    ToastUtil.showToast("您没有公告通知的权限，请管理员开通！");
                    return;
                }
                intent = new Intent(getActivity(), OnlineShopMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_home_order_manager:
                // The order screen and the income screen open with no permission check.
                intent = new Intent(getActivity(), OnlineOrderManagerActivity.class);
                startActivity(intent);

                break;
            case R.id.rl_home_ware_manager:
                // Ware management is guarded by the character at index 0.
                if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(0))) == 0) {
                    ToastUtil.showToast("您没有商品管理的权限，请管理员开通！");
                    return;
                }
                intent = new Intent(getActivity(), OnlineWareManageActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_home_income_manager:
                intent = new Intent(getActivity(), OnlineIncomeManagerActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void doAnimation(int index) {
        // Slots are offset*3 apart, about a quarter of the width; with offset 90, going from today
        // (0) to month (3) moves the bar from x 0 to x 810. oldIndex is updated at once so the
        // next animation starts at the slot just chosen, and setFillAfter keeps the bar there
        // because its layout position never changes.
        Animation animation = new TranslateAnimation(oldIndex * (offset * 3), index * (offset * 3), 0, 0);
        oldIndex = index;
        animation.setDuration(300);
        animation.setFillAfter(true);
        indirectorTxt.startAnimation(animation);
    }

    @OnClick(R.id.tv_common_tvbtn)
    void onSwitch() {
        Intent intent = new Intent(getActivity(), OnlineSwitchShopActivity.class);
        // Opened for a result, which onActivityResult handles.
        startActivityForResult(intent, 1);

    }

    /**
     * 返回/刷新处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1002 is the only result code that reloads shop info. Any other code, including a
        // cancelled screen, calls ClearFinish on the host activity, and the request code is not
        // checked.
        if (resultCode == 1002) {//修改店铺信息后刷新
            getShopInfo();
        } else {
            onlineMainActivity.ClearFinish();
        }
    }

    private void rxSubscription() {
        // Listens on RxBus. Events of other types are ignored, and so are states other than 1
        // (shop name) and 2 (description).
        Subscription subscription = RxBus.newInstance().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof UpdateHouseInfoEvent) {
                    UpdateHouseInfoEvent et = (UpdateHouseInfoEvent) event;
                    switch (et.getState()) {
                        case 1:
                            shopNameTxt.setText(et.getInfo());
                            break;
                        case 2:
                            describeTxt.setText(et.getInfo());
                            break;
                    }
                }
            }
        });
        // Added to the composite so the bus listener is dropped in onDestroy together with any
        // pending requests.
        addSubscription(subscription);
    }

    private CompositeSubscription _subscription;

    /**
     * Creates the composite on first use; every request and the bus listener are added through
     * here.
     */
    private void addSubscription(Subscription subscription) {
        if (_subscription == null) {
            _subscription = new CompositeSubscription();
        }
        _subscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (_subscription != null) {
            // Unsubscribes the bus listener and any request still running, so their callbacks no
            // longer reach this fragment.
            _subscription.unsubscribe();
        }
    }

}
