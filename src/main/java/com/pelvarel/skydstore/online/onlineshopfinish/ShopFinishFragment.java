/*
 * Drives a shop-finish screen that shows a name, slogan, icon and notice, a horizontal row of
 * coupon cards, a row of channel checkboxes kept in step with a ViewPager of DisplayFragments, and
 * an open/closed toggle. onCreateView binds the views, reads two permission digits from
 * OnlineMainActivity.qxpublic, subscribes to RxBus and asks ShopFinishFragmentPresenter for shop
 * data. The presenter calls back through showShopInfo, and through showMsg after an open/close
 * upload. Edits happen in activities started for result; onActivityResult then appends a coupon,
 * rebuilds the channels and pages, or sets the notice, according to resultCode. Checkboxes and
 * pager share oldIndex so that exactly one checkbox stays checked.
 */
package com.pelvarel.skydstore.online.onlineshopfinish;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.RxBus;
import com.pelvarel.skydstore.online.RxEvent.UpdateHouseInfoEvent;
import com.pelvarel.skydstore.online.model.ChannelItem;
import com.pelvarel.skydstore.online.model.Coupon;
import com.pelvarel.skydstore.online.model.OnlineShopFinish;
import com.pelvarel.skydstore.online.ui.OnChannelActivity;
import com.pelvarel.skydstore.online.ui.OnlineAddCouponActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.OnlineShopNoticeActivity;
import com.pelvarel.skydstore.online.ui.base.BaseFragment;
import com.pelvarel.skydstore.online.util.GlideUtil;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.widget.PelvaRelLayout;
import com.pelvarel.skydstore.view.FlipImageView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ShopFinishFragment extends BaseFragment implements ShopFinishFragmentView{

    @BindView(R.id.tv_shop_finish_housename)
    TextView houseNameTxt;
    @BindView(R.id.tv_shop_finish_slogan)
    TextView sloganTxt;
    @BindView(R.id.img_shop_finish_icon)
    ImageView shopImg;

    @BindView(R.id.tv_shop_finish_add_notice)
    TextView addNoticeTxt;
    @BindView(R.id.tv_shop_finish_notice)
    TextView noticeTxt;
    @BindView(R.id.ly_shopfinish_notice)
    LinearLayout noticeLayout;

    @BindView(R.id.tv_add)
    TextView addTxt;

    @BindView(R.id.hzsv_shop_finish_coupon)
    HorizontalScrollView couponHZSV;
    @BindView(R.id.ly_shop_finish_coupon)
    LinearLayout couponLayout;
    @BindView(R.id.tv_shop_finish_add_coupon)
    TextView addCouponTxt;
    @BindView(R.id.ly_shop_finish_display)
    LinearLayout displayLayout;

    @BindView(R.id.viewpager_info)
    ViewPager infoViewPager;

    @BindView(R.id.img_btn_preview)
    ImageButton previewBtn;

    @BindView(R.id.llom3)
    LinearLayout llom3;
    @BindView(R.id.tv_common_title_other)
    TextView showTitle;
    @BindView(R.id.txt_cancel_preview)
    TextView cancelPreviewTxt;
    @BindView(R.id.img_state_check2)
    FlipImageView issueBtn;
    @BindView(R.id.view_addcoupon)
    View addCouponView;
    @BindView(R.id.rl_shop_finish_notice)
    RelativeLayout addNotice;

    @BindView(R.id.flyanglayout)
    PelvaRelLayout pelvaRelLayout;

    @BindView(R.id.top_view)
    LinearLayout topView;

    /**
     * Set only in showShopInfo; issue and showMsg dereference it, so both depend on the shop info
     * having arrived first.
     */
    private OnlineShopFinish shopFinish;
    private List<Coupon> couponsList = new ArrayList<>();
    private List<ChannelItem> channelItemsList = new ArrayList<>();
    /**
     * Index i holds the checkbox for channel i, which is also page i of infoViewPager.
     */
    private List<CheckBox> cbxLists = new ArrayList<>();
    /**
     * Position of the currently checked channel checkbox; it starts at 0 because initDisplayLayout
     * always checks the first channel.
     */
    private int oldIndex = 0;
    /**
     * Set to 1 by canclePreview (edit controls shown) and to 0 by preview; new DisplayFragments
     * receive it in initViewPager, and existing ones get it through changePreviewState.
     */
    private int previewState = 1;

    private ShopFinishFragmentPresenter shopFinishFragmentPresenter;
    private DisplayViewPagerAdapter displayViewPagerAdapter;
    private Intent intent;

    private OnlineMainActivity onlineMainActivity;

    /**
     * Digit at index 5 of qxpublic; zero makes issue show a toast instead of offering to open or
     * close the shop.
     */
    private int sixnumber;
    /**
     * Digit at index 3 of qxpublic; zero hides the coupon-adding view and the preview button in
     * onCreateView.
     */
    private int threenumber;

    public static ShopFinishFragment newInstance() {
        ShopFinishFragment f = new ShopFinishFragment();
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_online_shop_finish, container, false);
        ButterKnife.bind(this, view);
        // Requires qxpublic to have at least six characters, with digits at indexes 3 and 5;
        // otherwise charAt or parseInt throws here and the view is never returned.
        sixnumber= Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(5)));
        threenumber=Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(3)));
        GlideUtil.newInstance().loadeImage2Corner(getActivity(), shopImg,
                "http://dfs.shophost.example/image/" + OnlineMainActivity.onHouseImage, 0);
        // The cast requires the host activity to be an OnlineMainActivity; issue later calls
        // ClearImagefromShop on it.
        onlineMainActivity = (OnlineMainActivity) getActivity();
        // The bus subscription is registered before the shop request so that update events are
        // handled from the start.
        rxSubscription();
        shopFinishFragmentPresenter = new ShopFinishFragmentPresenter(getActivity(), service);
        shopFinishFragmentPresenter.attachView(this);
        // showDialog is called before the request, and the inherited dialog field is handed to the
        // presenter along with it.
        showDialog();
        shopFinishFragmentPresenter.getShopInfo(dialog);
        if (threenumber==0){
            addCouponView.setVisibility(View.GONE);
            previewBtn.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * 取消预览
     */
    @OnClick(R.id.txt_cancel_preview)
    void canclePreview() {
        // Reverses preview() step for step, restoring the title, the edit controls and the notice
        // click, then pushes state 1 down to the pages.
        cancelPreviewTxt.setVisibility(View.GONE);
        showTitle.setText("店铺装修");
        llom3.setVisibility(View.VISIBLE);
        previewBtn.setVisibility(View.VISIBLE);
        addCouponView.setVisibility(View.VISIBLE);
        addTxt.setVisibility(View.VISIBLE);
        addNotice.setClickable(true);
        previewState = 1;
        // changePreviewState reads displayViewPagerAdapter, so this needs initViewPager to have
        // run, which happens in showShopInfo.
        changePreviewState(previewState);
    }


    /**
     * 预览
     */
    @OnClick(R.id.img_btn_preview)
    void preview() {
        cancelPreviewTxt.setVisibility(View.VISIBLE);
        showTitle.setText("预览店铺装修");
        llom3.setVisibility(View.GONE);
        previewBtn.setVisibility(View.GONE);
        addCouponView.setVisibility(View.GONE);
        addTxt.setVisibility(View.GONE);
        // Disabling the click on addNotice stops the notice editor from opening while in preview.
        addNotice.setClickable(false);
        previewState = 0;
        changePreviewState(previewState);
    }

    /**
     * 开店/闭店
     */
    @OnClick(R.id.img_state_check2)
    void issue() {
        // With a zero digit the user only gets a toast, whatever STATETAG is.
        if(sixnumber==0){
            if (shopFinish.getSTATETAG() == 0) {
                ToastUtil.showToast("无此权限，请管理员开通！");
            } else {
                ToastUtil.showToast("无此权限，请管理员开通！");
            }
        }else{
            // STATETAG 0 prompts to open and uploads 1; any other value prompts to close and
            // uploads 0. The outcome comes back through showMsg.
            if (shopFinish.getSTATETAG() == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("当前店铺闭店中，是否营业?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDialog();
                        // The listener's own parameter is also called dialog, so the qualified
                        // ShopFinishFragment.this.dialog is needed to reach the fragment's
                        // inherited field.
                        shopFinishFragmentPresenter.upLoadShop(ShopFinishFragment.this.dialog, 1);

                        onlineMainActivity.ClearImagefromShop();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining only dismisses the prompt; nothing is uploaded and the icon is
                        // left as it is.
                        dialog.cancel();
                    }
                });
                builder.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("当前店铺营业中，是否闭店?");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDialog();
                        shopFinishFragmentPresenter.upLoadShop(ShopFinishFragment.this.dialog, 0);

                        onlineMainActivity.ClearImagefromShop();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        }


    }

    /**
     * 注册订阅者
     */
    private void rxSubscription() {
        // Receives every object posted on the bus but reacts only to UpdateHouseInfoEvent: state 1
        // sets the name, 2 the slogan and 4 the notice text. Other states, such as 3, are ignored.
        Subscription subscription = RxBus.newInstance().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                if (event instanceof UpdateHouseInfoEvent) {
                    UpdateHouseInfoEvent et = (UpdateHouseInfoEvent) event;
                    switch (et.getState()) {
                        case 1:
                            houseNameTxt.setText(et.getInfo());
                            break;
                        case 2:
                            sloganTxt.setText(et.getInfo());
                            break;
                        case 4:
                            noticeTxt.setText(et.getInfo());
                            break;
                    }
                }
            }
        });
        // Stored so that onDestroy can unsubscribe; otherwise bus events would keep writing to
        // this fragment's views after it is destroyed.
        addSubscription(subscription);
    }


    /**
     * Created lazily by addSubscription on first use; it stays null if nothing was ever
     * subscribed.
     */
    private CompositeSubscription _subscription;

    private void addSubscription(Subscription s) {
        if (this._subscription == null) {
            this._subscription = new CompositeSubscription();
        }
        this._subscription.add(s);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView ran rxSubscription.
        if (this._subscription != null) {
            this._subscription.unsubscribe();
        }
    }

    @OnClick({R.id.rl_shop_finish_notice, R.id.view_addcoupon, R.id.tv_add,R.id.tv_shop_finish_add_coupon})
    void click(View view) {
        switch (view.getId()) {
            case R.id.view_addcoupon:
            case R.id.tv_shop_finish_add_coupon:
                // Re-reads digit 3 of qxpublic at click time instead of using threenumber, so a
                // later change to qxpublic takes effect here.
                if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(3))) == 0) {
                    ToastUtil.showToast("您没有添加优惠券的权限!");
                } else {
                    intent = new Intent(getActivity(), OnlineAddCouponActivity.class);
                    intent.putExtra("pagetag", 555);
                    // All three editors use request code 1; onActivityResult tells the results
                    // apart by resultCode instead.
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.rl_shop_finish_notice:
                intent = new Intent(getActivity(), OnlineShopNoticeActivity.class);
                // Passes the notice currently shown so that the editor starts from it.
                intent.putExtra("NOTICE",noticeTxt.getText());
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_add:
                intent = new Intent(getActivity(), OnChannelActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, not requestCode, so any editor may return any of the three
        // kinds of result. Each handled case reads its extra from data without a null check.
        switch (resultCode) {
            //活动
            case OnlineMainActivity.__COUPONCODE:
                Coupon coupon = (Coupon) data.getSerializableExtra(OnlineMainActivity.__COUPON);
                initCouponLayout(coupon);
                break;
            case OnlineMainActivity.__CHANNELCODE:
                // Rebuilding clears the old checkbox views and the list and resets oldIndex to 0
                // before initDisplayLayout, so that indexes restart at 0 and match the first
                // channel, which it checks.
                channelItemsList = (List<ChannelItem>) data.getSerializableExtra("channel");
                displayLayout.removeAllViews();
                cbxLists.clear();
                oldIndex = 0;
                initDisplayLayout(channelItemsList);
                initViewPager();
                break;
            case OnlineMainActivity.__NOTICECODE:
                String notice =  data.getStringExtra(OnlineMainActivity.__NOTICE);
                initNotice(notice);
                break;
        }
    }

    /**
     * 初始化优惠券布局
     * @param coupon
     */
    private void initCouponLayout(Coupon coupon) {
        // The first coupon swaps the add prompt for the scroller; on later calls both are already
        // switched and the checks do nothing.
        if (addCouponTxt.getVisibility() == View.VISIBLE)
            addCouponTxt.setVisibility(View.GONE);
        if (couponHZSV.getVisibility() == View.GONE)
            couponHZSV.setVisibility(View.VISIBLE);
        View couponItemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_shop_finish_coupon, null);
        //优惠金额
        TextView moneyTxt = (TextView) couponItemView.findViewById(R.id.tv_item_coupon_money);
        moneyTxt.setText(coupon.getMoney());
        //满钱才可使用
        TextView limitMoneyTxt = (TextView) couponItemView.findViewById(R.id.tv_item_coupon_limitmoney);
        limitMoneyTxt.setText("满" + coupon.getLimitMoney() + "使用");

        LinearLayout.LayoutParams couponLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // A LayoutParams margin is in pixels, so the gap between cards is 34 px on every screen
        // density.
        couponLP.rightMargin = 34;

        couponItemView.setLayoutParams(couponLP);
        couponLayout.addView(couponItemView);

        //布局加入View后更新FlYangLayout距离 x 的长度
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        //获取View的高度
        topView.measure(w, h);
        // Measured with UNSPECIFIED specs after the card is added, so the header's natural height
        // includes it; PelvaRelLayout takes this as its distance to the ViewPager.
        int height = topView.getMeasuredHeight();
        pelvaRelLayout.setDistanceFromViewPagerToX(height);
    }

    /**
     * 初始化频道(栏目)控制界面
     * @param channelItemsList 频道列表
     */
    private void initDisplayLayout(List<ChannelItem> channelItemsList) {
        // Marks the first channel selected (1) and every other channel 0, so exactly one checkbox
        // starts checked, matching oldIndex 0.
        for (int i = 0; i < channelItemsList.size(); i++) {
            ChannelItem channelItem = channelItemsList.get(i);
            if (i == 0)
                channelItem.setSelected(1);
            else channelItem.setSelected(0);
            View groupItemView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_online_shop_finish_group_item, null);
            final CheckBox displayCBX = (CheckBox) groupItemView.findViewById(R.id.cbx_shop_finish_displayname);
            displayCBX.setText(channelItem.getName());
            final ImageView indirectorImg = (ImageView) groupItemView.findViewById(R.id.img_indirector);
            // Attached before setChecked so that checking the first item fires the listener and
            // shows its indicator image.
            displayCBX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b)
                        indirectorImg.setVisibility(View.VISIBLE);
                    else indirectorImg.setVisibility(View.GONE);
                }
            });
            if (channelItem.getSelected() == 1)
                displayCBX.setChecked(true);
            displayLayout.addView(groupItemView);
            displayLayout.setDrawingCacheEnabled(true);
            // MyClick captures i so that a tap can move the pager to the page for this channel.
            displayCBX.setOnClickListener(new MyClick(i));
            // add(i, ...) appends, because the list is empty when the loop starts and grows by one
            // each pass, so i always equals its size.
            cbxLists.add(i, displayCBX);
        }
    }

    @Override
    public void showMsg(int result,int fblj) {
        // fblj 1 (opened) sets STATETAG 1 and fblj 0 (closed) sets 0; other values leave it. The
        // icon flips only when result is 1.
        if(fblj==1){
            shopFinish.setSTATETAG(1);
        }else if(fblj==0){
            shopFinish.setSTATETAG(0);
        }
        if (result == 1) {
            issueBtn.toggleFlip();
        }
    }

    @Override
    public void showShopInfo(OnlineShopFinish onlineShopFinish) {
        // Stored first because issue and showMsg read STATETAG from this object.
        shopFinish = onlineShopFinish;
        houseNameTxt.setText(onlineShopFinish.getONHOUSENAME());
        sloganTxt.setText(onlineShopFinish.getREMARK());
        Log.e("msg",onlineShopFinish.getSTATETAG()+"...");
        // For STATETAG 0 the front drawable is ic_closedshop and the flipped one is ic_business;
        // otherwise they are swapped. toggleFlip in showMsg then switches to the other icon.
        if (onlineShopFinish.getSTATETAG() == 0) {
            //闭店大小图标
            issueBtn.setFlippedDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_business));
            issueBtn.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_closedshop));
        }else{
            //营业大小图标
            issueBtn.setFlippedDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_closedshop));
            issueBtn.setDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.ic_business));
        }
        initNotice(onlineShopFinish.getNOTICE());
        // initDisplayLayout fills cbxLists before initViewPager runs, which matters because
        // onPageSelected indexes into cbxLists.
        initDisplayLayout(onlineShopFinish.getDisplaylist());
        // channelItemsList is assigned here because initViewPager builds its pages from this
        // field, not from a parameter.
        channelItemsList = onlineShopFinish.getDisplaylist();
        couponsList = onlineShopFinish.getCouponlist();
        // An empty coupon list adds no cards and leaves the add prompt visible.
        for (int i = 0; i < couponsList.size(); i++) {
            initCouponLayout(couponsList.get(i));
        }
        initViewPager();
    }

    private void initNotice(String notice) {
        // An empty notice changes nothing, so the add prompt stays visible.
        if (!"".equals(notice)) {
            if (addNoticeTxt.getVisibility() == View.VISIBLE)
                addNoticeTxt.setVisibility(View.GONE);
            if (noticeLayout.getVisibility() == View.GONE)
                noticeLayout.setVisibility(View.VISIBLE);
            noticeTxt.setText(notice);
        }
    }

    /**
     * 图标状态盘点
     * @param position 点击的位置
     * @return
     */
    private boolean cbxStateChange(int position) {
        // Worked example: with oldIndex 0 and position 2, box 2 is checked, box 0 is unchecked,
        // oldIndex becomes 2 and the method returns true. Calling it again with 2 changes nothing
        // and returns false.
        boolean flag = false;
        if (position != oldIndex) {
            cbxLists.get(position).setChecked(true);
            cbxLists.get(oldIndex).setChecked(false);
            oldIndex = position;
            flag = true;
        }
        return flag;
    }

    /**
     * 初始化ViewPager
     * 并为其设置监听
     */
    private void initViewPager() {
        // A new adapter is built on every call. Each DisplayFragment receives the channel id as a
        // string, the current previewState and the channel name.
        displayViewPagerAdapter = new DisplayViewPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < channelItemsList.size(); i++) {
            displayViewPagerAdapter.addFragment(DisplayFragment.newInstance(
                    channelItemsList.get(i).getId() + "",
                    previewState, channelItemsList.get(i).getName()));
        }
        infoViewPager.setAdapter(displayViewPagerAdapter);
        infoViewPager.setCurrentItem(0);
        // Keeps two pages on each side of the current page alive when it is off screen.
        infoViewPager.setOffscreenPageLimit(2);
        infoViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //改变由于页面切换后的图标状态
                if (cbxStateChange(position)) {
                    infoViewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //改变预览状态
    private void changePreviewState(int previewState) {
        // Casts each adapter item to DisplayFragment and loops over getCount, so every page built
        // in initViewPager gets the new state.
        for (int i = 0; i < displayViewPagerAdapter.getCount(); i++) {
            ((DisplayFragment) displayViewPagerAdapter.getItem(i)).setPreviewState(previewState);
        }
    }

    /**
     * A CheckBox toggles itself before its click listener runs. A tap on another channel checks
     * that box, unchecks the old one and moves the pager. A tap on the current channel has already
     * unchecked its box, so the else branch checks it again.
     */
    public class MyClick implements View.OnClickListener {
        private int index;

        public MyClick(int position) {
            this.index = position;
        }

        @Override
        public void onClick(View view) {
            if (cbxStateChange(index))
                infoViewPager.setCurrentItem(index);
            else cbxLists.get(index).setChecked(true);
        }

    }
}
