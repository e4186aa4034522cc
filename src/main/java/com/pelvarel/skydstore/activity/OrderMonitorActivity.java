package com.pelvarel.skydstore.activity;

/** 订单管理: the drawer only opens it; in its plainest form, a title bar with the drawer row's label and back. */
public class OrderMonitorActivity extends TitleBackActivity {

    @Override
    protected String title() {
        return "订单管理";
    }
}
