package com.pelvarel.skydstore.activity;

/** 售前客服: the drawer only opens it; in its plainest form, a title bar with the drawer row's label and back. */
public class CsoptionsActivity extends TitleBackActivity {

    @Override
    protected String title() {
        return "售前客服";
    }
}
