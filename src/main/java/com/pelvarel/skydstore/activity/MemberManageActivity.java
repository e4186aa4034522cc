package com.pelvarel.skydstore.activity;

/** 会员管理: the drawer only opens it; in its plainest form, a title bar with the drawer row's label and back. */
public class MemberManageActivity extends TitleBackActivity {

    @Override
    protected String title() {
        return "会员管理";
    }
}
