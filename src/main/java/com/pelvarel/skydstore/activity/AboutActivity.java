package com.pelvarel.skydstore.activity;

/** 关于我们: the drawer only opens it; in its plainest form, a title bar with the drawer row's label and back. */
public class AboutActivity extends TitleBackActivity {

    @Override
    protected String title() {
        return "关于我们";
    }
}
