/*
 * Shows the groups for the current store under the title "修改分组", loaded from the server, and lets
 * the user toggle a checked state on each row. onCreate binds views, attaches an adapter over the
 * shared list, and then starts the request. The request body is JSON holding
 * OnlineMainActivity.onHouseId; VipSingatureUtil.getData turns it into an array whose first two
 * entries become the service call's arguments. The response is appended to the list on the main
 * thread and passed to the adapter.
 */
package com.pelvarel.skydstore.online.ui;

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
import com.pelvarel.skydstore.online.retrofit.ListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineModiGroupActivity extends BaseActivity {
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    @BindView(R.id.lv_info)
    ListView mListView;

    private OnlineModiGroupAdapter adapter;

    private List<OnlineGroup> list = new ArrayList<>();

    /**
     * Holds -1 until a row is tapped, then the index of the last tapped row.
     */
    private int oldPosition = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_group_manage);
        ButterKnife.bind(this);

        titleTxt.setText("修改分组");

        initListView();

        getListDisplay(1);
    }

    /**
     * initialization Listview and set some func for that listview
     */
    private void initListView(){
        // The adapter receives the same list instance that the response handler later fills.
        adapter = new OnlineModiGroupAdapter(this,list);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the tapped row's checked state, so tapping the same row twice restores its
                // original state.
                adapter.setChecked(position,!adapter.getChecked(position));
                oldPosition = position;

            }
        });
    }

    @OnClick(R.id.img_common_back_other)
    void back(){
        onBackPressed();
    }

    /*net request of get List_Display*/
    private void getListDisplay(int page) {
        String[] sign = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            sign = VipSingatureUtil.getData(jsonObject.toString());
            // A null result is turned into an exception so the shared catch logs it and returns
            // before the dialog is shown or a request is made.
            if (sign == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The dialog is shown before subscribing and is handed to the observer along with this
        // activity.
        showDialog();
        // The request runs on the IO scheduler, and results are delivered on the main thread,
        // where changing the list and adapter is allowed.
        service.getListDisplayCode(sign[0], sign[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListBaseCallResponseObserver<ListBaseCall<OnlineGroup>>(this, dialog){
                    @Override
                    public void onNext(ListBaseCall<OnlineGroup> responseBody) {
                        // Lets the base observer process the response before the rows are used.
                        super.onNext(responseBody);
                        // addAll appends, so a second call to getListDisplay would add the same
                        // groups again rather than replace them.
                        list.addAll(responseBody.getData());
                        adapter.update(list);
                    }
                })
        ;
    }
}
