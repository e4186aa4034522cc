package com.pelvarel.skydstore.shoppingmall.activity;

import com.pelvarel.skydstore.activity.TitleBackActivity;

/** 采购市场: the drawer only opens it; in its plainest form, a title bar with the drawer row's label and back. */
public class BuyersMallActivity extends TitleBackActivity {

    @Override
    protected String title() {
        return "采购市场";
    }
}
