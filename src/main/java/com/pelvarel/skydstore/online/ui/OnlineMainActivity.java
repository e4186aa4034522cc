/*
 * Hosts the online store's four tabs as fragments sharing one container, and keeps session data in
 * static fields that other screens read, such as onHouseId used by OnlineModiGroupActivity.
 * onCreate copies account values from MainActivity, recovers any fragments the FragmentManager
 * restored, requests manifest permissions, reads the seventh permission character and shows tab 0.
 * Tab switches go through setTabSelect, which hides every existing fragment and then adds or shows
 * the chosen one in a single transaction. onActivityResult and the Clear methods remove fragments
 * and null their fields, so the next visit to that tab builds a new instance.
 */
package com.pelvarel.skydstore.online.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.application.MyApplication;
import com.pelvarel.skydstore.online.huanxin.ComFragment;
import com.pelvarel.skydstore.online.onlineshopfinish.ShopFinishFragment;
import com.pelvarel.skydstore.online.runtimepermissions.PermissionsManager;
import com.pelvarel.skydstore.online.runtimepermissions.PermissionsResultAction;
import com.pelvarel.skydstore.online.ui.fragment.HomeFragment;
import com.pelvarel.skydstore.online.ui.fragment.ShopesCenterFragment;

public class OnlineMainActivity extends FragmentActivity {
    public static final String __CHANNELLIST = "channel";
    public static final String __SHOPLIST = "SHOPLIST";
    public static final String __WARE = "WARE";
    public static final String __DESCRIBE = "DESCRIBE"; //描述
    public static final String __NOTICE = "NOTICE"; //公告
    public static final String __COUPON = "COUPON"; //优惠券
    public static final String __ROOTLIST = "ROOTLIST";
    public static final String __TYPELIST = "TYPELIST";
    public static final String __DSPID = "DSPID";

    /**
     * Static, so the value lasts only as long as the process; onSaveInstanceState also stores it
     * so onCreate can restore it after the process has been recreated.
     */
    public static String qxpublic; //权限
    public static String accid;
    public static String epid;
    public static String epname;
    public static String accname;
    public static String glevelid;

    /**
     * Six consecutive int constants, 200 through 205, written in hex.
     */
    public static final int __DESCRIBECODE = 0x00c8;
    public static final int __NOTICECODE = 0x00c9;
    public static final int __SHOPMANAGECODE = 0x00ca;
    public static final int __COUPONCODE = 0x00cb;
    public static final int __ADDWARECODE = 0x00cc; //添加商品
    public static final int __CHANNELCODE = 0x00cd; //栏目

    @BindView(R.id.rlayout_fragment)
    RelativeLayout fragmentLayout;

    private HomeFragment homeFragment;
    private ShopesCenterFragment shopesCenterFragment;
    private ShopFinishFragment shopFinishFragment;
    private ComFragment comFragment;

    private FragmentManager fragmentManager;

    private RadioButton rbtn_home, rbtn_com;

    /**
     * Filled in onCreate from qxpublic.charAt(6).
     */
    private int sevennumber; //第七位权限

    public static String onHouseName,onHouseId,onHouseImage;
    public static String onHouseState = "onhouseid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlinemain);
        MyApplication.listActivity.add(this);
        ButterKnife.bind(this);

        accid = MainActivity.accid;
        epid= MainActivity.epid;
        epname= MainActivity.epname;
        accname= MainActivity.accname;

        // Looked up by hand because the binder only attaches a click listener to this button and
        // does not assign it to a field.
        rbtn_com = (RadioButton) this.findViewById(R.id.rbtn_com);

        fragmentManager = this.getSupportFragmentManager();
        // After a recreation the FragmentManager restores previously added fragments; finding them
        // by the same tags setTabSelect uses puts them back in the fields, so setTabSelect shows
        // them instead of adding duplicates.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
        comFragment = (ComFragment) fragmentManager.findFragmentByTag("com");
        shopFinishFragment = (ShopFinishFragment) fragmentManager.findFragmentByTag("shopfinish");
        shopesCenterFragment = (ShopesCenterFragment) fragmentManager.findFragmentByTag("pcenter");

        // Android M
        requestPermissions();

        // Saved state is consulted only when the static value is gone, for example after the
        // process was restarted.
        if (qxpublic == null && savedInstanceState != null) {
            qxpublic = savedInstanceState.getString("qxpublic");
        }
        // Requires qxpublic to be non-null with at least seven characters; the seventh, at index
        // 6, must be a digit, so a '3' there gives sevennumber 3, while a non-digit makes parseInt
        // throw NumberFormatException.
        sevennumber = Integer.parseInt(String.valueOf(qxpublic.charAt(6)));

