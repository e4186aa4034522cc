package com.pelvarel.skydstore.online.onlinecouponmanager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The coupon manager's middle page (rbtn_record). Nothing in the tree tells what it lists, so it
 * shows only its label (plainest form).
 */
public class CouponMangerFragment extends Fragment {

    public static CouponMangerFragment newInstance() {
        return new CouponMangerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView label = new TextView(getActivity());
        label.setGravity(Gravity.CENTER);
        label.setText("领取记录");
        return label;
    }
}
