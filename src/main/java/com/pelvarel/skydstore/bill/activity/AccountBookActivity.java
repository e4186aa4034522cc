package com.pelvarel.skydstore.bill.activity;

import com.pelvarel.skydstore.activity.TitleBackActivity;

/** 记账本: the drawer only opens it; in its plainest form, a title bar with the drawer row's label and back. */
public class AccountBookActivity extends TitleBackActivity {

    @Override
    protected String title() {
        return "记账本";
    }
}
