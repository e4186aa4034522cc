/*
 * Lists the wares of one display group. onCreate reads the group from the intent, attaches an
 * empty adapter, sets the title to the group name, and requests the group's wares by its id. The
 * request body is signed into two strings and sent on an I/O thread. The response rows are then
 * appended to the adapter on the main thread.
 */
package com.pelvarel.skydstore.online.onlinegroupdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.Display;
import com.pelvarel.skydstore.online.model.OnlineGroup;
import com.pelvarel.skydstore.online.retrofit.DisplayListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineGroupDetailActivity extends BaseActivity {

    public static final String __DISPLAY = "display";

    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    @BindView(R.id.lv_info)
    ListView mListView;

    private OnlineGroup onlineGroup;
    private OnlineGroupDetailAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_group_detail);
        ButterKnife.bind(this);
        // getParam must run before the title and request lines, because both read onlineGroup. A
        // missing "display" extra leaves it null.
        getParam();
        adapter = new OnlineGroupDetailAdapter(this);
        mListView.setAdapter(adapter);
        titleTxt.setText(onlineGroup.getDSPNAME());
        getListDisplay(onlineGroup.getDSPID());
    }

    @OnClick(R.id.img_common_back_other)
    void onBack() {
        onBackPressed();
    }

    private void getListDisplay(String dspId) {
        showDialog();
        String[] signData = null;
        try {
            JSONObject jsonObject = new JSONObject();
            // The body has a fixed pelvarel value, the current onhouseid and the group's dspid. The
            // signed result supplies the two call arguments, [0] and [1].
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject.put("dspid",dspId);

            signData = VipSingatureUtil.getData(jsonObject.toString());
            // A null signature is turned into an exception so it takes the same catch path as a
            // JSON failure: the dialog is dismissed and no request is sent.
            if (signData == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        // The dialog shown above is handed to the response observer. subscribeOn runs the call off
        // the main thread, and observeOn delivers callbacks back on it so the adapter can be
        // updated.
        service.getListWareDisplay2(signData[0], signData[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisplayListBaseCallResponseObserver<Display>(this, dialog) {
                    @Override
                    public void onNext(Display display) {
                        super.onNext(display);
                        // Rows are appended to whatever the adapter already holds, not swapped in.
                        adapter.update(display.getRows());
                    }
                });
    }

    private void getParam() {
        onlineGroup = (OnlineGroup) getIntent().getSerializableExtra(__DISPLAY);
    }
}
