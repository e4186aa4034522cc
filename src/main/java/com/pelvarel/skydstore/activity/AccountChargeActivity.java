package com.pelvarel.skydstore.activity;

/** 我要收款: the drawer only opens it; in its plainest form, a title bar with the drawer row's label and back. */
public class AccountChargeActivity extends TitleBackActivity {

    @Override
    protected String title() {
        return "我要收款";
    }
}
