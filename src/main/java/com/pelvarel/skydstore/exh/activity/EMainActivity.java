/*
 * Entry screen for e销货: it shows a title and routes taps from the back button, the agreement link
 * and the commit button. Commit proceeds to the shop-info screen only when the agreement checkbox
 * is ticked, otherwise it shows a hint.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.utils.Constants;
import com.pelvarel.skydstore.utils.ToastUtils;

public class EMainActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.tv_ktxy)
    TextView tvKtxy;

    /**
     * Nothing is loaded here; the screen has no remote data.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("e销货");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exh_main;
    }

    @OnClick({R.id.btn_commit, R.id.iv_back, R.id.tv_ktxy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Without the tick the user stays here and sees a toast asking them to accept the
                // agreement.
                if (cb.isChecked()) {
                    Intent intent = new Intent(this, EShopInfoUpdateActivity.class);
                    // whereInto 0 is passed to the shop-info screen, which reads it; this screen
                    // closes after starting it.
                    intent.putExtra("whereInto", 0);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.show("请勾选开通协议");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ktxy:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "开通协议");
                // The agreement page's address is the shared base plus the page file name; the web
                // view only displays it.
                intent.putExtra("url", Constants.EXH_WEB + "e销货服务条款.html");
                startActivity(intent);
                break;
        }
    }
}
