/*
 * Shows ongoing online orders as four child tabs, each an OnlineOrderManagerFragment, swapped
 * inside one child container by hide and show. onCreateView first takes back any children the
 * child FragmentManager already holds under the tags "tab0" to "tab3", then selects tab 0. The
 * status buttons call setTabSelect, which records the chosen index in value. find and delete are
 * called by the hosting activity and pass the search text, or a clear request, to the child whose
 * index equals value.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.ui.base.BaseFragment;

/**
 * 线上订单进行中
 */

public class OnlineOnGoingFragment extends BaseFragment {

    /**
     * Last search text sent to a child; reset to "" by delete and by find with null or empty
     * input.
     */
    private String findbox = "";
    /**
     * Index 0 to 3 of the visible child tab, written by setTabSelect and read by find and delete
     * to pick the target child.
     */
    private int value = 0;
    /**
     * The cast requires this fragment to be hosted by OnlineOrderManagerActivity; any other host
     * makes it throw ClassCastException.
     */
    private OnlineOrderManagerActivity onlineOrderManagerActivity;

    private OnlineOrderManagerFragment pendingPayFragment;
    private OnlineOrderManagerFragment pendingShipFragment;
    private OnlineOrderManagerFragment shippedFragment;
    private OnlineOrderManagerFragment refundingFragment;

    public static OnlineOnGoingFragment newInstance() {
        OnlineOnGoingFragment fragment = new OnlineOnGoingFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View inflate = inflater.inflate(R.layout.fragment_online_order_manager_ongoing, container, false);
        ButterKnife.bind(this, inflate);

        onlineOrderManagerActivity = (OnlineOrderManagerActivity) getActivity();

        FragmentManager childManager = getChildFragmentManager();
        // Reusing fragments the manager restored after re-creation keeps setTabSelect from adding
        // a second fragment under the same tag.
        if (pendingPayFragment == null) pendingPayFragment = (OnlineOrderManagerFragment) childManager.findFragmentByTag("tab0");
        if (pendingShipFragment == null) pendingShipFragment = (OnlineOrderManagerFragment) childManager.findFragmentByTag("tab1");
        if (shippedFragment == null) shippedFragment = (OnlineOrderManagerFragment) childManager.findFragmentByTag("tab2");
        if (refundingFragment == null) refundingFragment = (OnlineOrderManagerFragment) childManager.findFragmentByTag("tab3");

        // Every new view starts on the pending-payment tab, whatever tab was shown before.
        setTabSelect(0);
        return inflate;
    }

    @OnClick(R.id.rbtn_daifukuan)
    void onDaifukuan() {
        setTabSelect(0);
    }

    @OnClick(R.id.rbtn_daifahuo)
    void onDaifahuo() {
        setTabSelect(1);
    }

    @OnClick(R.id.rbtn_yifahuo)
    void onYifahuo() {
        setTabSelect(2);
    }

    @OnClick(R.id.rbtn_tuikuanzhong)
    void onTuikuanzhong() {
        setTabSelect(3);
    }

    /**
     * Null and "" both become "" before dispatch; a value outside 0 to 3 sends nothing. The
     * selected child is non-null here once setTabSelect has run for that index, since it creates
     * the child when missing.
     */
    public void find(String find) {
        if (find == null || find.equals("")) {
            findbox = "";
        } else {
            findbox = find;
        }
        if (value == 0) {
            pendingPayFragment.find(findbox);
        } else if (value == 1) {
            pendingShipFragment.find(findbox);
        } else if (value == 2) {
            shippedFragment.find(findbox);
        } else if (value == 3) {
            refundingFragment.find(findbox);
        }
    }

    /**
     * Clears the stored text and asks only the visible child to clear; hidden children keep their
     * own state.
     */
    public void delete() {
        findbox = "";
        if (value == 0) {
            pendingPayFragment.delete();
        } else if (value == 1) {
            pendingShipFragment.delete();
        } else if (value == 2) {
            shippedFragment.delete();
        } else if (value == 3) {
            refundingFragment.delete();
        }
    }


    /**
     * 根据传入的index设置Tab选择
     */
    private void setTabSelect(int index) {
        // Set before the transaction so find and delete target the new tab even before the commit
        // runs.
        value = index;//设置值
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding every existing child first leaves only the chosen one visible after the commit.
        hideAllFragment(fragmentTransaction);//要先隐藏所有页面
        switch (index) {
            case 0://待付款
                if (pendingPayFragment == null) {
                    // The argument tells the child which order status to list; tab index and
                    // argument match for tabs 0 to 2 only.
                    pendingPayFragment = OnlineOrderManagerFragment.newInstance(0);
                    // The tag must match the lookup in onCreateView, or a re-created view would
                    // not find this child.
                    fragmentTransaction.add(R.id.rl_fragment, pendingPayFragment, "tab0");
                } else {
                    fragmentTransaction.show(pendingPayFragment);
                }
                break;
            case 1://待发货
                if (pendingShipFragment == null) {
                    pendingShipFragment = OnlineOrderManagerFragment.newInstance(1);
                    fragmentTransaction.add(R.id.rl_fragment, pendingShipFragment, "tab1");
                } else {
                    fragmentTransaction.show(pendingShipFragment);
                }
                break;
            case 2://已发货
                if (shippedFragment == null) {
                    shippedFragment = OnlineOrderManagerFragment.newInstance(2);
                    fragmentTransaction.add(R.id.rl_fragment, shippedFragment, "tab2");
                } else {
                    fragmentTransaction.show(shippedFragment);
                }
                break;
            case 3://退款中
                if (refundingFragment == null) {
                    // The refunding tab passes 4, not 3; the activity uses 3 for its finished tab
                    // and 5 for its closed tab.
                    refundingFragment = OnlineOrderManagerFragment.newInstance(4);
                    fragmentTransaction.add(R.id.rl_fragment, refundingFragment, "tab3");
                } else {
                    fragmentTransaction.show(refundingFragment);
                }
                break;
            default:
                break;
        }

        // commit schedules the transaction on the main thread, so the show and hide take effect
        // after this method returns.
        fragmentTransaction.commit();//提交事务
    }

    /**
     * 隐藏所有Fragment页面
     */
    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        // Children are created lazily on first selection, so any of them may still be null here.
        if (pendingPayFragment != null) fragmentTransaction.hide(pendingPayFragment);
        if (pendingShipFragment != null) fragmentTransaction.hide(pendingShipFragment);
        if (shippedFragment != null) fragmentTransaction.hide(shippedFragment);
        if (refundingFragment != null) fragmentTransaction.hide(refundingFragment);
    }
}
