/*
 * Screen for creating a new match record or editing an existing one, chosen by whether the
 * starting Intent carries a MATCH extra. onCreate binds views and calls getParam, which sets TAG
 * and, in edit mode, loads the current image and details through getVipPairs. Picked photos and
 * items come back through onActivityResult, which fills imgPath, list and the rows of
 * lyItemLayout. list and those rows are kept in the same order because the upload pairs them by
 * index. submit validates input and then runs addVipPairs or updateVipPairs, each of which posts a
 * signed form from a worker thread and reports back on the UI thread.
 */
package com.pelvarel.skydstore.online.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.online.model.Match;
import com.pelvarel.skydstore.online.model.OnlineWareCode;
import com.pelvarel.skydstore.online.onlineaddware.OnlineWareDisplayHelpActivity;
import com.pelvarel.skydstore.online.retrofit.ResponseObserver;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.CompressUtil;
import com.pelvarel.skydstore.online.util.GlideUtil;
import com.pelvarel.skydstore.utils.HttpUtils;
import com.pelvarel.skydstore.utils.LoadingDialog;
import com.pelvarel.skydstore.utils.ShowDialog;
import com.pelvarel.skydstore.online.util.StringUtil;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加新的搭配
 */
public class OnlineAddNewMatchActivity extends BaseActivity {
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    @BindView(R.id.img_item_add_match_head)
    ImageView headImg;
    @BindView(R.id.txt_item_add_match_housename)
    TextView houseNameTxt;
    @BindView(R.id.tv_add_match_time)
    TextView timeTxt;
    @BindView(R.id.edt_add_match_theme)
    EditText themeEdt;
    @BindView(R.id.edt_add_match_info)
    EditText infoEdt;
    @BindView(R.id.img_add_group)
    ImageView groupImg;
    @BindView(R.id.ly_item)
    LinearLayout lyItemLayout;
    /**
     * Details loaded in edit mode; assigned only in getVipPairs's onNext.
     */
    private Match mMatch;
    private Intent intent;
    /**
     * Local path of the group picture picked with request code 200; null or empty means no new
     * picture was chosen.
     */
    private String imgPath;
    private String paID;
    /**
     * Loading dialog created by the first showProgressBar call and reused afterwards; every
     * request outcome dismisses it.
     */
    private Dialog dialog2;
    /**
     * Encoded picture passed to getPicData; written on the UI thread from imgPath, or on the
     * worker thread from imageurl.
     */
    private String imgByte;
    /**
     * Address of the existing picture, set only in edit mode.
     */
    private String imageurl;
    private JSONArray orderlist = new JSONArray();
    /**
     * Items shown as rows in lyItemLayout, in the same order as its children, so list.get(i) must
     * describe child i.
     */
    private List<OnlineWareCode> list = new ArrayList<>();
    private int TAG = 1;//1是新增,2是修改
    /**
     * Set to 1 by any photo result while TAG is 2; once set, submit requires imgPath just as it
     * does for a new match.
     */
    private int modiTag = 0;// 判断是否修改了图片

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_add_new_match);
        // 默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Binding must come before getParam, which writes titleTxt and groupImg.
        ButterKnife.bind(this);
        // Head image and house name are read from static fields of OnlineMainActivity at creation;
        // later changes there are not shown.
        GlideUtil.newInstance().loadeImage2Corner(this, headImg, "http://dfs.store.example/image/" + OnlineMainActivity.onHouseImage, 0);
        houseNameTxt.setText(OnlineMainActivity.onHouseName);
        timeTxt.setText(StringUtil.getTime("yyyy-MM-dd HH:mm"));
        // 获取页面参数
        getParam();
    }

    // 返回
    @OnClick(R.id.img_common_back_other)
    void back() {
        // Leaves without setResult, so the caller receives no match.
        onBackPressed();
    }

    // 保存
    @OnClick(R.id.btn_add_match_submit)
    void submit() {
        // Checks run in the order theme, content, picture; the first failure shows a toast and
        // stops.
        if (TextUtils.isEmpty(themeEdt.getText().toString())) {
            ToastUtil.showToast("搭配主题不能为空");
        } else if (TextUtils.isEmpty(infoEdt.getText().toString())) {
            ToastUtil.showToast("搭配内容不能为空");
        } else {
            // 否则需要判断是否编辑了图片。。。
            if (TextUtils.isEmpty(imgPath)) {
                // The picture is optional only when editing before any photo result: TAG 2,
                // modiTag 0 and a null imgPath pass and reach updateVipPairs, while the same case
                // with modiTag 1 shows the toast and returns.
                if (TAG == 2 && modiTag == 0) {
                    Log.v("lk", "修改时图片为空");
                } else {
                    ToastUtil.showToast("图片不能为空");
                    return;
                }
            }
            // getParam sets TAG to 1 or 2 only, so exactly one request starts.
            if (TAG == 1) {
                Log.v("lk", "imgPath" + imgPath);
                addVipPairs();
            } else if (TAG == 2) {
                updateVipPairs();
            }
        }
    }

    // 添加组图
    @OnClick(R.id.img_add_group)
    void addGroupImg() {
        // Request code 200 marks the group-picture pick; onActivityResult stores the path only for
        // this code.
        intent = new Intent(this, OnlineChoosePhotosActivity.class);
        startActivityForResult(intent, 200);
    }

    // 添加一张图片
    @OnClick(R.id.img_add_one)
    void addOneImg() {
        // Counts rows already in lyItemLayout, so with four rows no picker opens; deleting a row
        // frees a slot.
        if (lyItemLayout.getChildCount() < 4) {
            intent = new Intent(this, OnlineWareDisplayHelpActivity.class);
            startActivityForResult(intent, 1);
        } else {
            ToastUtil.showToast("最多只能添加4张单品图片");
        }
    }

    // 获取选择图片的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is on resultCode, not requestCode: 1 returns an item, RESULT_PHOTO returns a
        // picture.
        switch (resultCode) {
            case 1:
                // data is read without a null check, so these result codes must arrive with an
                // Intent.
                OnlineWareCode wareCode = (OnlineWareCode) data.getSerializableExtra("OnlineWareCode");
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(wareCode);
                // The item is appended to list before its row is added, so index list.size() - 1
                // equals the row's position.
                initOneMatch(wareCode, list.size() - 1);
                break;
            case OnlineChoosePhotosActivity.RESULT_PHOTO:
                if (requestCode == 200) {
                    imgPath = data.getStringExtra("URL");
                    GlideUtil.newInstance().loadImage(this, groupImg, imgPath, 0);
                } else {
                    // For other request codes the picture is only displayed; imgPath keeps its
                    // earlier value or stays empty.
                    String filtPath = data.getStringExtra("URL");
                    GlideUtil.newInstance().loadImage(this, groupImg, filtPath, 0);
                }
                if (TAG == 2) {
                    modiTag = 1;
                }
                break;
        }
    }

    //修改
    private void updateVipPairs() {
        // 有图片修改。需要压缩
        if (imgPath != null && !"".equals(imgPath)) {
            // Compression runs on the UI thread before the worker starts, so the worker reads a
            // finished imgByte.
            imgByte = CompressUtil.compress2(imgPath);
            Log.v("lk", "修改图片");
        } else {
            // 没有更改图片
            Log.v("lk", "没有修改图片");
            // With no new pick, the worker fetches the current server image from imageurl and
            // re-encodes it, so the request still carries a picture. If that fails, the request
            // is not sent.
        }

        // Network work runs on a plain thread; the dialog and toast calls inside it go through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 显示进度条
                showProgressBar();
                try {
                    String url = "http://erp.store.example:62211/erp/buy?action=updatevippairs";
                    // The array is replaced on each run so rows from an earlier attempt, such as a
                    // failed submit, are not sent twice.
                    orderlist = new JSONArray();
                    if (imgPath == null || "".equals(imgPath)) {
                        imgByte = CompressUtil.GetUrlImageToBase64(imageurl);
                    }
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("pelvarel", "20150107");
                    jsonObject.put("patitle", themeEdt.getText().toString());
                    jsonObject.put("content", infoEdt.getText().toString());
                    if (imgPath != null && !"".equals(imgPath)) {
                        Log.v("lk", "修改图片");
                        // getImageSize's index 1 is taken as height and index 0 as width; each is
                        // reduced by twice the x24 dimension before the ratio is worked out.
                        int imgHeight = CompressUtil.getImageSize(imgPath)[1];
                        int imgWidth = CompressUtil.getImageSize(imgPath)[0];
                        imgWidth = imgWidth - (int) getResources().getDimension(R.dimen.x24) * 2;
                        imgHeight = imgHeight - (int) getResources().getDimension(R.dimen.x24) * 2;
                        /*
                         * 修改时.高大于345时,压缩到345.
                         */
                        String imgheight0 = new String();
                        // If the reduced sides are equal, "1" is sent. Otherwise a height of 345
                        // or more divides 345 by the width, and a smaller height divides itself by
                        // the width, both to two decimals. For example, height 800 and width 690
                        // give 345/690 = 0.50, sent as "0.5"; height 300 and width 400 give
                        // "0.75". A reduced width of zero throws ArithmeticException, which the
                        // outer catch reports with the network toast.
                        if (imgHeight == imgWidth) {
                            imgheight0 = "1";
                        } else if (imgHeight >= 345) {
                            BigDecimal bigDecimal = new BigDecimal(345);
                            BigDecimal bigDecimal1 = new BigDecimal(imgWidth);
                            Log.v("lk", "图片大于345bigDecimal" + bigDecimal.toString());
                            Log.v("lk", "图片大于345bigDecimal1" + bigDecimal1.toString());
                            // 保留两位小数
                            imgheight0 = bigDecimal.divide(bigDecimal1, 2, BigDecimal.ROUND_HALF_DOWN).doubleValue() + "";
                            Log.v("lk", "图片大于345imgheight0" + imgheight0 + "");
                        } else if (imgHeight < 345) {
                            BigDecimal bigDecimal = new BigDecimal(imgHeight);
                            BigDecimal bigDecimal1 = new BigDecimal(imgWidth);
                            // 保留两位小数
                            imgheight0 = bigDecimal.divide(bigDecimal1, 2, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
                            Log.v("lk", "图片小于345");
                        }
                        jsonObject.put("imgheight0", imgheight0);
                        // imgheight carries the reduced height, not the ratio; both keys are sent
                        // only when a new picture was picked.
                        jsonObject.put("imgheight", imgHeight + "");
                        Log.e("msg2", CompressUtil.getImageSize(imgPath)[1] + "");
                        Log.e("msg3", CompressUtil.getImageSize(imgPath)[0] + "");
                        Log.e("msg4", imgHeight + "");
                    }
                    if (TAG == 1) {
                        try {
                            // Each row pairs the remark typed in child i with the id from
                            // list.get(i); an exception partway keeps the rows built so far, and
                            // the request still goes out.
                            for (int i = 0; i < lyItemLayout.getChildCount(); i++) {
                                // 获取单品的备注
                                EditText edt = (EditText) lyItemLayout.getChildAt(i).findViewById(R.id.edt_item_match_remark);
                                JSONObject jsonObject1 = new JSONObject();
                                jsonObject1.put("wareid", list.get(i).getWAREID());
                                jsonObject1.put("imgremark", edt.getText().toString());
                                orderlist.put(jsonObject1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (TAG == 2) {
                        // In edit mode every row is serialized, whether or not the count changed.
                            try {
                                for (int i = 0; i < lyItemLayout.getChildCount(); i++) {
                                    // 获取单品的备注
                                    EditText edt = (EditText) lyItemLayout.getChildAt(i).findViewById(R.id.edt_item_match_remark);
                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.put("wareid", list.get(i).getWAREID());
                                    jsonObject1.put("imgremark", edt.getText().toString());
                                    orderlist.put(jsonObject1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }
                    // paid names the record being updated; addVipPairs sends no paid.
                    jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
                    jsonObject.put("paid", paID);
                    jsonObject.put("warereclist", orderlist);
                    // getPicData yields three strings that become the data, sign and pict form
                    // fields; a null result is turned into an exception so it reaches the shared
                    // catch.
                    String[] signs = VipSingatureUtil.getPicData(jsonObject.toString(), imgByte);
                    if (null == signs) {
                        throw new NullPointerException("The data is empty!!");
                    }
                    URI uri = URI.create(url);
                    List<NameValuePair> formparams = new ArrayList<>();
                    formparams.add(new BasicNameValuePair("data", signs[0]));
                    formparams.add(new BasicNameValuePair("sign", signs[1]));
                    formparams.add(new BasicNameValuePair("pict", signs[2]));
                    String result = HttpUtils.post(uri, formparams);
                    // The reply must be a JSON object; any other text throws and ends in the
                    // network toast.
                    JSONObject jsonObject2 = new JSONObject(result);
                    Log.v("lk", jsonObject2.toString() + "解析的数据");
                    // The syserror test searches the whole serialized text, so the word appearing
                    // in any value also selects this branch; getString then throws if the key is
                    // absent, which lands in the catch.
                    if (jsonObject2.toString().contains("syserror")) {
                        final String syserror = jsonObject2.getString("syserror");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.setLoadingDialogDismiss(dialog2);
                                ShowDialog.showPromptDialog(OnlineAddNewMatchActivity.this, MainActivity.accid, MainActivity.accname, syserror);
                            }
                        });
                    } else {
                        // result must be numeric text; 1 counts as success, and any other number
                        // shows msg.
                        int code = Integer.parseInt(jsonObject2.getString("result"));
                        final String msg = jsonObject2.getString("msg");
                        if (code == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.setLoadingDialogDismiss(dialog2);
                                    ToastUtil.showToast("修改成功");
                                    // An update reports the existing paID back, while addVipPairs
                                    // reports the server's msg as the id.
                                    sendBack(paID);
                                    finish();
                                }
                            });
                        } else {
                            // 失败时提示错误信息
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.setLoadingDialogDismiss(dialog2);
                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any failure above, including signing, parsing or HTTP errors, produces the
                    // same connection message.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.setLoadingDialogDismiss(dialog2);
                            Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

    // 新增搭配
    private void addVipPairs() {
        // 压缩图片
        imgByte = CompressUtil.compress2(imgPath);
        // For a new match submit has already rejected an empty imgPath, so imgByte is compressed
        // from a real path before this thread starts.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 显示进度条
                showProgressBar();
                try {
                    String url = "http://erp.store.example:62211/erp/buy?action=addvippairs";
                    orderlist = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("pelvarel", "20150107");
                    jsonObject.put("patitle", themeEdt.getText().toString());
                    jsonObject.put("content", infoEdt.getText().toString());
                    // submit guarantees imgPath is set whenever this method runs, so a new match
                    // always sends imgheight0 and imgheight.
                    if (imgPath != null && !"".equals(imgPath)) {
                        int imgHeight = CompressUtil.getImageSize(imgPath)[1];
                        int imgWidth = CompressUtil.getImageSize(imgPath)[0];
                        imgWidth = imgWidth - (int) getResources().getDimension(R.dimen.x24) * 2;
                        imgHeight = imgHeight - (int) getResources().getDimension(R.dimen.x24) * 2;
                        Log.v("lk", "imgWidth" + imgWidth);
                        Log.v("lk", "imgHeight" + imgHeight);
                        /*
                         * 高大于345时,压缩到345.
                         * 小于345时,高宽不变.
                         */
                        String imgheight0 = new String();
                        // Same ratio rules as in updateVipPairs: "1" for equal sides, 345 divided
                        // by width for tall pictures, height divided by width otherwise.
                        if (imgHeight == imgWidth) {
                            imgheight0 = "1";
                        } else if (imgHeight >= 345) {
                            BigDecimal bigDecimal = new BigDecimal(345);
                            BigDecimal bigDecimal1 = new BigDecimal(imgWidth);
                            Log.v("lk", "图片大于345高" + bigDecimal.toString());
                            Log.v("lk", "图片大于345宽" + bigDecimal1.toString());
                            // 保留两位小数
                            imgheight0 = bigDecimal.divide(bigDecimal1, 2, BigDecimal.ROUND_HALF_DOWN).doubleValue() + "";
                            Log.v("lk", "图片大于345高宽比" + imgheight0 + "");
                        } else if (imgHeight < 345) {
                            BigDecimal bigDecimal = new BigDecimal(imgHeight);
                            BigDecimal bigDecimal1 = new BigDecimal(imgWidth);
                            // 保留两位小数
                            imgheight0 = bigDecimal.divide(bigDecimal1, 2, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
                            Log.v("lk", "图片小于345高" + bigDecimal.toString());
                            Log.v("lk", "图片小于345宽" + bigDecimal1.toString());
                            Log.v("lk", "图片小于345高宽比" + imgheight0);
                        }
                        jsonObject.put("imgheight0", imgheight0);
                        jsonObject.put("imgheight", imgHeight + "");
                    }
                    if (TAG == 1) {
                        try {
                            for (int i = 0; i < lyItemLayout.getChildCount(); i++) {
                                // 获取单品的备注
                                EditText edt = (EditText) lyItemLayout.getChildAt(i).findViewById(R.id.edt_item_match_remark);
                                JSONObject jsonObject1 = new JSONObject();
                                jsonObject1.put("wareid", list.get(i).getWAREID());
                                jsonObject1.put("imgremark", edt.getText().toString());
                                orderlist.put(jsonObject1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (TAG == 2) {
                        if (lyItemLayout.getChildCount() != mMatch.getImagelist().size()) {
                            try {
                                for (int i = 0; i < lyItemLayout.getChildCount(); i++) {
                                    // 获取单品的备注
                                    EditText edt = (EditText) lyItemLayout.getChildAt(i).findViewById(R.id.edt_item_match_remark);
                                    JSONObject jsonObject1 = new JSONObject();
                                    jsonObject1.put("wareid", list.get(i).getWAREID());
                                    jsonObject1.put("imgremark", edt.getText().toString());
                                    orderlist.put(jsonObject1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
                    jsonObject.put("warereclist", orderlist);
                    // Same signing and null handling as the update path, but the payload has no
                    // paid.
                    String[] signs = VipSingatureUtil.getPicData(jsonObject.toString(), imgByte);
                    if (null == signs) {
                        throw new NullPointerException("The data is empty!!");
                    }
                    URI uri = URI.create(url);
                    List<NameValuePair> formparams = new ArrayList<>();
                    formparams.add(new BasicNameValuePair("data", signs[0]));
                    formparams.add(new BasicNameValuePair("sign", signs[1]));
                    formparams.add(new BasicNameValuePair("pict", signs[2]));
                    String result = HttpUtils.post(uri, formparams);
                    JSONObject jsonObject2 = new JSONObject(result);
                    Log.v("lk", jsonObject2.toString() + "解析的数据");
                    if (jsonObject2.toString().contains("syserror")) {
                        final String syserror = jsonObject2.getString("syserror");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.setLoadingDialogDismiss(dialog2);
                                ShowDialog.showPromptDialog(OnlineAddNewMatchActivity.this, MainActivity.accid, MainActivity.accname, syserror);
                            }
                        });
                    } else {
                        int code = Integer.parseInt(jsonObject2.getString("result"));
                        final String msg = jsonObject2.getString("msg");
                        if (code == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.setLoadingDialogDismiss(dialog2);
                                    ToastUtil.showToast("增加成功");
                                    // msg from a successful reply is passed to sendBack as the new
                                    // match's id.
                                    sendBack(msg);
                                    finish();
                                }
                            });
                        } else {
                            // 失败时提示错误信息
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.setLoadingDialogDismiss(dialog2);
                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.setLoadingDialogDismiss(dialog2);
                            Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).

                start();

    }

    // 获取搭配详情
    private void getVipPairs(String paId) {
        // showDialog and dialog come from BaseActivity; dialog is handed to ResponseObserver, and
        // the early return below dismisses it directly.
        showDialog();
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("paid", paId);
            // getData signs only the JSON payload; its first two strings become the two request
            // arguments.
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (null == signs) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        // Subscribes on an IO thread and delivers results on the main thread, so onNext can fill
        // the views directly.
        service.getVipPairs(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Match>(this, dialog) {
                    @Override
                    public void onNext(Match match) {
                        super.onNext(match);
                        themeEdt.setText(match.getPATITLE());
                        infoEdt.setText(match.getCONTENT());
                        // mMatch keeps the loaded match.
                        mMatch = match;
                        // Each image becomes an OnlineWareCode appended to list plus a row at
                        // index i. The remark is stored in WARENAME because initOneMatch fills the
                        // remark box from that field. This load runs once from onCreate, so list
                        // and the rows start aligned.
                        for (int i = 0; i < match.getImagelist().size(); i++) {
                            OnlineWareCode onlineWareCode = new OnlineWareCode();
                            onlineWareCode.setIMAGENAME0(match.getImagelist().get(i).getIMAGENAME0());
                            onlineWareCode.setWAREID(match.getImagelist().get(i).getWAREID());
                            onlineWareCode.setRETAILSALE(match.getImagelist().get(i).getRETAILSALE());
                            onlineWareCode.setWARENAME(match.getImagelist().get(i).getIMGREMARK());
                            list.add(onlineWareCode);
                            initOneMatch(onlineWareCode, i);
                        }
                    }
                });
    }

    /**
     * Hands the saved match (its id, theme and content) back to the match list.
     */
    private void sendBack(String paid) {
        Match match = new Match();
        match.setPAID(paid);
        match.setPATITLE(themeEdt.getText().toString());
        match.setCONTENT(infoEdt.getText().toString());
        // The caller receives the match under OnlineShopManagerMatchActivity's code and extra key;
        // the result is delivered when finish follows.
        setResult(OnlineShopManagerMatchActivity.__EXTRACODE,
                new Intent().putExtra(OnlineShopManagerMatchActivity.__EXTRA, match));
    }

    // 获取其他页面传过来的参数
    private void getParam() {
        Match match = (Match) getIntent().getSerializableExtra("MATCH");
        // A MATCH extra switches the screen to edit mode; without it the screen creates a new
        // match.
        if (match != null) {
            TAG = 2;
            titleTxt.setText("修改搭配");
            //根据搭配ID获取搭配的详情
            paID = match.getPAID();
            GlideUtil.newInstance().loadImage(this, groupImg, "http://dfs.store.example/image/" + match.getPAIRIMAGENAME(), 0);
            // Kept so updateVipPairs can re-encode this picture when no new one is picked.
            imageurl = "http://dfs.store.example/image/" + match.getPAIRIMAGENAME();
            getVipPairs(match.getPAID());
        } else {
            TAG = 1;
            titleTxt.setText("新增搭配");
        }
    }

    // 添加一个单品搭配
    private void initOneMatch(OnlineWareCode wareCode, int index) {
        // Inflated without a parent, so the item root's layout attributes are ignored and the row
        // gets LinearLayout default params on addView.
        View view = LayoutInflater.from(this).inflate(R.layout.item_online_match_one, null);
        EditText remarkEdt = (EditText) view.findViewById(R.id.edt_item_match_remark);
        // The remark box shows WARENAME: the item name for picked items and the stored remark for
        // loaded ones. The upload reads this box back as imgremark.
        remarkEdt.setText(wareCode.getWARENAME());
        EditText priceEdt = (EditText) view.findViewById(R.id.edt_item_match_price);
        priceEdt.setText(wareCode.getRETAILSALE());
        ImageView wareImg = (ImageView) view.findViewById(R.id.img_item_match_wareImg);
        GlideUtil.newInstance().loadImage(this, wareImg, "http://dfs.store.example/image/" + wareCode.getIMAGENAME0(), 0);
        ImageButton delImgBtn = (ImageButton) view.findViewById(R.id.imgBtn_item_match_del);
        delImgBtn.setTag(index);
        delImgBtn.setVisibility(View.VISIBLE);
        delImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(OnlineAddNewMatchActivity.this, R.style.MyAlertDialogStyle);
                builder.setMessage("是否确认删除搭配单品");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row and its item are removed together, so list.get(i) still matches
                        // child i for the upload.
                        lyItemLayout.removeView(view);
                        // 同时删除显示的对象
                        list.remove(list.indexOf(wareCode));
                    }
                });
                builder.show();
            }
        });
        // Rows are appended at the end, matching the order in which items were added to list.
        lyItemLayout.addView(view);
    }

    /*
    * 弹出进度条
    */
    public void showProgressBar() {

        // Posted to the UI thread because it is called from worker threads; the dismiss calls are
        // posted later from the same worker, so they run after this show.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // One dialog is reused across submits instead of a new one being created each
                // time.
                if (dialog2 != null) {
                    dialog2.show();
                } else {
                    dialog2 = LoadingDialog.getLoadingDialog(OnlineAddNewMatchActivity.this);
                    dialog2.show();
                }
            }
        });
    }
}