        // 默认显示第一页
        setTabSelect(0);

        setLister();
    }

    public void setLister(){}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; without it qxpublic would be lost whenever the
        // process is recreated.
        outState.putString("qxpublic", qxpublic);
    }

    @OnClick({R.id.rbtn_home, R.id.rbtn_com, R.id.rbtn_shopfinish, R.id.rbtn_pcenter})
    void onClick(View v) {
        // Ids other than the four tab buttons fall through and leave the current tab unchanged.
        switch (v.getId()) {
            case R.id.rbtn_home:
                setTabSelect(0);
                break;
            case R.id.rbtn_com:
                setTabSelect(1);
                break;
            case R.id.rbtn_shopfinish:
                setTabSelect(2);
                break;
            case R.id.rbtn_pcenter:
                setTabSelect(3);
                break;
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示首页，1表示消息，2表示店铺，3表示个人中心。
     */
    private void setTabSelect(int index) {
        // Hiding the old tab and showing the new one are applied together, so only one fragment is
        // visible at a time.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // 隐藏所有的fragment
        hideAllFragment(transaction);

        switch (index) {
            case 0:
                // A null field means the fragment was never created or was removed, so a new one
                // is added under the tag onCreate searches for; the tag strings must stay in step
                // with those lookups.
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance();
                    transaction.add(R.id.rlayout_fragment, homeFragment, "home");
                } else {
                    transaction.show(homeFragment);
                }
                break;

            case 1:
                if (comFragment == null) {
                    comFragment = ComFragment.newInstance();
                    transaction.add(R.id.rlayout_fragment, comFragment, "com");
                } else {
                    transaction.show(comFragment);
                }
                break;

            case 2:
                if (shopFinishFragment == null) {
                    shopFinishFragment = ShopFinishFragment.newInstance();
                    transaction.add(R.id.rlayout_fragment, shopFinishFragment, "shopfinish");
                } else {
                    transaction.show(shopFinishFragment);
                }
                break;

            case 3:
                if (shopesCenterFragment == null) {
                    shopesCenterFragment = ShopesCenterFragment.newInstance();
                    transaction.add(R.id.rlayout_fragment, shopesCenterFragment, "pcenter");
                } else {
                    transaction.show(shopesCenterFragment);
                }
                break;

            // An index outside 0 to 3 still commits, leaving every fragment hidden.
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        // Each check skips tabs that have no fragment yet.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }

        if (comFragment != null) {
            transaction.hide(comFragment);
        }
        if (shopFinishFragment != null) {
            transaction.hide(shopFinishFragment);
        }
        if (shopesCenterFragment != null) {
            transaction.hide(shopesCenterFragment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying code 1002 drops both shop-related fragments, whatever the
        // requestCode, so each of those tabs is built again on its next visit.
        if (resultCode==1002) {
            if (shopFinishFragment != null) {
                removeFragment(shopFinishFragment);
                // Nulling the field is what makes setTabSelect create a new instance; otherwise it
                // would call show on a fragment that is no longer added.
                shopFinishFragment = null;
            }

            if (shopesCenterFragment != null) {
                removeFragment(shopesCenterFragment);
                shopesCenterFragment = null;
            }

        }
    }

    /**
     * 主动销毁内存
     */
    public void ClearFinish(){
        // If the removed fragment is the visible tab, the container stays empty until a tab is
        // chosen again.
        if (shopFinishFragment != null) {
            removeFragment(shopFinishFragment);
            shopFinishFragment = null;
        }
    }

    public void ClearImagefromShop(){
        // Same removal for the home tab only; ClearImage below removes both the home and
        // shopfinish fragments.
        if(homeFragment!=null){
            removeFragment(homeFragment);
            homeFragment = null;
        }
    }


    /**
     * 主动销毁 Clear image
     */
    public void ClearImage(){
        if(homeFragment!=null){
            removeFragment(homeFragment);
            homeFragment = null;
        }
        if (shopFinishFragment != null) {
            removeFragment(shopFinishFragment);
            shopFinishFragment = null;
        }
    }

    /**
     * Takes a tab's fragment off the screen; the next visit of its tab builds a new one.
     */
    private void removeFragment(android.support.v4.app.Fragment fragment) {
        // commitAllowingStateLoss lets the removal go through even after state has been saved, for
        // example when onActivityResult arrives before the activity resumes; the change can then
        // be lost if the activity is recreated.
        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    //--------------android 6.0--------------------//

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to the PermissionsManager singleton so it can report them to the
        // callback registered in requestPermissions.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @TargetApi(23)
    private void requestPermissions() {
        // Both callbacks are empty, so granting or denying a permission changes nothing on this
        // screen.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }
}
