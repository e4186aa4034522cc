/*
 * Shows the current house's display groups in a pull-to-refresh list and lets the user add,
 * rename, delete or open them. If the launching intent carries a non-empty ware list under
 * "EXTRA", the screen instead acts as a picker: tapping a group sends every passed ware to that
 * group in one request. Each server call follows the same order: show the progress dialog, build a
 * JSON body, pass its string to VipSingatureUtil.getData for a two-element array, send both
 * elements through the service on an IO thread, and handle the reply on the main thread. Replies
 * update the shared list field and the adapter; state picks the mode and tag records that an
 * assignment was sent.
 */
package com.pelvarel.skydstore.online.ui;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.adapter.OnlineGroupManagerAdapter;
import com.pelvarel.skydstore.online.model.BaseCall;
import com.pelvarel.skydstore.online.model.ListBaseCall;
import com.pelvarel.skydstore.online.model.OnlineGroup;
import com.pelvarel.skydstore.online.model.OnlineWare;
import com.pelvarel.skydstore.online.onlinegroupdetail.OnlineGroupDetailActivity;
import com.pelvarel.skydstore.online.retrofit.BaseCallResponseObserver;
import com.pelvarel.skydstore.online.retrofit.ListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选中陈列区页面
 */
public class OnlineGroupManageActivity extends BaseActivity implements OnlineGroupManagerAdapter.OnClickGroupItemListener {
    public static final String __ONLIN_GROUP_EXTRA = "OnlineGroup";
    public static final int __ONLINE_GROUP_CODE = 220;
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    @BindView(R.id.tv_common_tvbtn)
    TextView addTxt;
    @BindView(R.id.lv_info)
    XRecyclerView mListView;
    private OnlineGroupManagerAdapter adapter;//适配器
    /**
     * Holds the groups from the last fetch and is replaced whole by getListDisplay; edit, delete
     * and update index it by adapter position, so its order must match the rows shown.
     */
    private List<OnlineGroup> list = new ArrayList<>();
    /**
     * Non-null and non-empty only when wares were passed in, which is what switches the screen to
     * state 1.
     */
    private List<OnlineWare> onlineWareList;
    /**
     * Lives on the activity, so entries stay between calls; in practice it is filled once because
     * next refuses a second assignment once tag is 1.
     */
    private JSONArray orderlist = new JSONArray();
    /**
     * Set to 1 as soon as changeAllState starts, whatever the server later answers, and also
     * handed to adapter.setList on each reload.
     */
    private int tag = 0;//判断是否点击了一键分组1 是 0否
    private int state = 0;//是否是商品分组选择区域  0：陈列区分布 1：商品分布

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_group_manage);
        ButterKnife.bind(this);
        titleTxt.setText("分组管理");
        addTxt.setVisibility(View.VISIBLE);
        addTxt.setText("添加");
        Log.v("lk", "到了这一步");
        Log.v("lk", "到了这一步1");
        // A missing extra yields null, which falls through to state 0 below.
        onlineWareList = (List<OnlineWare>) getIntent().getSerializableExtra("EXTRA");
        Log.v("lk", "到了这一步2");
        // 传入了商品时为商品分组模式
        if (onlineWareList != null && onlineWareList.size() != 0) {
            state = 1;
            Log.v("lk", "到了这一步41");
            // The adapter receives state too, so its rows can differ between the two modes.
            initListView(state);
        } else {
            state = 0;
            Log.v("lk", "到了这一步4");
            initListView(state);
        }
        // First load; the progress dialog stays up until the observer gets the reply or an early
        // return dismisses it.
        getListDisplay(1);
    }

    /**
     * 初始化列表组件
     */
    private void initListView(int state) {
        // The adapter starts with this same list instance, but later fetches reassign the field
        // and push the new list through setList.
        adapter = new OnlineGroupManagerAdapter(this, list, state);
        adapter.setOnClickGroupItemListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mListView.setLayoutManager(layoutManager);
        mListView.setPullRefreshEnabled(true);
        // With load-more off, onLoadMore is normally not reached; pull-to-refresh is the reload
        // path.
        mListView.setLoadingMoreEnabled(false);
        mListView.setAdapter(adapter);

        mListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared first so stale groups are not shown while the new fetch runs.
                adapter.clear();
                getListDisplay(1);
            }

            @Override
            public void onLoadMore() {
                getListDisplay(1);
            }
        });
    }

    /**
     * 返回
     */
    @OnClick(R.id.img_common_back_other)
    void back() {
        onBackPressed();
    }

    /**
     * 添加
     */
    @OnClick(R.id.tv_common_tvbtn)
    void add() {
        final Intent intent = new Intent(this, OnChannelActivity.class);
        // onActivityResult switches on the result code, not on this request code of 1.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OnlineMainActivity.__CHANNELCODE triggers a clear and reload, so the new group
        // shows up; any other result, including a cancel, leaves the list untouched.
        switch (resultCode) {
            case OnlineMainActivity.__CHANNELCODE:
                if (adapter != null) {
                    adapter.clear();
                }
                getListDisplay(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void edit(int position, View v) {
        // Reads from the list field, so the position must still match that list after any refresh.
        OnlineGroup onlineGroup = list.get(position);
        showEditDialog(position, onlineGroup.getDSPID(), onlineGroup.getUSETAG(), onlineGroup.getDSPNAME());
    }

    @Override
    public void next(int position, View v) {
        // State 0 opens the group's detail screen with the group as the "display" extra; state 1
        // assigns the passed wares to the tapped group.
        switch (state) {
            case 0:
                Intent intent = new Intent(this, OnlineGroupDetailActivity.class);
                intent.putExtra("display", list.get(position));
                startActivity(intent);
                break;
            case 1:
                // tag stays 1 for the rest of this screen's life, so later taps only show the
                // toast, even if the earlier request failed.
                if (tag == 1) {
                    ToastUtil.showToast("已经分组");
                } else {
                    Log.v("lk", "确实被点击");
                    changeAllState(5, adapter.getItem(position).getDSPID());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void delete(final int position, View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(OnlineGroupManageActivity.this);
        builder.setMessage("是否确定删除分组")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The group id is read when the user confirms, not when the dialog opens.
                        delDisplayCode(position, list.get(position).getDSPID());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }


    /**
     * 获得列表
     *
     * @param pageIndex 页码
     */
    private void getListDisplay(int pageIndex) {
        // Every early return below dismisses this dialog; otherwise it is passed to the observer.
        showDialog();
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            // The two returned elements become the two arguments of the service call; a null
            // result counts as failure.
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null) {
                // Thrown only to reach the shared catch path, which logs, dismisses the dialog and
                // skips the request.
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        service.getListDisplayCode(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListBaseCallResponseObserver<ListBaseCall<OnlineGroup>>(this, dialog) {
                    @Override
                    public void onNext(ListBaseCall<OnlineGroup> responseBody) {
                        super.onNext(responseBody);
                        // Replaces the field's reference, so position lookups from now on use the
                        // server's order.
                        list = responseBody.getData();
                        // Both indicators are stopped here and on error, so neither spinner is
                        // left running whichever way the call ends.
                        mListView.refreshComplete();
                        mListView.loadMoreComplete();
                        adapter.setList(list, tag);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.v("lk", "到了这不");
                        mListView.refreshComplete();
                        mListView.loadMoreComplete();
                    }
                });
    }

    /**
     * 删除
     */
    private void delDisplayCode(final int position, String dspId) {
        showDialog();
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            // Besides the house id and the group id, the delete request carries
            // OnlineMainActivity.epname as lastop.
            jsonObject.put("lastop", OnlineMainActivity.epname);
            jsonObject.put("dspid", dspId + "");
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        service.delDisplay(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(this, dialog) {
                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        ToastUtil.showToast(baseCall.getMsg());
                        // The server message is always shown, but the row is removed only on a
                        // positive result.
                        if (baseCall.getResult() > 0) {
                            adapter.delete(position);
                        }
                    }
                });
    }

    /**
     * 修改
     */
    private void update(final int position, String dspId, final String dspName, String useTag) {
        showDialog();
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("usetag", useTag);
            jsonObject.put("dspname", dspName);
            jsonObject.put("dspid", dspId);
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        service.updateDisplayCode(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(this, dialog) {
                    @Override
                    public void onNext(BaseCall responseBody) {
                        super.onNext(responseBody);
                        ToastUtil.showToast(responseBody.getMsg());
                        // The name is changed locally only after the server accepts it; the same
                        // group object in the list is edited in place and the adapter refreshes
                        // that one row.
                        if (responseBody.getResult() > 0) {
                            final OnlineGroup onlineGroup = list.get(position);
                            onlineGroup.setDSPNAME(dspName);
                            adapter.edit(position, onlineGroup);
                        }
                    }
                });
    }

    /**
     * 显示修改分组名
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showEditDialog(final int position, final String dspId, final String useTag, String dspName) {
        // This local dialog shadows the inherited progress dialog, so the cancel calls below close
        // only the edit dialog.
        final Dialog dialog = new Dialog(OnlineGroupManageActivity.this);
        dialog.setContentView(R.layout.online_dialog_edit);
        final EditText displayNameTxt = dialog.findViewById(R.id.edit_dialog);
        // setBackground needs API 16, the level the method's annotation names.
        displayNameTxt.setBackground(getResources().getDrawable(R.drawable.shape_dialog_edit));
        displayNameTxt.setText(dspName);
        Button cancleBtn = dialog.findViewById(R.id.btn_dialog_cancel);
        Button submitBtn = dialog.findViewById(R.id.btn_dialog_submit);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at submit time and sent as typed; an empty name is not blocked
                // here.
                String tmpDspName = displayNameTxt.getText().toString();
                update(position, dspId, tmpDspName, useTag);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    private void changeAllState(int opTag, String dspId) {
        // Set before any request is sent, so even a failed build or call leaves the picker locked.
        tag = 1;
        showDialog();
        try {
            // onlineWareList is non-null here because state 1 is only chosen when it is non-empty;
            // two wares give entries like [{"wareid":A},{"wareid":B}].
            for (int i = 0; i < onlineWareList.size(); i++) {
                JSONObject orderList = new JSONObject();
                orderList.put("wareid", onlineWareList.get(i).getWAREID());
                orderlist.put(orderList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject.put("optag", opTag);
            jsonObject.put("dspid", dspId);
            // The ware array is nested as a JSON array value, not as a string.
            jsonObject.put("wareidlist", orderlist);
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        service.changeAllWareDisplay(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(this, dialog) {
                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        // Success only shows the server message; the group list is not reloaded
                        // afterwards.
                        ToastUtil.showToast(baseCall.getMsg());
                    }
                });

    }

}
