/*
 * Shows one tab of online orders in a pull-to-refresh ListView, filtered by a state passed in
 * through newInstance. getListOrder signs a JSON query holding the state, page, search text and
 * house id and sends it through service on an io thread. Back on the main thread, the response
 * either creates the OnlineOrderManagerNewAdapter or is handed to the existing one. Swipe refresh,
 * find, delete and a RefreshManageEvent with state 0 on the RxBus each reset page to 1 and clear
 * the adapter before fetching again. The RxBus subscription lasts from the first onCreateView
 * until onDestroy.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.RxBus;
import com.pelvarel.skydstore.online.RxEvent.RefreshManageEvent;
import com.pelvarel.skydstore.online.model.ListBaseCall;
import com.pelvarel.skydstore.online.retrofit.ListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.base.BaseFragment;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class OnlineOrderManagerFragment extends BaseFragment {
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private TextView notice;
    /**
     * Null until the first successful response; later responses go through onDataChange rather
     * than a new adapter.
     */
    private OnlineOrderManagerNewAdapter adapter;

    /**
     * Page sent with the next request; it starts at 1 and goes up by one after each successful
     * response.
     */
    private int page = 1;
    private int state;
    private View view;
    private OnlineOrderManagerActivity onlineOrderManagerActivity;
    /**
     * Search text sent as findbox; an empty string when no search is active.
     */
    private String findbox="";
    /**
     * Collects RxBus subscriptions; addSubscription creates it on first use and onDestroy
     * unsubscribes it.
     */
    private CompositeSubscription _subscription;
    /**
     * Keys for arguments and Intent extras, also used by OnlineOrderManagerAdapter when it opens
     * OnlineOrderDetailActivity.
     */
    public static final String ARG_STATE  = "state";
    public static final String ARG_NOTENO = "noteno";
    public static final String ARG_VIPID  = "vipid";

    public static OnlineOrderManagerFragment newInstance(int state) {
        OnlineOrderManagerFragment fragment = new OnlineOrderManagerFragment();

        Bundle args = new Bundle();
        // The state goes into the arguments Bundle so onCreateView can read it back. A fragment
        // built with the plain constructor has no arguments, and getArguments().getInt would fail
        // there.
        args.putInt(ARG_STATE, state);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_online_order_manager, container, false);
        ButterKnife.bind(this, view);
        // The cast ties this fragment to OnlineOrderManagerActivity; any other host activity
        // throws ClassCastException here.
        onlineOrderManagerActivity = (OnlineOrderManagerActivity) getActivity();
        state = getArguments().getInt(ARG_STATE);
        initView();
        // This check stops a recreated view from subscribing to the RxBus a second time while the
        // fragment instance survives.
        if (_subscription == null) {
            rxSubscription();
        }
        // Fetches with the current page and findbox each time the view is created.
        getListOrder();
        return view;
    }
    
    public void find(String find){
        // A null query and an empty query both clear the filter.
        if(find==null||find.equals("")){
            findbox = "";
        }else {
            findbox = find;
        }
        // Resetting page and clearing the adapter before the fetch makes the search start again
        // from the first page.
        page = 1;
        if (adapter != null) {
            adapter.clear();
        }
        getListOrder();
    }

    public void delete(){
        // Clears the search text and calls showDelete on the host activity, then refetches as find
        // does with an empty query.
        findbox="";
        onlineOrderManagerActivity.showDelete();
        page = 1;
        if (adapter != null) {
            adapter.clear();
        }
        getListOrder();
    }

    private void rxSubscription() {
        Subscription subscription = RxBus.newInstance()
                .toObservable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof RefreshManageEvent) {
                            RefreshManageEvent et = (RefreshManageEvent) event;
                            // Only state 0 triggers a reload; this subscriber ignores every other
                            // RefreshManageEvent state.
                            switch (et.getState()) {
                                case 0:
                                    page = 1;
                                    if (adapter != null) {
                                        adapter.clear();
                                    }
                                    getListOrder();
                                    break;
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }

    private void initView() {
        listView = (ListView) view.findViewById(R.id.lv_guestvip);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        notice = (TextView) view.findViewById(R.id.notice);
        // If the view is rebuilt after an adapter already exists, the existing adapter is attached
        // to the new ListView.
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        // The listener turns swipe refresh on only while the list is scrolled to its top.
        listView.setOnScrollListener(new SwpipeListViewOnScrollListener(refreshLayout));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (adapter != null) {
                    adapter.clear();
                }
                getListOrder();
                // The spinner stops after a fixed 2400 ms, whether or not the request has
                // finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 停止刷新
                        refreshLayout.setRefreshing(false);
                    }
                }, 2400);
            }
        });
        // 设置指示器的颜色，会循环显示
        refreshLayout.setColorSchemeColors(  Color.BLUE,Color.GREEN, Color.YELLOW, Color.RED);
        // 触发刷新的下拉距离
        refreshLayout.setDistanceToTriggerSync(300);
        // 设置指示器背景色
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        // 指示器尺寸
        refreshLayout.setSize(1);
    }

    private void getListOrder() {
        // Any failure while building or signing the query, including a null result from getData,
        // is logged and ends the call before the dialog is shown, so no request is sent.
        String[] data = null;
        try {
            JSONObject object = new JSONObject();
            object.put("pelvarel", "20150107");
            object.put("cxzt", state);
            object.put("page", page);
            object.put("rows", "1000");
            object.put("onhouseid",OnlineMainActivity.onHouseId);
            object.put("findbox",findbox);
            // getData's result is used as two strings, data[0] and data[1], passed in that order
            // to listVipOrder.
            data = VipSingatureUtil.getData(object.toString());
            if(data==null){
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        showDialog();
        service.listVipOrder(data[0], data[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListBaseCallResponseObserver<ListBaseCall<OnlineOrder>>(getActivity(), dialog) {
                    @Override
                    public void onNext(ListBaseCall<OnlineOrder> onlineOrderBaseCall) {
                        super.onNext(onlineOrderBaseCall);
                        // page advances only on success, so a failed request leaves the same page
                        // to be requested again.
                        page++;
                        // After clear the adapter is still non-null, so refreshes and searches
                        // also take the onDataChange branch.
                        if (adapter == null) {
                            Log.v("lk","刷新");
                            adapter = new OnlineOrderManagerNewAdapter(getActivity(), onlineOrderBaseCall.getData(), state);
                            listView.setAdapter(adapter);
                        } else {
                            Log.v("lk","加载更多");
                            adapter.onDataChange(onlineOrderBaseCall.getData());
                        }
                        // The notice depends on the total reported by the server, not on the size
                        // of the returned data list.
                        if(onlineOrderBaseCall.getTotal()==0){
                            notice.setVisibility(View.VISIBLE);
                        }else {
                            notice.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void addSubscription(Subscription subscription) {
        // Creating the composite here on first use lets rxSubscription run before any composite
        // exists.
        if (_subscription == null) {
            _subscription = new CompositeSubscription();
        }
        _subscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The RxBus subscription ends only when the fragment itself is destroyed, not when its
        // view is.
        if (_subscription != null) {
            _subscription.unsubscribe();
        }
    }

    /**
     * Wraps an optional second scroll listener and enables the SwipeRefreshLayout only when the
     * list is at its very top, so a downward drag in the middle of the list scrolls it instead of
     * refreshing.
     */
    public class SwpipeListViewOnScrollListener implements AbsListView.OnScrollListener {

        private SwipeRefreshLayout mSwipeView;
        private AbsListView.OnScrollListener mOnScrollListener;

        public SwpipeListViewOnScrollListener(SwipeRefreshLayout swipeView) {
            mSwipeView = swipeView;
        }

        public SwpipeListViewOnScrollListener(SwipeRefreshLayout swipeView,
                                              AbsListView.OnScrollListener onScrollListener) {
            this.mSwipeView = swipeView;
            this.mOnScrollListener = onScrollListener;
        }

        /**
         * Scroll state changes are not forwarded to the wrapped listener; only onScroll is.
         */
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // getChildAt takes an index among the visible children, not an adapter position; the
            // result is only relied on when firstVisibleItem is 0, where the two agree.
            View firstView = absListView.getChildAt(firstVisibleItem);
            // A null first view, as with an empty list, counts as being at the top.
            if (firstVisibleItem == 0
                    && (firstView == null || firstView.getTop() == 0)) {
                mSwipeView.setEnabled(true);
            } else {
                mSwipeView.setEnabled(false);
            }

            // The wrapped listener is null when the one-argument constructor is used, as in
            // initView.
            if (mOnScrollListener != null) {
                mOnScrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }
}
