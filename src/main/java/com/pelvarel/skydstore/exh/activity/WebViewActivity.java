/*
 * BaseActivity's onCreate calls initView before initData, so the views are looked up first and
 * then filled from the launching Intent's "title" and "url" extras.
 */
package com.pelvarel.skydstore.exh.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelvarel.skydstore.R;

/**
 * Shows the web page "url" under the title bar "title" (agreements, FAQ).
 */
public class WebViewActivity extends BaseActivity {
    private TextView tvTitle;
    private WebView webView;

    @Override
    public int getLayout() {
        return R.layout.activity_exh_web_view;
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.web_view);
        ImageButton ivBack = (ImageButton) findViewById(R.id.iv_back);
        // The back button and the title are made visible here in code, rather than left to the
        // layout's own visibility.
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes this screen with finish(), which returns to the screen that started
                // it.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        // Nothing checks for a missing extra. If "title" or "url" is absent, getStringExtra
        // returns null, and that null goes straight to setText or loadUrl.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
