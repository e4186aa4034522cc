/*
 * Lets the user page through VIP guest records from the server, filter them by search text, tick
 * entries and post the ticked ones on RxBus. getListVip is the single loader: it signs a JSON
 * query built from page and findbox, sends it through service, and on success shows the rows and
 * counts and advances page. Searching, clearing the search and pull-to-refresh reset page to 1 and
 * empty the adapter before loading. Scrolling to the end loads the current page as it stands.
 * onBack gathers the rows whose select flag is set and posts them before closing.
 */
package com.pelvarel.skydstore.online.onlineshopnotice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.RxBus;
import com.pelvarel.skydstore.online.model.ListBaseCall;
import com.pelvarel.skydstore.online.retrofit.ListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineSelectGuestVipActivity extends BaseActivity {

    @BindView(R.id.et_quick_search)
    EditText searchTxt;
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;
    @BindView(R.id.img_common_find)
    ImageButton findBtn;
    @BindView(R.id.img_common_delete)
    ImageButton clearBtn;
    @BindView(R.id.lv_info)
    XRecyclerView xRecyclerView;
    @BindView(R.id.tv_common_totalRecord)
    TextView totalRecordTxt;
    @BindView(R.id.tv_common_showRecord)
    TextView showRecordTxt;
    /**
     * 页数
     */
    private int page = 1;
    /**
     * The search filter sent as findbox; empty means no filter. Only onFind and onDelete change
     * it, so typing alone does not alter the query.
     */
    private String findbox = "";
    /**
     * Row count and server total from the last successful load, shown again by MyWatcher whenever
     * the search text is about to change.
     */
    private int listSize;
    private int total;
    private List<OnlineVip> tmpList;
    private OnlineSelectGuestVipAdapter adapter = new OnlineSelectGuestVipAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_select_vip);
        ButterKnife.bind(this);
        titleTxt.setText("选择会员");
        searchTxt.addTextChangedListener(new MyWatcher());
        initRecyclerView();
        // The first load runs with page 1 and an empty findbox.
        getListVip();
    }

    @OnClick(R.id.img_common_find)
    void onFind() {
        // The trimmed text becomes the filter, so a box holding only spaces searches with an empty
        // filter.
        findbox = searchTxt.getText().toString().trim();
        page = 1;
        adapter.clear();
        getListVip();
    }

    @OnClick(R.id.img_common_delete)
    void onDelete() {
        // Emptying the box also fires MyWatcher, which hides the clear button because the text is
        // now empty.
        searchTxt.setText("");
        findbox = "";
        page = 1;
        adapter.clear();
        getListVip();
    }

    @OnClick(R.id.img_common_back_other)
    void onBack() {
        /**
         * 获取选中的个体会员信息并附带
         */
        tmpList = new ArrayList<>();
        // Rows are read from the adapter, so only loaded rows can be returned; with none ticked,
        // an empty list is still sent.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            OnlineVip vip = adapter.getItem(i);
            if (vip.isSelect()) {
                tmpList.add(vip);
            }
        }
        // The list is posted only when RxBus reports a subscriber; otherwise the screen just
        // closes without sending it.
        if (RxBus.newInstance().hasObservable()) {
            RxBus.newInstance().send(tmpList);
        }
        onBackPressed();
    }

    private void initRecyclerView() {
        xRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setPullRefreshEnabled(true);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 with the current findbox and empties the adapter
                // first, so old rows are not kept.
                page = 1;
                adapter.clear();
                getListVip();
            }

            @Override
            public void onLoadMore() {
                // Load-more requests whatever page onNext last advanced to; page is not changed
                // here.
                getListVip();
            }
        });
    }

    /**
     * 请求个体会员列表数据
     */
    private void getListVip() {
        // Columns requested from the server; their names line up with the fields of OnlineVip.
        String fileList = "a.guestid,a.vipno,a.guestname,a.vtid,a.vipid,b.vtname,a.mobile";
        String[] signs = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("sort", "guestid");
            jsonObject.put("page", page);
            // rows is sent as the string "1000", while page and cvip go out as JSON numbers.
            jsonObject.put("rows", "1000");
            jsonObject.put("cvip", 1);
            jsonObject.put("order", "asc");
            jsonObject.put("findbox", findbox);
            jsonObject.put("fieldlist", fileList);
            // The query is turned into a signed payload whose first two elements are both passed
            // to the call below; a null result is handled like any other failure.
            signs = VipSingatureUtil.getData(jsonObject.toString());
            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
            return;
        }
        // The dialog is shown before subscribing and handed to the observer below.
        showDialog();
        // The network call runs on an io thread and its callbacks return on the main thread, where
        // the views can be updated.
        service.guestVipList(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListBaseCallResponseObserver<ListBaseCall<OnlineVip>>(this, dialog) {
                    @Override
                    public void onNext(ListBaseCall<OnlineVip> onlineVipListBaseCall) {
                        super.onNext(onlineVipListBaseCall);
                        // page advances only after a successful response, so a failed load-more
                        // asks for the same page again next time.
                        page++;
                        xRecyclerView.loadMoreComplete();
                        xRecyclerView.refreshComplete();
                        adapter.setList(onlineVipListBaseCall.getData());
                        // The counts are cached for MyWatcher before being shown.
                        listSize = adapter.getItemCount();
                        total = onlineVipListBaseCall.getTotal();
                        Log.v("lk", onlineVipListBaseCall.getTotal() + "");
                        Log.v("lk", adapter.getItemCount() + "");
                        Log.v("lk", adapter.getItemCount() + "bb");
                        totalRecordTxt.setText(onlineVipListBaseCall.getTotal() + "");
                        showRecordTxt.setText(adapter.getItemCount() + "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors stop both spinners but leave page and the adapter as they were.
                        xRecyclerView.loadMoreComplete();
                        xRecyclerView.refreshComplete();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        Log.v("lk", "到了这一步");
                        Log.v("lk", "到了这一步2");
                    }
                });
    }

    /**
     * Keeps the count labels and the clear button in step with the search box; it never starts a
     * search itself.
     */
    class MyWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Restores the counts from the last successful load before each edit.
            showRecordTxt.setText(listSize + "");
            totalRecordTxt.setText(total + "");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            // The clear button is visible only while the box holds text; for example, deleting the
            // last character hides it.
            if (str.length() > 0) {
                clearBtn.setVisibility(View.VISIBLE);
            } else {
                clearBtn.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
