/*
 * Backs a settings screen with two checkbox rows: one is preset from the launching intent and the
 * other is toggled locally. Tapping the first row starts a background thread that signs an empty
 * JSON body and posts it, then checks both boxes on the UI thread when the reply's result is 1.
 * deleteAllway follows the same sign, post and parse path for a clear request but only shows a
 * toast. Both requests call showProgressBar first, and every outcome branch, including the catch,
 * dismisses the shared dialog field on the UI thread. Views are usable only after onCreate has set
 * the layout and run ButterKnife.bind.
 */
package com.pelvarel.skydstore.online.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.utils.HttpUtils;
import com.pelvarel.skydstore.utils.LoadingDialog;
import com.pelvarel.skydstore.utils.ShowDialog;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 设置权限，是否允许查看店铺
 */
public class OnlineCheckShopActivity extends Activity {

    @BindView(R.id.tv_common_title_other)//标题
    TextView titleTxt;
    @BindView(R.id.cbx_check_shop_isvip)
    CheckBox isVipCbx;
    @BindView(R.id.cbx_check_shop_all)
    CheckBox allCbx;
    @BindView(R.id.llom)
    RelativeLayout llom;
    @BindView(R.id.llom2)
    RelativeLayout llom2;

    /**
     * Holds the "ViewTag" intent extra. Any nonzero value, such as 2, starts isVipCbx checked,
     * while a missing extra defaults to 0 and leaves it unchecked.
     */
    private int viewTag = 0;//接收传递过来的参数

