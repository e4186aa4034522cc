/*
 * Shows the product groups fetched from the server and hands the one the user taps back to the
 * calling screen. onCreate binds the views, sets the title, starts the request in getDisplay_2 and
 * installs the row click handler. getDisplay_2 signs a JSON request that carries the shared
 * OnlineMainActivity.onHouseId. It runs the call on an io thread and delivers the response on the
 * main thread, where the list adapter is created or refreshed. A row click puts the chosen
 * OnlineGroup into the result intent and finishes the activity. The dialog and service fields used
 * here are inherited from BaseActivity.
 */
package com.pelvarel.skydstore.online.onlinegrouphelp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.adapter.OnlineModiGroupAdapter;
import com.pelvarel.skydstore.online.model.ListBaseCall;
import com.pelvarel.skydstore.online.model.OnlineGroup;
import com.pelvarel.skydstore.online.onlineaddware.OnlineAddWareActivity;
import com.pelvarel.skydstore.online.retrofit.ListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.OnlineGroupManageActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.CommonUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineGroupHelpActivity extends BaseActivity {
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    @BindView(R.id.lv_info)
    ListView mListView;

    /**
     * Stays null until the first server response arrives; later responses reuse it through update
     * instead of setting a new adapter.
     */
    private OnlineModiGroupAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_group_help);
        // Must run before titleTxt or mListView are touched, since those fields are filled only by
        // this call.
        ButterKnife.bind(this);

        titleTxt.setText("选择商品分组");

        // Although this starts before the click listener is set, the response is observed on the
        // main thread, so it can only be handled after onCreate returns.
        getDisplay_2();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // adapter is non-null here because rows exist only after the first response has
                // set it on the list.
                OnlineGroup outCall = (OnlineGroup) adapter.getItem(position);
                // The target class is only carried by the intent: setResult hands the intent back
                // to the caller and starts nothing.
                Intent intent = new Intent(OnlineGroupHelpActivity.this, OnlineAddWareActivity.class);
                intent.putExtra(OnlineGroupManageActivity.__ONLIN_GROUP_EXTRA, outCall);
                // The caller has to check for this result code and read the group from this extra
                // key.
                setResult(OnlineGroupManageActivity.__ONLINE_GROUP_CODE, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.img_common_back_other)
    void onBack() {
        onBackPressed();
    }

    /**
     * 获取查询商品时的对应分组信息
     */
    private void getDisplay_2() {
        // The loading dialog is shown before signing. It is dismissed directly only when signing
        // fails; otherwise it is handed to the response observer.
        dialog = CommonUtil.getLoadingDialog(this);
        dialog.show();
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject.put("usetag", "2");

            // Both signs[0] and signs[1] are passed to the service, so getData has to return at
            // least two entries.
            signs = VipSingatureUtil.getData(jsonObject.toString());
            // Turning a null result into an exception lets the one catch block handle JSON errors
            // and a missing signature alike: log, dismiss the dialog, return without calling the
            // service.
            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        service.getListGroup(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListBaseCallResponseObserver<ListBaseCall<OnlineGroup>>(this, dialog) {
                    @Override
                    public void onNext(ListBaseCall<OnlineGroup> onlineGroupListBaseCall) {
                        // The base observer's handling runs before the list is filled.
                        super.onNext(onlineGroupListBaseCall);

                        if (adapter == null) {
                            adapter = new OnlineModiGroupAdapter(OnlineGroupHelpActivity.this, onlineGroupListBaseCall.getData());
                            mListView.setAdapter(adapter);
                        } else {
                            adapter.update(onlineGroupListBaseCall.getData());
                        }
                    }
                });
    }
}
