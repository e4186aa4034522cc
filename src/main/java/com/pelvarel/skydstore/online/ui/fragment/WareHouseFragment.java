/*
 * Shows the warehouse's wares in a pull-to-refresh list and lets the user put selected wares on
 * sale, delete them or send them to grouping, one at a time or in batch mode. Two copies of the
 * rows are kept: the field list and the adapter's own items. Every load, prepend and removal
 * changes both at the same index, because row positions from the adapter are used to index list.
 * Each server call builds a JSON body, turns it into two signed strings with
 * VipSingatureUtil.getData, and handles the reply on the main thread. The fragment listens on
 * RxBus for WareHouseEvent to add rows, and sends SaleingEvent when wares go on sale.
 */
package com.pelvarel.skydstore.online.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.RxBus;
import com.pelvarel.skydstore.online.RxEvent.SaleingEvent;
import com.pelvarel.skydstore.online.RxEvent.WareHouseEvent;
import com.pelvarel.skydstore.online.adapter.WareManagerAdapter;
import com.pelvarel.skydstore.online.model.BaseCall;
import com.pelvarel.skydstore.online.model.Display;
import com.pelvarel.skydstore.online.model.OnlineWare;
import com.pelvarel.skydstore.online.onlineaddware.OnlineAddWareActivity;
import com.pelvarel.skydstore.online.retrofit.BaseCallResponseObserver;
import com.pelvarel.skydstore.online.retrofit.DisplayListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.OnlineGroupManageActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.OnlineWareManageActivity;
import com.pelvarel.skydstore.online.ui.base.BaseFragment;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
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
 * Registered in initRecyclerView as the adapter's listener for per-row edit, saleOut, delete,
 * expand and checkbox callbacks.
 */
