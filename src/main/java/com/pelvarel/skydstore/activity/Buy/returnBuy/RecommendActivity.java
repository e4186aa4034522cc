package com.pelvarel.skydstore.activity.Buy.returnBuy;

import com.pelvarel.skydstore.activity.TitleBackActivity;

/** 推荐有礼: the drawer only opens it; in its plainest form, a title bar with the drawer row's label and back. */
public class RecommendActivity extends TitleBackActivity {

    @Override
    protected String title() {
        return "推荐有礼";
    }
}
