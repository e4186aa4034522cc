package com.pelvarel.skydstore.activity;

/** 系统公告: the drawer only opens it; in its plainest form, a title bar with the drawer row's label and back. */
public class SysNoticeActivity extends TitleBackActivity {

    @Override
    protected String title() {
        return "系统公告";
    }
}