public class WareHouseFragment extends BaseFragment
        implements WareManagerAdapter.ClickItemListener, WareManagerAdapter.ClickZhanKaiListener {

    /**
     * These fields stay null until ButterKnife.bind runs in onCreateView, so nothing may touch
     * them before then.
     */
    @BindView(R.id.lv_info)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.ly_root)
    LinearLayout rootLayout;

    @BindView(R.id.cbx_online_ware_allcheck)
    CheckBox allCheck;
    @BindView(R.id.btn_online_ware_saleout)
    Button saleOutBtn;
    @BindView(R.id.btn_online_ware_iss)
    Button issBtn;

    /**
     * Replaced with a new array at the start of each changeAllState call and only used there, so
     * ids from an earlier batch are never sent again.
     */
    private JSONArray orderlist = new JSONArray();
    private WareManagerAdapter adapter = new WareManagerAdapter();

    /**
     * Created on first use by addSubscription. It holds the RxBus subscription and is released in
     * onDestroy or when the view is created again.
     */
    private CompositeSubscription _subscription;
    /**
     * Mirrors the adapter rows in the same order. Single-row callbacks index it with adapter
     * positions, so every change to the adapter must be made here too.
     */
    private List<OnlineWare> list = new ArrayList<>();
    /**
     * Search text sent as findbox with every list request. find stores an empty string instead of
     * null.
     */
    private String findbox = "";

    public WareHouseFragment() {
    }

    public static WareHouseFragment newInstance() {
        WareHouseFragment fragment = new WareHouseFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_online_ware_manager, container, false);
        // Must run before the setText calls below, because saleOutBtn and issBtn are only assigned
        // by this bind.
        ButterKnife.bind(this, rootView);

        saleOutBtn.setText("上架");
        issBtn.setText("删除");

        initRecyclerView();
        // The first page is requested while the view is being created. "0" is the only optag this
        // class ever passes to getWareList.
        getWareList("0");
        // The bus subscription of an earlier view is released before a new one is made.
        if (this._subscription != null) {
            this._subscription.unsubscribe();
            this._subscription = null;
        }
        _rxSubscription();
        return rootView;
    }

    /**
     * Only WareHouseEvent objects are handled; anything else on the bus is ignored. State 0
     * prepends one ware to both copies, matching addItem. State 1 passes the event's list to the
     * adapter and appends it to list. Any other state does nothing.
     */
    private void _rxSubscription(){
        Subscription subscription = RxBus.newInstance().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if(o instanceof WareHouseEvent){
                    WareHouseEvent et = (WareHouseEvent) o;
                    switch (et.getState()){
                        case 0:
                            adapter.addItem(et.getOnlineWare());
                            list.add(0, et.getOnlineWare());
                            break;
                        case 1:
                            adapter.setList(et.getList());
                            list.addAll(et.getList());
                            break;
                    }
                }
            }
        });
        // Goes into the composite so the listener stops when the fragment is destroyed or its view
        // is rebuilt.
        addSubscription(subscription);
    }

    /**
     * Null or empty input becomes "", and both copies are cleared before the reload so the new
     * results do not mix with old rows. Example: find(null) sets findbox to "" and requests page
     * "0" with no search text.
     */
    public void find(String find) {
        if (find == null || find.equals("")) {
            findbox = "";
        } else {
            findbox = find;
        }
        if (adapter != null) {
            list.clear();
            adapter.clear();
        }

        getWareList("0");
    }

    /**
     * Drops the search text and reloads the full list, using the same clear-then-load steps as
     * find.
     */
    public void delete1(){
        findbox = "";
        if (adapter != null) {
            list.clear();
            adapter.clear();
        }

        getWareList("0");
    }

    private void addSubscription(Subscription subscription) {
        if (this._subscription == null) {
            this._subscription = new CompositeSubscription();
        }
        this._subscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this._subscription != null) {
            this._subscription.unsubscribe();
        }
    }

    /**
     * Vertical list with pull-to-refresh on and load-more off. A refresh clears both copies and
     * fetches page "0". The refresh spinner is stopped in getWareList's onNext.
     */
    private void initRecyclerView(){

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mXRecyclerView.setLayoutManager(linearLayoutManager);
        mXRecyclerView.setAdapter(adapter);

        adapter.setClickItemListener(this);
        adapter.setClickZhanKaiListener(this);

        mXRecyclerView.setLayoutManager(linearLayoutManager);
        mXRecyclerView.setLoadingMoreEnabled(false);
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener(){
            @Override
            public void onRefresh() {
                list.clear();
                adapter.clear();
                getWareList("0");
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Sets the flag to 1 or 0 on every ware in list to match the checkbox, then redraws all rows
     * so their checkboxes follow.
     */
    @OnClick(R.id.cbx_online_ware_allcheck)
    void allChecked(View v){
        if(((CheckBox) v).isChecked()){
            for(OnlineWare ware : list){
                ware.setIsChecked(1);
            }
        }else{
            for(OnlineWare ware : list){
                ware.setIsChecked(0);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Three outcomes. With no rows or no checked row, a toast is shown and batch mode is left at
     * once. Otherwise the checked wares are sent with optag 1. In that case batch mode is only
     * left after a successful reply in changeAllState.
     */
    @OnClick(R.id.btn_online_ware_saleout)
    void saleOut(){
        if(adapter.getItemCount() == 0){
            ToastUtil.showToast("仓库中没有商品");
            cancelBatch();
        }else{
            boolean ChildChecked=false;
            List<OnlineWare> tmpList = new ArrayList<>();
            for(int i=0;i<adapter.getItemCount();i++){
                OnlineWare onlineWare = adapter.getItem(i);
                if(onlineWare.getIsChecked() == 1){
                    ChildChecked=true;
                    tmpList.add(onlineWare);
                }
            }

            if(!ChildChecked){
                ToastUtil.showToast("没有选择上架的商品");
                cancelBatch();
            }else{
                changeAllState(tmpList, 1);
            }
        }
    }

    /**
     * The checked wares are passed as one Serializable list under "EXTRA" with request code 1.
     * Batch mode is left right after launching, so the checkboxes are hidden before a result comes
     * back.
     */
    @OnClick(R.id.btn_online_ware_group2)
    void takeGroup(){
        if(adapter.getItemCount() == 0){
            ToastUtil.showToast("仓库中没有商品");
            cancelBatch();
        }else{
            boolean ChildChecked=false;
            List<OnlineWare> tmpList = new ArrayList<>();
            for(int i=0;i<adapter.getItemCount();i++){
                OnlineWare onlineWare = adapter.getItem(i);
                if(onlineWare.getIsChecked() == 1){
                    ChildChecked=true;
                    tmpList.add(onlineWare);
                }
            }

            if(!ChildChecked){
                ToastUtil.showToast("没有选择分类的商品");
                cancelBatch();
            }else{
                Intent intent = new Intent(getActivity(), OnlineGroupManageActivity.class);
                intent.putExtra("EXTRA",  (Serializable) tmpList);
                startActivityForResult(intent, 1);
                cancelBatch();
            }
        }
    }

    /**
     * The host activity must be an OnlineWareManageActivity, or the cast throws
     * ClassCastException. The fragment unchecks select-all and hides the batch bar.
     */
    private void cancelBatch(){
        ((OnlineWareManageActivity) getActivity()).setCancel();
        allCheck.setChecked(false);
        setNoBatch();
    }

    /**
     * Same selection steps as saleOut, but the checked wares are sent with optag 4.
     */
    @OnClick(R.id.btn_online_ware_iss)
    void delete(){
        if(adapter.getItemCount() == 0){
            ToastUtil.showToast("仓库中没有商品");
            cancelBatch();
        }else{
            List<OnlineWare> tmpList = new ArrayList<>();
            boolean ChildChecked=false;
            for(int i=0;i<adapter.getItemCount();i++){
                OnlineWare onlineWare = adapter.getItem(i);
                if(onlineWare.getIsChecked() == 1){
                    ChildChecked=true;
                    tmpList.add(onlineWare);
                }
            }

            if(!ChildChecked){
                ToastUtil.showToast("没有选择删除的商品");
                cancelBatch();
            }else{
                changeAllState(tmpList, 4);
            }
        }
    }

    @Override
    public void edit(int position) {
        Intent intent = new Intent(getActivity(), OnlineAddWareActivity.class);
        intent.putExtra("TAG", 19);
        intent.putExtra("onlineWare", adapter.getItem(position));
        startActivityForResult(intent, 1);
    }

    @Override
    public void saleOut(int position) {
        // The ware is read from list, not the adapter, so this relies on both copies being in the
        // same order.
        OnlineWare onlineWare = list.get(position);
        changeWareDisplay(position, onlineWare.getWAREID(), 1);
    }

    @Override
    public void delete(int position) {
        OnlineWare onlineWare = list.get(position);
        delWareDisplay(position, onlineWare.getWAREID());
    }

    /**
     * 获取所有商品
     */
    private void getWareList(String statetag){
        // The loading dialog opens first. If building or signing the body fails, the dialog is
        // dismissed and no request is sent. On success the rows are appended to list and given to
        // the adapter.
        showDialog();
        String[] signString = null;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject.put("optag", statetag);
            jsonObject.put("findbox", findbox);
            signString = VipSingatureUtil.getData(jsonObject.toString());
            // A null result from getData is turned into an exception so it goes through the same
            // dismiss-and-return path as a JSON error.
            if (signString == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }

        // The two signed strings are the request arguments. The call runs on the io scheduler, and
        // results arrive on the main thread so onNext can touch views.
        service.getListDisplay(signString[0], signString[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisplayListBaseCallResponseObserver<Display>(getActivity(), dialog){

                    @Override
                    public void onNext(Display display) {
                        super.onNext(display);
                        mXRecyclerView.refreshComplete();
                        list.addAll(display.getRows());
                        adapter.setList(display.getRows());
                    }
                });
    }

    /**
     * 商品上架
     */
    private void changeWareDisplay(final int position, String wareId, final int opTag){
        // Sends one ware id with opTag. On result 1 the row is removed from both copies. The bus
        // update is only sent when RxBus reports an observer.
        showDialog();
        String[] signString = null;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject.put("wareid", wareId);
            jsonObject.put("optag", opTag);

            signString = VipSingatureUtil.getData(jsonObject.toString());
            if (signString == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }

        service.changeWareDisplay(signString[0], signString[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(getActivity(), dialog){
                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        ToastUtil.showToast(baseCall.getMsg());
                        if(baseCall.getResult() == 1){
                            if(RxBus.newInstance().hasObservable()){
                                // The item is read and marked before the removal below. After
                                // deleteItem(position), the same index would point to the next
                                // row.
                                adapter.getItem(position).setUPTAG(1);
                                adapter.getItem(position).setSTATETAG(0);
                                RxBus.newInstance().send(new SaleingEvent(adapter.getItem(position), 0));
                            }
                            // Removed from both copies at the same index so they stay in step.
                            list.remove(position);
                            adapter.deleteItem(position);
                        }
                    }
                });
    }

    /**
     * 删除商品
     */
    private void delWareDisplay(final int position, String wareId){
        // Like changeWareDisplay, but the body also carries OnlineMainActivity.epname as lastop,
        // and no bus event is sent on success.
        showDialog();
        String[] signString = null;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject.put("lastop", OnlineMainActivity.epname);
            jsonObject.put("wareid", ""+wareId);

            signString = VipSingatureUtil.getData(jsonObject.toString());
            if (signString == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }

        service.delWareDisplay(signString[0], signString[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(getActivity(), dialog){
                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        ToastUtil.showToast(baseCall.getMsg());
                        // Only a result of exactly 1 removes the row. Any other result just shows
                        // the server message.
                        if(baseCall.getResult() == 1){
                            list.remove(position);
                            adapter.deleteItem(position);
                        }
                    }
                });
    }

    /**
     * 批量修改商品状态（1 上架，4 删除）
     */
    private void changeAllState(final List<OnlineWare> tmpList, final int opTag){
        // Sends every ware in tmpList in one request. Example: with two wares whose ids are A and
        // B, wareidlist becomes [{"wareid":"A"},{"wareid":"B"}].
        showDialog();
        String[] signString = null;
        orderlist = new JSONArray();
        try {
            for(int i=0;i<tmpList.size();i++){
                // For optag 1 each ware's STATETAG is set and its check flag is cleared before the
                // request is sent, so these changes stay on the objects whatever the reply.
                if(opTag == 1){
                    tmpList.get(i).setSTATETAG(1);
                    tmpList.get(i).setIsChecked(0);
                }
                JSONObject orderlist2 = new JSONObject();
                orderlist2.put("wareid", tmpList.get(i).getWAREID());
                orderlist.put(orderlist2);
            }
        } catch (Exception e) {
            // An error here is only logged. The request still goes out with the ids added before
            // the failure.
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject.put("optag", opTag);
            jsonObject.put("wareidlist", orderlist);

            signString = VipSingatureUtil.getData(jsonObject.toString());
            if (signString == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }

        service.changeAllWareDisplay(signString[0], signString[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(getActivity(), dialog){
                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        // Success here is any result above 0, not exactly 1 as in the single-ware
                        // calls. If the reply fails, batch mode stays on.
                        if(baseCall.getResult() > 0 ){
                            cancelBatch();
                            switch (opTag){
                                case 1:
                                    // Both copies are trimmed by the same ware objects, so
                                    // positions stay matched. For optag 1 the moved wares are also
                                    // sent on the bus as a list with state 1.
                                    list.removeAll(tmpList);
                                    adapter.clearList(tmpList);
                                    if(RxBus.newInstance().hasObservable()){
                                        RxBus.newInstance().send(new SaleingEvent(tmpList, 1));
                                    }
                                    break;
                                case 4:
                                    list.removeAll(tmpList);
                                    adapter.clearList(tmpList);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * The batch bar and the row checkboxes are shown together, and setNoBatch hides them together.
     */
    public void setBatch(){
        rootLayout.setVisibility(View.VISIBLE);
        adapter.setCbxView(true);
    }

    public void setNoBatch(){
        rootLayout.setVisibility(View.GONE);
        adapter.setCbxView(false);
    }

    @Override
    public void onZhanKai(View view, int position) {
        if(!adapter.getItem(position).isExpan()){
            view.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onIsSelect(int position) {
        boolean isAllCheck = true;
        for(int i=0;i<list.size();i++){
            OnlineWare onlineWare=list.get(i);
            if(onlineWare.getIsChecked() == 0){
                isAllCheck = false;
            }
        }
        allCheck.setChecked(isAllCheck);
    }

    /**
     * Prepends to both copies at index 0, the same way a state-0 WareHouseEvent does.
     */
    public void addItem(OnlineWare onlineWare){
        adapter.addItem(onlineWare);
        list.add(0, onlineWare);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == OnlineAddWareActivity.EXTRA_UPDATE_WARE_CODE){
            list.clear();
            adapter.clear();
            getWareList("0");
        }
    }
}
