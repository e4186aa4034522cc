/*
 * Shows three coupon pages in a ViewPager. The user switches pages by swiping or by tapping one of
 * three radio buttons, and a thin marker bar slides under the active button. onCreate sizes the
 * marker before building the pager, because every move uses offset. Page index, radio list index
 * and marker position all share the order 0..2, and oldIndex records where the marker sits.
 * Leaving reports result code 21, and a coupon returned from the add screen is passed on to the
 * can-get page.
 */
package com.pelvarel.skydstore.online.onlinecouponmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.Coupon;
import com.pelvarel.skydstore.online.onlineshopfinish.DisplayViewPagerAdapter;
import com.pelvarel.skydstore.online.ui.OnlineAddCouponActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.OnlineUtil;

import java.util.List;

public class OnlineCouponManagerActivity extends BaseActivity {

    @BindView(R.id.info_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.txt_under_marker)
    TextView underMarkTxt;
    @BindViews({R.id.rbtn_canget, R.id.rbtn_record, R.id.rbtn_overdue})
    List<RadioButton> radioButtonList;

    private FragmentManager fragmentManager;
    private DisplayViewPagerAdapter displayViewPagerAdapter;

    private int offset;// 相邻两个radioButton间距
    private int oldIndex = 0;// 记录上一次切换时页卡的index
    private ImageButton Btn_add;
    private int fourdnumber;//查看权限
    public static final String EXTRA_ADD_COUPON = "extra_coupon";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_manager);
        ButterKnife.bind(this);
        // Requires qxpublic to have at least four characters with a digit at index 3, or parsing
        // throws. Only the digit 0 hides the add button.
        fourdnumber = Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(3)));
        Btn_add = (ImageButton) findViewById(R.id.img_common_add_other);
        if (fourdnumber==0){
            Btn_add.setVisibility(View.GONE);
        }

        initUnderMark();
        initViewPager();
    }

    private void initViewPager() {
        fragmentManager = getSupportFragmentManager();
        displayViewPagerAdapter = new DisplayViewPagerAdapter(fragmentManager);

        displayViewPagerAdapter.addFragment(CouponCanGetFragment.newInstance());
        displayViewPagerAdapter.addFragment(CouponMangerFragment.newInstance());
        displayViewPagerAdapter.addFragment(CouponOverReduFragment.newInstance());
        mViewPager.setAdapter(displayViewPagerAdapter);
        mViewPager.setCurrentItem(0);
        // With three pages, a limit of 2 keeps both other pages loaded from any current page.
        mViewPager.setOffscreenPageLimit(2);// 预加载
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mViewPager.setCurrentItem(position);
                // Keeps the radio buttons in step with swipes. position indexes radioButtonList,
                // so that list's order must match the order the fragments are added above.
                radioButtonList.get(position).setChecked(true);
                doAnimation(position);
                oldIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.img_common_back_other)
    void onBack() {
        Intent intent = new Intent(this, OnlineMainActivity.class);
        // Reports code 21 with an intent that carries no extras. The back-key path below reports
        // the same code.
        setResult(21, intent);//刷新
        finish();
    }

    //点击系统回退按钮刷新本页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, OnlineMainActivity.class);
            intent.putExtra("aa", "11");
            setResult(21, intent);//刷新
            // The result is set before onBackPressed because the activity finishes there, and the
            // caller gets whatever result was set by then. Returning true marks the back key as
            // handled.
            onBackPressed();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @OnClick(R.id.img_common_add_other)
    void onAdd() {
        Intent intent = new Intent(this, OnlineAddCouponActivity.class);
        intent.putExtra(EXTRA_ADD_COUPON, 10);
        // Request code 1. onActivityResult matches the reply only on its result code.
        startActivityForResult(intent, 1);//  10代刷新
    }

    @OnClick(R.id.rbtn_canget)
    void onCanget() {
        // Moves the pager, then the marker. If the page listener has already moved the marker to
        // this index, this doAnimation call returns at once.
        mViewPager.setCurrentItem(0);
        doAnimation(0);
    }

    @OnClick(R.id.rbtn_record)
    void onRecoed() {
        mViewPager.setCurrentItem(1);
        doAnimation(1);
    }

    @OnClick(R.id.rbtn_overdue)
    void onOverdue() {
        mViewPager.setCurrentItem(2);
        doAnimation(2);
    }

    private void initUnderMark() {
        int screenWidth = OnlineUtil.getScreenWidth(this);

        // Example: a 1080-pixel screen gives tabs 360 wide and offset 180. The marker is 180 wide
        // and 6 high, and a left margin of 90 centres it under the first tab (90 to 270).
        offset = (screenWidth / 3) / 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(offset, 6);
        params.setMargins(offset / 2, 0, 0, 0);
        underMarkTxt.setLayoutParams(params);
    }

    private void doAnimation(int index) {
        // Returns early when the marker is already at index. This also stops a second animation
        // when both the page listener and a radio handler ask for the same index.
        if (index == oldIndex) {
            return;
        }
        // Moves one tab width (2 * offset) per index step. With offset 180, going from 0 to 2
        // moves x from 0 to 720.
        TranslateAnimation animation = new TranslateAnimation(oldIndex * 2 * offset, index * 2 * offset, 0, 0);
        oldIndex = index;
        animation.setDuration(400);
        // fillAfter keeps the marker at its end position, since its layout margin stays at the
        // first tab. The next animation then starts from oldIndex * 2 * offset.
        animation.setFillAfter(true);
        underMarkTxt.setAnimation(animation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == OnlineMainActivity.__COUPONCODE) {
            // requestCode is not checked, so any child that returns __COUPONCODE reaches this
            // branch. data must then be non-null and hold a Coupon under __COUPON.
            Coupon coupon = (Coupon) data.getSerializableExtra(OnlineMainActivity.__COUPON);
            //获取到CouponCanGetFragment
            CouponCanGetFragment.newInstance().setCoupon(coupon);
        }
    }
}
