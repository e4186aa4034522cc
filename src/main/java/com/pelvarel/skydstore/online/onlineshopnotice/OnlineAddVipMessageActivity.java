/*
 * A screen for sending a message to VIP members. In intent mode (entertag 10), the recipient is
 * one vipid from the intent and the add button is hidden. Otherwise, recipients are the rows the
 * adapter has collected from List events on RxBus. onSubmit checks the text, builds JSON with the
 * shop id, shop name, remark, accid and a vipidlist array, passes it through
 * VipSingatureUtil.getData and sends it with service.addVipMsg. Completion opens
 * OnlineShopMessageActivity on page 1. The bus subscription is held in a CompositeSubscription
 * that is created lazily and unsubscribed in onDestroy.
 */
package com.pelvarel.skydstore.online.onlineshopnotice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.online.RxBus;
import com.pelvarel.skydstore.online.model.BaseCall;
import com.pelvarel.skydstore.online.retrofit.BaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Description：添加线上会员通知/发送会员信息
 */

public class OnlineAddVipMessageActivity extends BaseActivity {

    @BindView(R.id.lv_info)
    XRecyclerView xRecyclerView;

    @BindView(R.id.edt_info)
    EditText infoEdt;
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    /**
     * Found with findViewById in initRecyclerView and used there only for its visibility; its
     * click reaches onAdd through the binder.
     */
    private ImageButton img_btn_add; //添加按钮

    private CompositeSubscription _subscription;
    private OnlineSelectGuestVipAdapter adapter = new OnlineSelectGuestVipAdapter();
    /**
     * Read from the entertag extra. 10 means the single recipient came with the intent; any other
     * value means recipients come from the adapter.
     */
    private int pagetag = 0;//vip信息+ 10代表通知页面跳转过来

