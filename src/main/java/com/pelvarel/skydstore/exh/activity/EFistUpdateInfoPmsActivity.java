/*
 * Lets the user choose between two shop visibility states and reports the choice to other
 * components. initView reads the starting state from the intent, and setState keeps pmsState, the
 * label pms and both check boxes in step. Tapping a row switches the state. The confirm button
 * posts a ShopPmsStateEvent on the default EventBus and closes, while cancel closes without
 * posting.
 */
package com.pelvarel.skydstore.exh.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.exh.bean.event.ShopPmsStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：编辑资料之店铺权限设置
 */
public class EFistUpdateInfoPmsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.tv_set)
    TextView tvSet;

    @BindView(R.id.cb_all)
    CheckBox cbAll;

    @BindView(R.id.rl_all)
    RelativeLayout rlAll;

    @BindView(R.id.cb_me)
    CheckBox cbMe;

    @BindView(R.id.rl_me)
    RelativeLayout rlMe;

    @BindView(R.id.stateView)
    RelativeLayout stateView;

    /**
     * Both start values are replaced in initView, but only states 0 and 2 give pms a label.
     */
    private int pmsState = 1;

    private String pms = "";

    private int shopViewPermission;

    /**
     * 初始化所需要的数据
     */
    @Override
    protected void initData() {
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        // With no extra, 2 is used, so the "everyone" row starts checked.
        shopViewPermission = getIntent().getIntExtra("shopViewPermission",2);

        // Any other value, such as 1, is stored in pmsState, leaves pms empty and the boxes as
        // laid out, and is what confirming posts.
        setState(shopViewPermission);

        tvBack.setText("取消");
        tvTitle.setText("设置店铺权限");
        tvSet.setText("确定");

        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvSet.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exh_shop_permission;
    }

    @OnClick({R.id.rl_me, R.id.rl_all, R.id.tv_back, R.id.tv_set})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_me:
                setState(0);
                break;

            case R.id.rl_all:
                setState(2);
                break;

            case R.id.tv_back:
                finish();
                break;

            case R.id.tv_set:
                // For example, after tapping rl_me this posts state 0 with the "only me" label.
                EventBus.getDefault().post(new ShopPmsStateEvent(pmsState,pms));
                finish();
                break;
        }
    }

    /**
     * Cases 0 and 2 each check exactly one box.
     */
    private void setState(int state){
        pmsState = state;
        switch (state) {
            case 0:
                pms = "仅自己可见";
                cbAll.setChecked(false);
                cbMe.setChecked(true);
                break;
            case 2:
                pms = "所有人可见";
                cbAll.setChecked(true);
                cbMe.setChecked(false);
                break;
        }
    }
}
