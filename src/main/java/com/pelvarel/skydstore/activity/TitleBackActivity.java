package com.pelvarel.skydstore.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvarel.skydstore.R;

/** The frame of the screens callers only open: a title bar with the caller's label and a back button. */
public abstract class TitleBackActivity extends BaseActivity {

    /** The caller's label. */
    protected abstract String title();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_back);
        ((TextView) findViewById(R.id.tv_common_title_other)).setText(title());
        findViewById(R.id.img_common_back_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
