/*
 * Shows the wares on sale for the house in OnlineMainActivity.onHouseId, loaded through a signed
 * getListDisplay request with an optional search text. Users can take wares off sale one at a time
 * or in a batch, or send checked wares to OnlineGroupManageActivity. The fragment's list and the
 * adapter's data are kept side by side: loads, searches, bus events and removals update both. An
 * RxBus subscription made per view adds wares, and successful removals are broadcast on the bus as
 * WareHouseEvent. Batch mode shows a bottom bar with check boxes and is ended through cancelBatch.
 */
package com.pelvarel.skydstore.online.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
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
import com.pelvarel.skydstore.online.widget.MyItemAnimator;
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

public class SaleingFragment extends BaseFragment implements WareManagerAdapter.ClickItemListener,WareManagerAdapter.ClickZhanKaiListener {

    /**
     * Holds every bus subscription of the current view so they can all be released together.
     */
    private CompositeSubscription _subscription;
    @BindView(R.id.lv_info)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.ly_root)
    LinearLayout rootLayout;
    @BindView(R.id.btn_online_ware_iss)
    Button issBtn;
    @BindView(R.id.cbx_online_ware_allcheck)
    CheckBox allCheck;

    /**
     * Body of the last batch request; changeAllState rebuilds it from scratch on each call.
     */
    private JSONArray orderlist = new JSONArray();

    private WareManagerAdapter adapter = new WareManagerAdapter();

    /**
     * Mirror of the adapter's rows, used for select-all, the all-checked test and position lookups
     * in delete(int).
     */
    private List<OnlineWare> list = new ArrayList<>();

    /**
     * Search text sent as findbox in every list request; find sets it and delete resets it to
     * empty.
     */
    private String findbox = "";

    public static SaleingFragment newInstance(){
        SaleingFragment saleingFragment  =new SaleingFragment();
        return saleingFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called first so that the base class sets service before getWareList uses it.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_online_ware_manager, container, false);
        ButterKnife.bind(this,view);

        issBtn.setVisibility(View.GONE);
        initRecyclerView();
        // The first load starts before the bus subscription exists, so bus events are only
        // received after this line.
        getWareList("1");
        // Registers a new bus subscription each time a view is created, after releasing the ones
        // from an earlier view. The last ones are released in onDestroy.
        if (this._subscription != null) {
            this._subscription.unsubscribe();
            this._subscription = null;
        }
        _rxSubscription();

        return view;
    }

    /**
     * Null or empty input means no search text. Both lists are then cleared and the list reloaded
     * with optag 1; for example, find("abc") sends findbox "abc".
     */
    public void find(String find){
        if (find == null || find.equals("")){
            findbox = "";
        }else {
            findbox = find;
        }
        if (adapter != null){
            list.clear();
            adapter.clear();
        }
        getWareList("1");
    }

    /**
     * Clears the search text, then empties both lists and reloads the unfiltered list with optag
     * 1.
     */
    public void delete(){
        Log.v("lk","到了这一步delete");
        findbox = "";
        if (adapter != null){
            list.clear();
            adapter.clear();
        }
        getWareList("1");
    }

    /**
     * Listens to every bus event but reacts only to SaleingEvent. State 0 adds one ware to the
     * adapter and at index 0 of list. State 1 hands a whole list to the adapter and appends it to
     * list. Other states are ignored.
     */
    private void _rxSubscription() {
        Subscription _rxSubscription = RxBus.newInstance()
                .toObservable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof SaleingEvent) {
                            SaleingEvent et = (SaleingEvent) event;
                            switch (et.getState()){
                                case 0:
                                    adapter.addItem(et.getOnlineWare());
                                    list.add(0,et.getOnlineWare());
                                    break;
                                case 1:
                                    adapter.setList(et.getList());
                                    list.addAll(et.getList());
                                    break;
                            }
                        }

                    }
                });

        addSubscription(_rxSubscription);

    }

    /**
     * The composite is created lazily, so after onCreateView sets it to null, a new one is made
     * for the new view.
     */
    private void addSubscription(Subscription _rxSubscription) {
        if (this._subscription == null) {
            this._subscription = new CompositeSubscription();
        }
        this._subscription.add(_rxSubscription);
    }

    /**
     * Releases the subscriptions after the base teardown; the composite is not set to null here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this._subscription != null) {
            this._subscription.unsubscribe();
        }
    }

    /**
     * Attaches the adapter and makes this fragment its item and expand listener. Load-more is off,
     * and pull-to-refresh clears both lists and reloads with optag 1.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(linearLayoutManager);
        mXRecyclerView.setItemAnimator(new MyItemAnimator());
        mXRecyclerView.setAdapter(adapter);
        adapter.setClickItemListener(this);
        adapter.setClickZhanKaiListener(this);

        mXRecyclerView.setLayoutManager(linearLayoutManager);
        mXRecyclerView.setLoadingMoreEnabled(false);

        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

                list.clear();
                adapter.clear();
                getWareList("1");
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Sets isChecked to 1 or 0 on every ware in list to match the box, then redraws all rows.
     */
    @OnClick(R.id.cbx_online_ware_allcheck)
    void allChecked(View view){
        if (((CheckBox)view).isChecked()){
            for (OnlineWare ware : list){
                ware.setIsChecked(1);
            }
        }else {
            for (OnlineWare ware : list){
                ware.setIsChecked(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Collects the adapter rows whose isChecked is 1 and takes them off sale in one request with
     * optag 0. If there are no rows, or none is checked, it shows a toast and leaves batch mode.
     */
    @OnClick(R.id.btn_online_ware_saleout)
    void saleOut(){
        if (adapter.getItemCount() == 0){
            ToastUtil.showToast("没有出售中的商品");
            cancelBatch();
        }else {
            boolean ChildChecked = false;
            List<OnlineWare> tmpList = new ArrayList<>();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                OnlineWare onlineWare = adapter.getItem(i);
                if (onlineWare.getIsChecked() == 1) {
                    ChildChecked = true;
                    tmpList.add(onlineWare);
                }
            }

            if (!ChildChecked) {
                ToastUtil.showToast("没有选择下架的商品");
                cancelBatch();
            } else {
                changeAllState(tmpList, 0);
            }

        }
    }

    /**
     * Uses the same checked-row scan as saleOut, but passes the checked wares as a Serializable
     * extra named EXTRA to OnlineGroupManageActivity with request code 1. It then leaves batch
     * mode at once, without waiting for the result.
     */
    @OnClick(R.id.btn_online_ware_group2)
    void takeGroup(){

        if (adapter.getItemCount() == 0){
            ToastUtil.showToast("没有出售中的商品");
            cancelBatch();
        }else {
            boolean ChildChecked = false;
            List<OnlineWare> tmpList = new ArrayList<>();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                OnlineWare onlineWare = adapter.getItem(i);
                if (onlineWare.getIsChecked() == 1) {
                    ChildChecked = true;
                    tmpList.add(onlineWare);
                }
            }

            if (!ChildChecked) {
                ToastUtil.showToast("没有选择分类的商品");
                cancelBatch();
            } else {
                Intent intent = new Intent(getActivity(), OnlineGroupManageActivity.class);
                intent.putExtra("EXTRA", (Serializable) tmpList);
                startActivityForResult(intent, 1);
                cancelBatch();
            }
        }

    }

    /**
     * The host must be an OnlineWareManageActivity, because it is cast to call setCancel. The
     * method then unchecks the select-all box and hides the batch bar, which clears every row's
     * check.
     */
    private void cancelBatch(){
        ((OnlineWareManageActivity)getActivity()).setCancel();
        allCheck.setChecked(false);
        setNoBatch();
    }

    /**
     * Opens the ware editor with TAG 17 and this row's ware, using request code 1, so any reload
     * happens in onActivityResult.
     */
    @Override
    public void edit(int position) {
        Intent intent = new Intent(getActivity(), OnlineAddWareActivity.class);
        intent.putExtra("TAG", 17);
        intent.putExtra("onlineWare", adapter.getItem(position));
        startActivityForResult(intent, 1);
    }

    @Override
    public void saleOut(int position) {

    }

    /**
     * Takes one ware off sale with optag 0. The ware id is looked up in list at the adapter
     * position, so both lists must keep the same order.
     */
    @Override
    public void delete(int position) {
        OnlineWare onlineWare = list.get(position);
        changeWareDisplay(position,onlineWare.getWAREID(),0);
    }

    /**
     * Signs a JSON body of house id, optag and findbox with VipSingatureUtil; its two-part result
     * becomes the two request arguments. If building or signing fails, the dialog is dismissed and
     * nothing is sent.
     */
    private void getWareList(String statetag) {

        showDialog();
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject.put("optag", statetag);
            jsonObject.put("findbox", findbox);
            signs = VipSingatureUtil.getData(jsonObject.toString());
            // A null signature is turned into an exception so the catch below handles it like any
            // other failure.
            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }

        service.getListDisplay(signs[0], signs[1]).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisplayListBaseCallResponseObserver<Display>(getActivity(), dialog) {
                    @Override
                    public void onNext(Display display) {
                        super.onNext(display);
                        // Ends the pull-to-refresh spinner, appends the returned rows to list and
                        // gives the same rows to the adapter. The refresh, search and result paths
                        // clear both lists before calling.
                        mXRecyclerView.refreshComplete();
                        list.addAll(display.getRows());
                        adapter.setList(display.getRows());
                    }
                });

    }

    /**
     * Changes one ware's display state. position is the row to drop when the server returns result
     * 1 and opTag is 0, the only tag acted on.
     */
    private void changeWareDisplay(final int position,String wareId,final int opTag){
        showDialog();
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject.put("wareid", wareId);
            jsonObject.put("optag", opTag);
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }

        service.changeWareDisplay(signs[0], signs[1]).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(getActivity(),dialog) {
                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        ToastUtil.showToast(baseCall.getMsg());
                        if (baseCall.getResult() == 1){
                            switch (opTag){
                                case 0:
                                    // The ware is marked UPTAG 0 and broadcast only when the bus
                                    // has observers. This happens before the row is deleted,
                                    // because getItem(position) would return a different ware
                                    // afterwards.
                                    if (RxBus.newInstance().hasObservable()){
                                        adapter.getItem(position).setUPTAG(0);
                                        RxBus.newInstance().send(new WareHouseEvent(adapter.getItem(position),0));
                                    }
                                    adapter.deleteItem(position);
                                    list.remove(position);
                                    break;
                            }
                        }

                    }
                });

    }

    /**
     * Sends all given wares in one request, as a wareidlist of {wareid} objects with the given
     * opTag. STATETAG and isChecked are reset to 0 on each ware before sending.
     */
    private void changeAllState(final List<OnlineWare> tmpList, final int opTag){
        showDialog();

        // start from an empty list so earlier batches are not sent again
        orderlist = new JSONArray();
        try {
            for (int i = 0; i < tmpList.size();i++) {
                tmpList.get(i).setSTATETAG(0);
                tmpList.get(i).setIsChecked(0);

                JSONObject orderlist2 = new JSONObject();
                orderlist2.put("wareid", tmpList.get(i).getWAREID());

                orderlist.put(orderlist2);
            }
        } catch (Exception e) {
            // A failure while building the list is only logged; the request still goes out with
            // the ids added so far.
            e.printStackTrace();
        }

        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject.put("optag", opTag);
            jsonObject.put("wareidlist",orderlist);

            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }

        service.changeAllWareDisplay(signs[0], signs[1]).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseCallResponseObserver<BaseCall>(getActivity(),dialog) {
            @Override
            public void onNext(BaseCall baseCall) {
                super.onNext(baseCall);
                ToastUtil.showToast(baseCall.getMsg());

                // Any positive result ends batch mode, removes the wares from both lists and, when
                // the bus has observers, broadcasts them as WareHouseEvent state 1.
                if (baseCall.getResult() > 0) {
                    cancelBatch();
                    list.removeAll(tmpList);
                    adapter.clearList(tmpList);
                    if (RxBus.newInstance().hasObservable()){
                        RxBus.newInstance().send(new WareHouseEvent(tmpList,1));
                    }

                }
            }
        });
    }

    /**
     * Shows the batch bar and the row check boxes.
     */
    public void setBatch(){
        rootLayout.setVisibility(View.VISIBLE);
        adapter.setCbxView(true);
    }

    /**
     * Hides the bar, clears every row's check and hides the check boxes.
     */
    public void setNoBatch(){
        rootLayout.setVisibility(View.GONE);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.getItem(i).setIsChecked(0);
        }
        adapter.setCbxView(false);
    }

    /**
     * Adds a ware to the adapter and at index 0 of list, the same as a state 0 bus event.
     */
    public void addItem(OnlineWare onlineWare){
        adapter.addItem(onlineWare);
        list.add(0,onlineWare);
    }

    @Override
    public void onZhanKai(View view,int position) {
        // Shows the given view when the row's ware is expanded, otherwise hides it.
        if (!adapter.getItem(position).isExpan()){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onIsSelect(int position) {

        // Checks the select-all box only when no ware in list has isChecked 0. For example, checks
        // 1, 1, 0 leave it unchecked, and an empty list leaves it checked.
        boolean isAllCheck = true;
        for (int i = 0; i < list.size(); i++) {
            OnlineWare onlineWare = list.get(i);
            if (onlineWare.getIsChecked() == 0) {
                isAllCheck = false;
            }
        }
        allCheck.setChecked(isAllCheck);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads both lists from scratch when a screen started from here returns
        // EXTRA_UPDATE_WARE_CODE; the request code is not checked.
        if (resultCode == OnlineAddWareActivity.EXTRA_UPDATE_WARE_CODE){
            list.clear();
            adapter.clear();
            getWareList("1");
        }
    }
}
