/*
 * Shows two pages in a ViewPager, NoticeFragment at index 0 and MessageFragment at index 1. The
 * user switches pages with two tab buttons or by swiping, and a sliding bar under the tabs marks
 * the current page. Every page change runs through onPageSelected, which checks the matching tab,
 * slides the bar and records the page in oldIndex. The add button reads oldIndex to choose which
 * add screen to open. The latest instance is kept in a static field for getInstance.
 */
package com.pelvarel.skydstore.online.onlineshopnotice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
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
import com.pelvarel.skydstore.online.onlineshopfinish.DisplayViewPagerAdapter;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.OnlineUtil;

import java.util.List;

public class OnlineShopMessageActivity extends BaseActivity {
    @BindView(R.id.txt_indicator)
    TextView indicatorTxt;
    @BindView(R.id.vp_notice)
    ViewPager noticeVP;
    @BindViews({R.id.cbx_tongzhi, R.id.cbx_gonggao})
    List<RadioButton> rbtnList;
    /**
     * Looked up by hand in onCreate; its click is handled through the onAdd binding.
     */
    private ImageButton add_Btn;
    /**
     * Holds the most recently created instance. It is set in onCreate and cleared in onDestroy
     * when it still points to this activity.
     */
    private static OnlineShopMessageActivity instance;
    /**
     * Index of the page the bar sits under. Only doAnimation updates it, and onAdd uses it to pick
     * its target.
     */
    private int oldIndex = 0;
    private int pagevalue=0;

    private DisplayViewPagerAdapter displayViewPagerAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_shopnotice);
        ButterKnife.bind(this);
        instance = this;
        // The starting page comes from the pagevalue extra, 0 when the extra is absent.
        pagevalue=getIntent().getIntExtra("pagevalue",0);
        add_Btn = (ImageButton) findViewById(R.id.img_btn_add);
        initIndicator();
        initViewPager();
        // Called after the adapter and listener are in place, so a nonzero start fires
        // onPageSelected, which moves the bar and checks the tab.
        noticeVP.setCurrentItem(pagevalue);
        // A limit of 2 keeps both fragments alive while off screen.
        noticeVP.setOffscreenPageLimit(2);
    }

    @OnClick(R.id.img_common_back_other)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.img_btn_add)
    void onAdd() {
        // Any other index opens nothing.
        if (oldIndex == 0) {
            /**
             * 跳转到添加店铺消息
             */
            Intent intent = new Intent(this, OnlineAddShopMessageActivity.class);
            startActivity(intent);
        } else if (oldIndex == 1) {
            /**
             * 跳转到添加会员消息
             */
            Intent intent=new Intent(OnlineShopMessageActivity.this,OnlineAddVipMessageActivity.class);
            startActivity(intent);
        }
    }

    public static OnlineShopMessageActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points here, so destroying an older copy does not wipe a
        // newer one set in onCreate.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.cbx_gonggao)
    void onGonggao() {
        noticeVP.setCurrentItem(1);
    }

    @OnClick(R.id.cbx_tongzhi)
    void onTongzhi() {
        noticeVP.setCurrentItem(0);
    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        int width = OnlineUtil.getScreenWidth(this);
        // The bar is a quarter of the screen wide and 6 px tall, inset by an eighth; on a 1080 px
        // screen it is 270 wide starting at 135, centred in the left half.
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(width / 4, 6);
        linearLayout.setMargins(width / 4 / 2, 0, 0, 0);
        indicatorTxt.setLayoutParams(linearLayout);
    }

    /**
     * 实现指示器动画
     *
     * @param toIndex 目标页下标
     */
    private void doAnimation(int toIndex) {
        // Each step is half the screen: with 1080 px, 1080 / 4 * 2 = 540, so moving from page 0 to
        // 1 slides the bar from 0 to 540 and centres it in the right half. The quarter is rounded
        // down first, so 1081 also gives 540.
        int distance = OnlineUtil.getScreenWidth(this) / 4 * 2;
        Animation animation = new TranslateAnimation(oldIndex * distance, toIndex * distance, 0, 0);
        // oldIndex is updated as soon as the animation is created, so the next move starts from
        // this target.
        oldIndex = toIndex;
        animation.setDuration(100);
        // Fill-after keeps the bar at its end position instead of snapping back.
        animation.setFillAfter(true);
        indicatorTxt.startAnimation(animation);
    }

    /**
     * init view pager
     */
    private void initViewPager() {
        displayViewPagerAdapter = new DisplayViewPagerAdapter(getSupportFragmentManager());
        displayViewPagerAdapter.addFragment(NoticeFragment.newInstance());
        displayViewPagerAdapter.addFragment(MessageFragment.newInstance());
        noticeVP.setAdapter(displayViewPagerAdapter);

        noticeVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                noticeVP.setCurrentItem(position);
                // The rbtnList index matches the page index (0 tongzhi, 1 gonggao), so swiping
                // also checks the right tab.
                rbtnList.get(position).setChecked(true);
                doAnimation(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
