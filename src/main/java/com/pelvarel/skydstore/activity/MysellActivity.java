package com.pelvarel.skydstore.activity;

/** 我的卖家: the drawer only opens it; in its plainest form, a title bar with the drawer row's label and back. */
public class MysellActivity extends TitleBackActivity {

    @Override
    protected String title() {
        return "我的卖家";
    }
}
