package com.pelvarel.skydstore.activity;

/** 意见反馈: the drawer only opens it; in its plainest form, a title bar with the drawer row's label and back. */
public class FeedBackInfoActivity extends TitleBackActivity {

    @Override
    protected String title() {
        return "意见反馈";
    }
}