    /**发送会员JSONArray**/
    private JSONArray orderlist = new JSONArray();
    /**
     * Used only when pagetag is 10, and then it is replaced by the vipid extra, which is null if
     * that extra is absent.
     */
    private String vipid = "a";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vipmessage);
        ButterKnife.bind(this);
        titleTxt.setText("新通知");

        // The adapter is created as a field initializer, so events that arrive before
        // initRecyclerView runs still land in it.
        _rxSubscription();
        initRecyclerView();
    }


    private void initRecyclerView() {
        xRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        img_btn_add = (ImageButton) findViewById(R.id.img_btn_add);
        // The default of 0 when the extra is absent selects the adapter-driven mode.
        pagetag = getIntent().getIntExtra("entertag", 0);
        if (pagetag == 10) {//需要跳转过来的页面
            vipid = getIntent().getStringExtra("vipid");
            img_btn_add.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.img_common_back_other)
    void onBack() {
        onBackPressed();
    }

    /**
     * 添加会员
     */
    @OnClick(R.id.img_btn_add)
    void onAdd() {
        // No result is requested; this screen's list changes only through the RxBus subscription.
        Intent intent = new Intent(this, OnlineSelectGuestVipActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_submit)
    void onSubmit() {

        String msgInfo = infoEdt.getText().toString();
        if (TextUtils.isEmpty(msgInfo)) {
            ToastUtil.showToast("内容不能为空");
            return;
        }

        // In intent mode an empty list is accepted, because the single vipid is sent instead.
        if (pagetag != 10 && adapter.getItemCount() == 0) {
            ToastUtil.showToast("请选择要发送的会员");
            return;
        }

        String[] result = null;
        try {
            JSONObject jsonObject_one = new JSONObject();
            jsonObject_one.put("pelvarel", "20150107");
            jsonObject_one.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject_one.put("onhousename", OnlineMainActivity.onHouseName);
            jsonObject_one.put("remark", msgInfo);
            jsonObject_one.put("accid", MainActivity.accid);
            // The array is rebuilt on every submit, so repeated taps don't pile up entries from
            // earlier attempts.
            orderlist = new JSONArray();
            if (pagetag == 10) {//需要跳转过来的页面
                // A failure in this inner try is only logged, and the request still goes out with
                // whatever entries were added, possibly an empty array.
                try {
                    JSONObject devObjecr = new JSONObject();
                    devObjecr.put("vipid", vipid);
                    orderlist.put(devObjecr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Builds one object per adapter row; rows for vips A and B give
                    // [{"vipid":A},{"vipid":B}]. Each row is sent whatever its addselect state.
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        JSONObject devObjecr = new JSONObject();
                        devObjecr.put("vipid", adapter.getItem(i).getVIPID());
                        orderlist.put(devObjecr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            /**用户信息**/
            jsonObject_one.put("vipidlist", orderlist);
            result = VipSingatureUtil.getData(jsonObject_one.toString());
            if (null == result)
                throw new NullPointerException("The data is empty!!");
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the shop-notice screen, a failure to build the payload or to get a result
            // from getData shows a failure toast.
            ToastUtil.showToast("发送失败");
            return;
        }
        showDialog();
        service.addVipMsg(result[0], result[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(this, dialog) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // In intent mode the existing list screen is left open; otherwise it is
                        // finished before a new one is started on page 1.
                        if (pagetag != 10 && OnlineShopMessageActivity.getInstance() != null){
                            OnlineShopMessageActivity.getInstance().finish();
                        }
                        Intent intent = new Intent(OnlineAddVipMessageActivity.this, OnlineShopMessageActivity.class);
                        intent.putExtra("pagevalue", 1);
                        OnlineAddVipMessageActivity.this.startActivity(intent);
                        OnlineAddVipMessageActivity.this.finish();
                    }

                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        // A positive result counts as success, and anything else shows the
                        // server's message. Navigation in onCompleted happens either way.
                        if (baseCall.getResult() > 0) {
                            ToastUtil.showToast("添加成功");
                        } else {
                            ToastUtil.showToast(baseCall.getMsg());
                        }
                    }
                });
    }

    private void _rxSubscription() {
        // Events that are not a List are ignored. A List is cast to OnlineVip without checking its
        // elements, which are only cast when the adapter reads them.
        Subscription subscription = RxBus.newInstance().toObservable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof List) {
                            List<OnlineVip> list = (List<OnlineVip>) o;
                            adapter.setList(list);
                        }
                    }
                });
        addSubscription(subscription);
    }

    private void addSubscription(Subscription subscription) {
        // Created on first use, so _subscription stays null until a subscription is added.
        if (_subscription == null) {
            _subscription = new CompositeSubscription();
        }
        _subscription.add(subscription);
    }

    public class OnlineSelectGuestVipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<OnlineVip> list = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so layout params declared on the item layout's root are
            // not applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_select_vip, null);
            SimpleViewHolder holder = new SimpleViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final SimpleViewHolder simpleViewHolder = (SimpleViewHolder) holder;
            final OnlineVip vip = list.get(position);
            // A new listener is set on every bind, replacing the one from the row's previous
            // position, so the checkbox always updates the vip now shown.
            simpleViewHolder.cbx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox) v;
                    if (checkBox.isChecked()) {
                        vip.setAddselect(true);
                    } else {
                        vip.setAddselect(false);
                    }
                }
            });
            // The checkbox is hidden on this screen, so addselect changes only if it is shown
            // again; onSubmit does not read it.
            simpleViewHolder.cbx.setVisibility(View.GONE);
            simpleViewHolder.nameTxt.setText(vip.getGUESTNAME());
            simpleViewHolder.numTxt.setText(vip.getVIPNO());
            simpleViewHolder.typeTxt.setText(vip.getVTNAME());
            simpleViewHolder.telTxt.setText(vip.getMOBILE());
        }

        public void setList(List<OnlineVip> list) {
            // Appends rather than replaces: posting [A] and then [B] leaves [A, B], and posting
            // the same list twice doubles every row. clear is the way to empty it.
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        public OnlineVip getItem(int position) {
            return list.get(position);
        }

        public void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        public class SimpleViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cbx_vip)
            CheckBox cbx;
            @BindView(R.id.txt_name)
            TextView nameTxt;
            @BindView(R.id.txt_num)
            TextView numTxt;
            @BindView(R.id.txt_type)
            TextView typeTxt;
            @BindView(R.id.txt_tel)
            TextView telTxt;

            public SimpleViewHolder(View itemView) {
                super(itemView);
                // Binding happens here once per holder; onBindViewHolder only reuses the fields.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where nothing was subscribed. After unsubscribe, bus
        // events no longer reach the adapter.
        if (_subscription != null) {
            _subscription.unsubscribe();
        }
    }
}
