package com.pelvarel.skydstore.activity;

/** 业务伙伴: the drawer only opens it; in its plainest form, a title bar with the drawer row's label and back. */
public class RelativeUnitActivity extends TitleBackActivity {

    @Override
    protected String title() {
        return "业务伙伴";
    }
}