    /**
     * Created lazily by showProgressBar and reused by later requests; each dismiss runs on the UI
     * thread after the show that was posted before it.
     */
    private Dialog dialog;//数据加载dialog,仅使用一个

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_check_shop);
        // Must follow setContentView, because the generated binder finds the views in the inflated
        // layout, and must come before any use of the bound fields.
        ButterKnife.bind(this);

        titleTxt.setText("允许查看店铺");
        //判断默认是否选中
        viewTag = getIntent().getIntExtra("ViewTag", 0);
        if (viewTag == 0) {
            isVipCbx.setChecked(false);
        } else {
            isVipCbx.setChecked(true);
        }

        //点击后向服务器查询当前设置
        llom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getGuestIdAndPosition();
            }
        });
        llom2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips allCbx locally with no request, so an unchecked box becomes checked and
                // the reverse.
                allCbx.setChecked(!allCbx.isChecked());
            }
        });

    }

    // 标题上的返回按钮点击事件
    @OnClick(R.id.img_common_back_other)
    void back() {
        // Behaves as the system back key, so the activity finishes unless something else handles
        // back.
        this.onBackPressed();
    }

    /**
     * 查询在线店铺设置，并更新选中状态
     */
    private void getGuestIdAndPosition() {
        // The network call cannot run on the main thread, so the whole request runs on a new
        // thread and every view or dialog change is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI queue before any result runnable from this thread, so the
                // dialog exists and is shown before a branch below dismisses it.
                showProgressBar();
                //请求的网络接口
                String urlString = "http://erp.example:62211/skyderp/buy?action=getonlinehouse";
                try {
                    JSONObject jsonObject = new JSONObject();
                    //  字符串拼接后的签名加密处理
                    String[] signature = VipSingatureUtil.getData(jsonObject.toString());
                    if(null==signature){
                        throw new NullPointerException("The data is empty!!");
                    }
                    URI url = URI.create(urlString);
                    List<NameValuePair> params = new ArrayList<>();
                    // 存放这两个请求参数
                    params.add(new BasicNameValuePair("data", signature[0]));
                    params.add(new BasicNameValuePair("sign", signature[1]));
                    // The response text is parsed as a JSON object, and text that is not JSON
                    // throws and reaches the catch block.
                    String json = HttpUtils.post(url, params);
                    JSONObject obj = new JSONObject(json);
                    Log.v("lk", obj.toString() + "解析的数据");
                    // Any reply whose text contains syserror takes this branch, which shows a
                    // prompt dialog with that field's value instead of reading result.
                    if(obj.toString().contains("syserror")){
                        final String syserror = obj.getString("syserror");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.setLoadingDialogDismiss(dialog);
                                ShowDialog.showPromptDialog(OnlineCheckShopActivity.this, MainActivity.accid, MainActivity.accname, syserror);
                            }
                        });
                    }else{
                        // Only result 1 updates the checkboxes. A reply of {"result":1} checks
                        // both, while any other value shows the failure toast and leaves them as
                        // they were.
                        final int result = obj.getInt("result");
                        if (result == 1) {
                            obj.getString("msg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (result == 1) {
                                        isVipCbx.setChecked(true);
                                        allCbx.setChecked(true);//不选中为false，选中为true
                                    } else {
                                        isVipCbx.setChecked(false);
                                        allCbx.setChecked(false);
                                    }
                                    LoadingDialog.setLoadingDialogDismiss(dialog);

                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "获取商品尺码,颜色失败！", Toast.LENGTH_SHORT).show();
                                    LoadingDialog.setLoadingDialogDismiss(dialog);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any exception here, including a missing key in the reply, dismisses the
                    // dialog and shows the network toast.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.setLoadingDialogDismiss(dialog);
                            Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常", Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
        }).start();

    }

    /**
     * 清除设置，请求时newtag固定为0
     *
     * @param chenckTag 未使用
     */
    public void deleteAllway(final int chenckTag) {
        // Same threading and dialog pattern as getGuestIdAndPosition, but the reply only drives a
        // toast and changes no checkbox.
        new Thread(new Runnable() {
            @Override
            public void run() {
                showProgressBar();
                //请求的网络接口
                String urlString = "http://erp.example:62211/skyderp/buy?action=clearcityhouseware";
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("pelvarel", "20150107");
                    jsonObject.put("newtag", "0");
                    //  字符串拼接后的签名加密处理
                    String[] signature = VipSingatureUtil.getData(jsonObject.toString());
                    if(null==signature){
                        throw new NullPointerException("The data is empty!!");
                    }
                    URI url = URI.create(urlString);
                    List<NameValuePair> params = new ArrayList<>();
                    // 存放这两个请求参数
                    params.add(new BasicNameValuePair("data", signature[0]));
                    params.add(new BasicNameValuePair("sign", signature[1]));
                    String json = HttpUtils.post(url, params);
                    JSONObject obj = new JSONObject(json);
                    Log.v("lk", obj.toString() + "解析的数据");
                    if(obj.toString().contains("syserror")){
                        final String syserror = obj.getString("syserror");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.setLoadingDialogDismiss(dialog);
                                ShowDialog.showPromptDialog(OnlineCheckShopActivity.this, MainActivity.accid, MainActivity.accname, syserror);
                            }
                        });
                    }else{
                        // result is read as a string and then parsed, so a non-numeric value
                        // throws NumberFormatException and falls into the catch block. msg is read
                        // up front because the failure toast shows it.
                        final int result = Integer.parseInt(obj.getString("result"));
                        final String msg = obj.getString("msg");
                        // Result 1 shows a fixed success toast; any other value shows the server's
                        // msg text.
                        if (result == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.setLoadingDialogDismiss(dialog);
                                    Toast.makeText(OnlineCheckShopActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.setLoadingDialogDismiss(dialog);
                                    Toast.makeText(OnlineCheckShopActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    Log.v("info", "删除失败。。。。。");
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.setLoadingDialogDismiss(dialog);
                            Toast.makeText(OnlineCheckShopActivity.this, "您的网络不佳，请检查连接是否正常", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 显示加载对话框，只创建一次
     */
    public void showProgressBar() {
        // Posted to the UI thread because callers run on background threads. The first call builds
        // the dialog and later calls reuse it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.show();
                } else {
                    dialog = LoadingDialog.getLoadingDialog(OnlineCheckShopActivity.this);
                    dialog.show();
                }
            }
        });
    }
}
