package com.pelvarel.skydstore.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvarel.skydstore.R;

/**
 * Brand prices and discounts of a customer, in its plainest form: the title bar, and the customer's
 * own price type and discount that CustomerModiActivity passes ("pricetype0", "discount0").
 */
public class BrandPriceAndDiscHelpActivity extends TitleBackActivity {

    @Override
    protected String title() {
        return "品牌价格与折扣";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] pricetypes = getResources().getStringArray(R.array.pricetype_cust);
        int pricetype = getIntent().getIntExtra("pricetype0", 0);
        ((TextView) findViewById(R.id.tv_title_back_text)).setText("价格方式：" + pricetypes[pricetype]
                + "\n折扣：" + getIntent().getStringExtra("discount0"));
    }
}
