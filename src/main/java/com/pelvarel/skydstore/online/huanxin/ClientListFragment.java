/*
 * Shows a paged, searchable customer list in an XRecyclerView. Every load goes through
 * listGetHouseCoupon, which reads the shared page and findbox fields, signs a JSON request, calls
 * the service off the main thread and hands the results to the adapter. Fresh loads from onResume,
 * pull-to-refresh, find and delete first reset page to 1 and clear the adapter. Load-more requests
 * the current page. Each successful response advances the page by one. onCreateView must run
 * before any load, because it creates the adapter and binds the views those callbacks use.
 */
package com.pelvarel.skydstore.online.huanxin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.adapter.ClientListAdapter;
import com.pelvarel.skydstore.online.model.ListBaseCall;
import com.pelvarel.skydstore.online.model.OnlineCustomer;
import com.pelvarel.skydstore.online.retrofit.ListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.base.BaseFragment;
import com.pelvarel.skydstore.utils.Constants;
import com.pelvarel.skydstore.utils.PrefUtility;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public  class ClientListFragment extends BaseFragment {
    /**
     * newInstance hands back this one static fragment on every call after the first.
     */
    private static ClientListFragment instance;
    /**
     * The next page to request: set to 1 before each fresh load and advanced by one only after a
     * successful response.
     */
    private int page = 1;//用来判断当前第几页
    @BindView(R.id.rv_couponlist)
    XRecyclerView mXRecyclerView;
    public ClientListAdapter adapter;
    /**
     * Search text sent as "findbox" in every request; it is set to "" when no search is active.
     */
    private String findbox = "";
    private int refreshtag = 0;
    private ImageView hintImg;
    private TextView showTxt;
    private TextView notice;
    private String oldString;

    public ClientListFragment() {
    }

    public static ClientListFragment newInstance() {
        if (instance == null) {
            instance = new ClientListFragment();
        }
        return instance;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_online_clientlist, container, false);
        ButterKnife.bind(this, view);
        hintImg = (ImageView) view.findViewById(R.id.imageView055);
        showTxt = (TextView) view.findViewById(R.id.txt_shopcenter_notice5);
        notice = (TextView) view.findViewById(R.id.notice);
        initRecyclerView();
        // The adapter was just created by initRecyclerView, so it is non-null here and this only
        // resets state for the new view.
        page = 1;
        if (adapter != null) {
            adapter.clear();
        }
        // loaded by onResume, which follows: a load here too showed page 1 twice
        return view;
    }

    /**
     * 初始化XRecyclerView
     */
    private void initRecyclerView() {
        adapter = new ClientListAdapter(getActivity());
        mXRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setPullRefreshEnabled(true);
        // After the first successful load, page is 2, so onLoadMore asks for page 2. onRefresh
        // instead restarts at page 1 with an empty list.
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (adapter != null) adapter.clear();
                listGetHouseCoupon();
            }

            @Override
            public void onLoadMore() {
                listGetHouseCoupon();
            }
        });
    }

    /**
     * Null and empty input both become findbox "". Either way the search restarts from page 1 with
     * a cleared list.
     */
    public void find(String find) {
        if(find == null || find .equals("")){
            findbox = "";
        }
        page = 1;
        findbox = find == null ? "" : find;
        if (adapter != null) adapter.clear();
        listGetHouseCoupon();
    }

    /**
     * Drops the search filter and reloads the first page.
     */
    public void delete() {
        Log.v("lk", "到了这一步delete");
        page = 1;
        findbox = "";
        if (adapter != null) adapter.clear();
        listGetHouseCoupon();
    }

    /**
     * 获取客户列表
     */
    private void listGetHouseCoupon() {
        // The dialog shown here is dismissed in the catch block if the request cannot be built;
        // otherwise it is passed to the response observer.
        showDialog();
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject.put("page", page);
            jsonObject.put("rows", Constants.ROWS);
            jsonObject.put("findbox", findbox);
            // The two strings returned by getData become the two arguments of listVipCoupon. A
            // null result is turned into an exception, so the catch path handles it and no request
            // is sent.
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        // The request runs on the io scheduler, and the callbacks run on the main thread because
        // they touch views.
        service.listVipCoupon(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListBaseCallResponseObserver<ListBaseCall<OnlineCustomer>>(getActivity(), dialog) {
                    @Override
                    public void onNext(ListBaseCall<OnlineCustomer> couponListBaseCall) {
                        super.onNext(couponListBaseCall);
                        // The page advances only here, so a failed load leaves page unchanged and
                        // the next load asks for the same page again.
                        page = page + 1;
                        // Both completion calls are made whichever gesture started the load, so
                        // any running refresh or load-more indicator stops.
                        mXRecyclerView.loadMoreComplete();
                        mXRecyclerView.refreshComplete();
                        adapter.setList(couponListBaseCall.getData());
                        // A total of 0 shows the notice and hides the hint image and text; any
                        // other total does the reverse.
                        if (couponListBaseCall.getTotal() == 0) {
                            notice.setVisibility(View.VISIBLE);
                            hintImg.setVisibility(View.GONE);
                            showTxt.setVisibility(View.GONE);
                        } else {
                            notice.setVisibility(View.GONE);
                            hintImg.setVisibility(View.VISIBLE);
                            showTxt.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.v("lk", "ERROR");
                        // On failure, page stays as it was and both loading indicators are
                        // stopped.
                        mXRecyclerView.loadMoreComplete();
                        mXRecyclerView.refreshComplete();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("lk", "客户列表onResume");
        oldString = PrefUtility.get("ClientListFragment", "onhouseid");
        // Either branch resets page to 1, clears the list and reloads; the branches differ only in
        // their log message.
        if (oldString.equals("onhouseid")) {
            page = 1;
            Log.v("lk", "判断是安装APP后第一次进来");
            if (adapter != null) adapter.clear();
            listGetHouseCoupon();
        } else {
            page = 1;
            Log.v("lk", "修改onhouseid");
            if (adapter != null) adapter.clear();
            listGetHouseCoupon();
        }
        // Saves the current onHouseId through PrefUtility after the reload has been started.
        PrefUtility.put("ClientListFragment", OnlineMainActivity.onHouseId);
    }
}
