package com.pelvarel.skydstore.activity;

/** 账户信息: the drawer only opens it; in its plainest form, a title bar with the drawer row's label and back. */
public class SysInfoActivity extends TitleBackActivity {

    @Override
    protected String title() {
        return "账户信息";
    }
}
