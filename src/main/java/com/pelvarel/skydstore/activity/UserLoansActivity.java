package com.pelvarel.skydstore.activity;

/** 我的贷款: the drawer only opens it; in its plainest form, a title bar with the drawer row's label and back. */
public class UserLoansActivity extends TitleBackActivity {

    @Override
    protected String title() {
        return "我的贷款";
    }
}
