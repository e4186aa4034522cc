/*
 * Lets the user pick groups, each a BaseHelpBean holding a checked flag and an int array of 0/1
 * slots, shown in an ExpandableListView. onCreate chooses the data source: either a server fetch
 * through getRootTask, or the list cached under ROOTCACHE when that store's isFirst flag is false.
 * Group taps toggle a bean's flag, and checkChild, called from the adapter, writes 0 or 1 into the
 * bean's array. submit either returns the selection at once with result code 103, or first posts
 * orderlist through submitRoot and returns only after a positive server result.
 */
package com.pelvarel.skydstore.online.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.adapter.OnlineRootHelpAdapter;
import com.pelvarel.skydstore.online.model.BaseCall;
import com.pelvarel.skydstore.online.model.BaseHelpBean;
import com.pelvarel.skydstore.online.retrofit.BaseCallResponseObserver;
import com.pelvarel.skydstore.online.retrofit.ResponseObserver;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.utils.Constants;
import com.pelvarel.skydstore.online.util.CreateOnlineHelpUtil;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineRootHelpActivity extends BaseActivity implements OnlineRootHelpAdapter.CheckInterface {

    private Button Btn_makesure;
    /**
     * Starts at 1 and is advanced in getRootTask's onNext after each response; the request sends
     * this field, not the method argument.
     */
    private int page = 1;
    private int total = 0;
    /**
     * Reused by submit as the count of checked groups and reset to 0 on each call.
     */
    private int pagevalue = 0;
    /**
     * Backing data for the adapter. onCreate may replace it with the cached list, which is why a
     * new adapter is built each time the list is reassigned.
     */
    private List<BaseHelpBean> list = new ArrayList<BaseHelpBean>();
    private String onlineroot;
    private String othertag;
    /**
     * Rebuilt in submit and sent by submitRoot as the userlist payload.
     */
    private JSONArray orderlist = new JSONArray();
    private OnlineRootHelpAdapter adapter;
    /**
     * Name of the shared-preferences store that holds both the isFirst flag and the cached list.
     */
    private final String SPNAME = "ROOTCACHE";
    private int oldPosition = -1;

    @BindView(R.id.lv_info)
    ExpandableListView infoList;
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlin_roothelp);
        ButterKnife.bind(this);
        // Both extras must be present, because the branch below calls equals on each of them.
        onlineroot = getIntent().getStringExtra("onlineroot");
        othertag = getIntent().getStringExtra("othertag");
        Btn_makesure = (Button) findViewById(R.id.btn_submit);
        titleTxt.setText("选择管理权限");
        // A null indicator removes the default expand arrow from the group rows.
        infoList.setGroupIndicator(null);
        infoList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Flips the tapped bean's checked flag. Returning false still lets the list expand
                // or collapse the group as usual.
                list.get(groupPosition).setChecked(list.get(groupPosition).isChecked() ? false : true);
                adapter.notifyDataSetChanged();
                return false;
            }
        });
        boolean isFirst = getSharedPreferences(SPNAME, 0).getBoolean("isFirst", true);
        // An empty onlineroot or an othertag of "aa" always fetches from the server and ignores
        // the cache. Otherwise the cache is used only when isFirst is false.
        if (onlineroot.equals("") || othertag.equals("aa")) {
            Log.v("lk", "enter0");
            getRootTask(page);
        } else {
            if (isFirst == false) {
                Log.v("lk", "enter1");
                // The cached list replaces the field, so the adapter built below works on the
                // cached beans.
                list = CreateOnlineHelpUtil.getCache(this, SPNAME);
                // When the cache is empty, the submit button is hidden.
                if (list==null||list.size() == 0) {
                    Btn_makesure.setVisibility(View.GONE);
                }
                for (int i = 0; i < list.size(); i++) {
                    Log.v("lk", list.get(i).getName());
                }
                adapter = new OnlineRootHelpAdapter(this, list);
                adapter.setCheckInterface(this);
                infoList.setAdapter(adapter);

                // Groups saved as checked start out expanded.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isChecked() == true) {
                        infoList.expandGroup(i);
                    }
                }
            } else {
                Log.v("lk", "enter2");
                getRootTask(page);
            }
        }
    }

    /**
     * Counts checked groups. With none, it only shows a toast. The selection is returned directly
     * when onHouseState is "onhouseid" or onlineroot is empty. Otherwise orderlist is built and sent
     * first.
     */
    @OnClick(R.id.btn_submit)
    void submit() {
        // 首先是防止在没有数据的情况下点击提交或者防止在没有点击选择的情况下点击提交
        pagevalue = 0;
        // With an empty list, the tap does nothing, not even a toast.
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChecked() == true) {
                    pagevalue++;
                }
            }
            if (pagevalue == 0) {
                ToastUtil.showToast("请选择");
            } else {

                // onHouseState is a static field of OnlineMainActivity. The value "onhouseid"
                // returns the selection without contacting the server.
                if (OnlineMainActivity.onHouseState.equals("onhouseid")) {
                    Intent intent = new Intent(OnlineRootHelpActivity.this, OnlineCreateShopActivity.class);
                    // getChecked rewrites each bean's checked flag from its array. Because it runs
                    // before cacheList here, the cache stores those recomputed flags.
                    intent.putExtra("LIST", (Serializable) getChecked());
                    CreateOnlineHelpUtil.cacheList(this, list, SPNAME);
                    setResult(103, intent); // ***参数一：结果码 参数二：要传递的通信内容***
                    finish();
                } else {
                    if (onlineroot.equals("")) {
                        // In this branch the list is cached before getChecked runs, so the stored
                        // flags are the ones set by group taps.
                        CreateOnlineHelpUtil.cacheList(this, list, SPNAME);
                        Intent intent = new Intent(OnlineRootHelpActivity.this, OnlineCreateShopActivity.class);
                        intent.putExtra("LIST", (Serializable) getChecked());
                        setResult(103, intent);
                        finish();
                    } else {
                        // Every group is sent, checked or not, each with value "1" and its array
                        // joined as digits.
                        orderlist = new JSONArray();
                        if (list != null && list.size() != 0) {
                            try {
                                for (int i = 0; i < list.size(); i++) {
                                    StringBuilder sb = new StringBuilder();
                                    int[] s1 = list.get(i).getRoot();
                                    // The digits are joined with no separator; for example,
                                    // {1,0,1,0,0,0,0,0,0,0} becomes "1010000000", the reverse of
                                    // the parsing done in getRootTask.
                                    for (int j = 0; j < s1.length; j++) {
                                        //把数组转换为字符串
                                        sb.append("" + s1[j]);
                                    }
                                    JSONObject object = new JSONObject();
                                    object.put("epid", list.get(i).getId());
                                    object.put("value", "1");
                                    object.put("xxx", sb.toString());
                                    orderlist.put(object);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        submitRoot();
                    }
                }
            }
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.img_common_back_other)
    void back() {
        onBackPressed();
    }

    /**
     * 请求服务器获取门头权限
     */
    private void getRootTask(int pageNo) {

        // The dialog shown here is dismissed if signing fails below; otherwise it is passed to the
        // ResponseObserver.
        showDialog();
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            // The request carries the page field and Constants.Big_ROWS rows.
            jsonObject.put("page", page);
            jsonObject.put("rows", Constants.Big_ROWS);
            // The first two entries of the signed result become the two arguments of
            // getOnlineRoot. A null result is turned into an exception, so the catch dismisses the
            // dialog and no request is made.
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (null == signs) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }

        // The call runs on the io scheduler and delivers on the Android main thread, so onNext can
        // update views.
        service.getOnlineRoot(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody>(this, dialog) {
                    @Override
                    public void onNext(ResponseBody value) {
                        super.onNext(value);
                        // page advances before parsing, so it advances even when parsing fails.
                        page++;
                        try {
                            String json = value.string();
                            JSONObject object = new JSONObject(json);
                            total = object.getInt("total");
                            JSONArray array = object.getJSONArray("rows");
                            // A total of 0 shows a toast and hides the submit button, and no rows
                            // are read, yet the adapter below is still rebuilt.
                            if (total == 0) {
                                ToastUtil.showToast("无数据");
                                Btn_makesure.setVisibility(View.GONE);
                            } else {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object1 = array.getJSONObject(i);
                                    String houseid = object1.getString("EPID");
                                    String housename = object1.getString("EPNAME");
                                    boolean ischecked;
                                    // SELBJ is compared as text: exactly "0.00" means unchecked,
                                    // and any other value means checked.
                                    if (object1.getString("SELBJ").equals("0.00")) {
                                        ischecked = false;
                                    } else {
                                        ischecked = true;
                                    }
                                    String xxx = object1.getString("XXX");
                                    // Each character of XXX fills one slot; for example, "1010"
                                    // gives {1,0,1,0,0,0,0,0,0,0}, and slots past the string's
                                    // length stay 0. A non-digit character throws, and the catch
                                    // then skips the remaining rows and the adapter rebuild.
                                    int root[] = new int[10];
                                    for (int x = 0; x < xxx.length(); x++) {
                                        //把字符串转换为数组
                                        root[x] = Integer.parseInt(xxx.substring(x, x + 1));
                                    }
                                    BaseHelpBean baseInfoBean = new BaseHelpBean();
                                    baseInfoBean.setChecked(ischecked);
                                    baseInfoBean.setId(houseid);
                                    baseInfoBean.setName(housename);
                                    baseInfoBean.setRoot(root);
                                    if (list == null) {
                                        list = new ArrayList<BaseHelpBean>();
                                    }
                                    // Rows are appended, so any beans already in list are kept.
                                    list.add(baseInfoBean);
                                }
                            }
                            // A new adapter is created on each response instead of notifying the
                            // old one.
                            adapter = new OnlineRootHelpAdapter(OnlineRootHelpActivity.this, list);
                            adapter.setCheckInterface(OnlineRootHelpActivity.this);
                            infoList.setAdapter(adapter);

                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).isChecked() == true) {
                                    infoList.expandGroup(i);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置门头管理权限
     */
    private void submitRoot() {
        // As in getRootTask, the dialog is dismissed on a signing failure and is otherwise handed
        // to the observer.
        showDialog();
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            // orderlist is the array that submit builds, so submit must fill it before calling
            // this method.
            jsonObject.put("userlist", orderlist);
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (null == signs) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }

        service.writeOnline2User(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(this, dialog) {
                    @Override
                    public void onNext(BaseCall value) {
                        super.onNext(value);
                        // Only a result above 0 shows the toast, caches the list and returns the
                        // selection.
                        if (value.getResult() > 0) {
                            ToastUtil.showToast("操作成功");
                            // The list is cached before getChecked runs, so the stored flags have
                            // not yet been recomputed from the arrays.
                            CreateOnlineHelpUtil.cacheList(OnlineRootHelpActivity.this, list, SPNAME);
                            Intent intent = new Intent(OnlineRootHelpActivity.this, OnlineCreateShopActivity.class);
                            intent.putExtra("LIST", (Serializable) getChecked());
                            setResult(103, intent); // ***参数一：结果码 参数二：要传递的通信内容***
                            finish();
                        }
                    }
                });
    }


    /**
     * @param position joined-List的下标，即第几个parent
     * @param index    parent里child的position，第几个child
     * @param isChecked 表示chile是否选中
     */
    @Override
    public void checkChild(int position, int index, boolean isChecked) {
        // Writes directly into the bean's own array, so getChecked, the orderlist built in submit
        // and the cache all see the change. index must fall within the array, which is 0 to 9 for
        // beans built from the server response.
        int root[] = list.get(position).getRoot();
        if (isChecked == true) {
            root[index] = 1;
        } else {
            root[index] = 0;
        }
    }

    /**
     * 获取选中的数据
     */
    private List<BaseHelpBean> getChecked() {
        // A bean is returned when any slot equals 1, and its checked flag is overwritten with that
        // outcome. A group tapped as checked but with an all-zero array is therefore dropped and
        // unchecked: {0,0,1,0,…} is included, while {0,…,0} is not.
        List<BaseHelpBean> returnList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            boolean b=false;
            BaseHelpBean parent = list.get(i);
            int[] jia = parent.getRoot();
            for (int j = 0; j < jia.length; j++) {
                if (jia[j] == 1) {
                    returnList.add(parent);
                    b =true;
                    break;
                }
            }
            parent.setChecked(b);
        }
        return returnList;
    }

    /**
     * 判断组中，是否至少有一个子元素被选中
     */
    private boolean checkChildIsNotNull(BaseHelpBean baseHelpBean) {
        int jia[] = baseHelpBean.getRoot();
        for (int i = 0; i < jia.length; i++) {
            if (jia[i] == 1) {
                return true;
            }
        }
        return false;
    }
}
