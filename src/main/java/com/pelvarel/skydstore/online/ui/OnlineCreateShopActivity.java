/*
 * Lets the user name a new online shop, choose entity shops, categories and managers on helper
 * screens, and submit the result to the server. `getParam` reads the launch extras. Each selector
 * row opens a helper activity for a result. `onActivityResult` stores the chosen bean list and
 * shows its names joined by commas. Pressing create checks the name and all three lists, turns the
 * lists into JSON arrays, signs the assembled payload with `VipSingatureUtil` and posts it. On a
 * positive result code it writes the new shop's id, name and rights into static fields of
 * `OnlineMainActivity`, opens that screen and closes this one.
 */
package com.pelvarel.skydstore.online.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.BaseHelpBean;
import com.pelvarel.skydstore.online.retrofit.ResponseObserver;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.GlideUtil;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineCreateShopActivity extends BaseActivity {
    /**
     * The intent extra stored under this key is read as an int. Only the value 1 shows the back
     * text and loads the logo.
     */
    public static final String _TYPE = "TAG";
    /**
     * The image name sent under this key is appended to a fixed base address to form the logo
     * address.
     */
    public static final String _IMAGE = "IMAGE";
    private CheckBox cbx_check;
    private Intent intent;
    private String onLineTag;
    /**
     * This stays 0 when the launching intent carries no `_TYPE` extra.
     */
    private int TAG = 0;
    /**
     * `houseList` holds the beans chosen on the helper screen, while `houselist` is the JSON form
     * rebuilt from them on every submit. The type and user pairs below follow the same pattern.
     */
    private List<BaseHelpBean> houseList;
    private JSONArray houselist = new JSONArray();
    private List<BaseHelpBean> typeList;
    private JSONArray typelist = new JSONArray();
    /**
     * Filled only by result code 103, read from the `"LIST"` extra rather than `"CheckedBean"`.
     */
    private List<BaseHelpBean> rootList;
    private JSONArray userlist = new JSONArray();
    @BindView(R.id.txt_back)
    TextView backTxt;
    @BindView(R.id.txt_entity_shopname)
    TextView entityShopNameTxt;
    @BindView(R.id.rl_entityshop)
    RelativeLayout entityLayout;
    @BindView(R.id.txt_online_typename)
    TextView typeTxt;
    @BindView(R.id.rl_type)
    RelativeLayout typeLayout;
    @BindView(R.id.txt_online_auth)
    TextView rootTxt;
    @BindView(R.id.rl_root)
    RelativeLayout rootLayout;
    @BindView(R.id.btn_online_create)
    Button creatBtn;
    @BindView(R.id.img_house_icon)
    ImageView imgLogo;
    @BindView(R.id.edt_online_housename)
    EditText onlineHouseNameTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createonlineshop);
        // Binding has to follow `setContentView` because it looks views up in the inflated layout.
        // `getParam` runs last because it uses `backTxt` and `imgLogo`.
        ButterKnife.bind(this);
        // This checkbox is not bound by ButterKnife. Its state decides whether `viewtag` is sent
        // as `"1"` or `"0"`.
        cbx_check = (CheckBox) findViewById(R.id.cbx_check_shop_isvip);
        getParam();
    }

    /**
     * 获得从上一个页面传过来的数据
     */
    private void getParam() {
        intent = getIntent();
        TAG = intent.getIntExtra(_TYPE, 0);
        // `onLineTag` is null when the extra is absent, which `TextUtils.isEmpty` later treats as
        // empty.
        onLineTag = getIntent().getStringExtra("onLineTag");
        String ImgName = intent.getStringExtra(_IMAGE);
        // With any other `TAG` value, the back text keeps the visibility set in the layout and no
        // logo is loaded.
        if (TAG == 1) {
            backTxt.setVisibility(View.VISIBLE);
            GlideUtil.newInstance().loadImage2Circle(this, imgLogo, "http://dfs.shop-images.example/image/" + ImgName, 0);
        }
    }

    @OnClick({R.id.rl_entityshop, R.id.rl_type, R.id.rl_root})
    public void onClick(View v) {
        // Each row passes its current text to the helper screen. Every helper is started with
        // request code 1, so `onActivityResult` has to tell them apart by result code.
        switch (v.getId()) {
            case R.id.rl_entityshop:
                intent = new Intent(this, OnlineShopHelpActivity.class);
                intent.putExtra("onlineShop", entityShopNameTxt.getText().toString().trim());
                intent.putExtra("othertag", "bb");
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_type:
                intent = new Intent(this, OnlineTypeHelpActivity.class);
                intent.putExtra("onlinetype", typeTxt.getText().toString().trim());
                intent.putExtra("othertag", "bb");
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_root:
                intent = new Intent(this, OnlineRootHelpActivity.class);
                intent.putExtra("onlineroot", rootTxt.getText().toString().trim());
                intent.putExtra("othertag", "bb");
                startActivityForResult(intent, 1);
                break;
        }
    }

    @OnClick(R.id.txt_back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.btn_online_create)
    void create() {
        onCreateShop();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on `resultCode`, not `requestCode`, because all three helpers share
        // request code 1. Code 101 means entity shops, 102 means categories and 103 means
        // managers. Any other code, such as a cancel, leaves the lists and texts unchanged.
        switch (resultCode) {
            case 101:
                houseList = (List<BaseHelpBean>) data.getSerializableExtra("CheckedBean");
                String name = new String();
                for (BaseHelpBean bean : houseList) {
                    // The loop leaves one trailing comma. For example, the names A and B build
                    // "A,B,", and the following `substring` trims it to "A,B".
                    name = name + bean.getName() + ",";
                }
                name = name.substring(0, name.length() - 1);
                entityShopNameTxt.setText(name);
                break;
            case 102:
                typeList = (List<BaseHelpBean>) data.getSerializableExtra("CheckedBean");
                String type = new String();
                for (BaseHelpBean bean : typeList) {
                    type = type + bean.getName() + ",";
                }
                type = type.substring(0, type.length() - 1);
                typeTxt.setText(type);
                break;
            case 103:
                Log.v("lk", "确定到了这一步回调");
                rootList = (List<BaseHelpBean>) data.getSerializableExtra("LIST");
                String root = new String();
                for (BaseHelpBean bean : rootList) {
                    root = root + bean.getName() + ",";
                }
                Log.v("lk", "确定到了这一步回调2");
                root = root.substring(0, root.length() - 1);
                rootTxt.setText(root);
                break;
        }
    }

    /**
     * 创建一个线上店铺
     */
    private void onCreateShop() {
        // The name is trimmed first, so a name made only of spaces counts as empty.
        if (TextUtils.isEmpty(onlineHouseNameTxt.getText().toString().trim())) {
            ToastUtil.showToast("线上店铺名称不能为空");
        } else {
            // The checks run in order: name, then shops, then categories, then managers. The first
            // one that fails shows its toast and returns before any dialog is shown or request is
            // sent.
            if (houseList == null || houseList.size() == 0) {
                ToastUtil.showToast("请选择实体店铺");
                return;
            }
            // 每次提交都重新组装请求数据
            houselist = new JSONArray();
            // Starting from a new array means that submitting again after a failed attempt does
            // not append a second copy of the items.
            try {
                for (int i = 0; i < houseList.size(); i++) {
                    JSONObject item = new JSONObject();
                    // Each entity shop becomes one object of the form `{"houseid": id}`.
                    item.put("houseid", houseList.get(i).getId());
                    houselist.put(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (typeList == null || typeList.size() == 0) {
                ToastUtil.showToast("请选择经验类目");
                return;
            }
            typelist = new JSONArray();
            try {
                for (int i = 0; i < typeList.size(); i++) {
                    JSONObject item = new JSONObject();
                    // Each category becomes one object of the form `{"typeid": id}`.
                    item.put("typeid", typeList.get(i).getId());
                    typelist.put(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (rootList == null || rootList.size() == 0) {
                ToastUtil.showToast("请选择管理者权限");
                return;
            }
            userlist = new JSONArray();
            try {
                for (int i = 0; i < rootList.size(); i++) {
                    StringBuilder builder = new StringBuilder();
                    // The manager's permission digits are concatenated without separators. For
                    // example, `{1,0,1}` becomes "101".
                    int[] root = rootList.get(i).getRoot();
                    for (int j = 0; j < root.length; j++) {
                        builder.append(root[j] + "");
                    }
                    // Keys are numbered from 1, so the first manager is stored under `TXT_userid1`
                    // and `TXT_xxx1`.
                    map.put("TXT_userid" + (i + 1), rootList.get(i).getId());
                    map.put("TXT_xxx" + (i + 1), builder.toString());
                    JSONObject item = new JSONObject();
                    item.put("userid", rootList.get(i).getId());
                    item.put("xxx", builder.toString());
                    userlist.put(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The progress dialog is shown before signing. The catch block below dismisses it if
            // building or signing the payload fails.
            showDialog();
            String[] signs = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pelvarel", "20150107");
                jsonObject.put("houselist", houselist);
                jsonObject.put("typelist", typelist);
                jsonObject.put("userlist", userlist);
                if (cbx_check.isChecked()) {
                    jsonObject.put("viewtag", "1");
                } else {
                    jsonObject.put("viewtag", "0");
                }
                jsonObject.put("onhousename", onlineHouseNameTxt.getText().toString().trim());
                // The two strings returned here become the two arguments of `createOnlineHouse`.
                signs = VipSingatureUtil.getData(jsonObject.toString());
                // A null result is handled like any other failure: the stack trace is printed, the
                // dialog is dismissed and no request is sent.
                if (signs == null)
                    throw new NullPointerException("The data is empty!!");
            } catch (Exception e) {
                e.printStackTrace();
                dialog.dismiss();
                return;
            }
            // The request runs on the IO scheduler and its result is delivered on the main thread,
            // so the callback can update views and show toasts.
            service.createOnlineHouse(signs[0], signs[1]).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<ResponseBody>(this, dialog) {
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            super.onNext(responseBody);
                            try {
                                JSONObject jsonObject = new JSONObject(responseBody.string());
                                int isCodes = jsonObject.getInt("result");
                                // Only a positive `result` counts as success. Zero or a negative
                                // value leaves the user on this screen without a toast from this
                                // method.
                                if (isCodes > 0) {
                                    ToastUtil.showToast("店铺创建成功");
                                    // The creator's rights and admin level, read by the main screen.
                                    OnlineMainActivity.qxpublic = jsonObject.getString("XXX");
                                    // Published as a static field so that `OnlineMainActivity` can
                                    // read it without receiving it in an intent.
                                    OnlineMainActivity.glevelid = jsonObject.getString("GLEVELID");
                                    if (TextUtils.isEmpty(onLineTag)) {
                                        // The `"msg"` field of the response carries the id of the
                                        // new shop.
                                        OnlineMainActivity.onHouseId = jsonObject.getString("msg");
                                        OnlineMainActivity.onHouseName = onlineHouseNameTxt.getText().toString();
                                        intent = new Intent(OnlineCreateShopActivity.this, OnlineMainActivity.class);
                                        startActivity(intent);
                                    } else {
                                        OnlineMainActivity.onHouseId = jsonObject.getString("msg");
                                        OnlineMainActivity.onHouseName = onlineHouseNameTxt.getText().toString();
                                        intent = new Intent(OnlineCreateShopActivity.this, OnlineMainActivity.class);
                                        startActivity(intent);
                                    }
                                    // Finishing here removes the form from the back stack, so
                                    // pressing back on the main screen does not return to it.
                                    finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

}
