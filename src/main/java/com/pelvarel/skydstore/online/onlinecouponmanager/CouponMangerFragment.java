/*
 * Lists the coupons received in the current house, page by page, in a pull-to-refresh
 * XRecyclerView. The page counter is shared by three paths. The first load runs through lazyLoad,
 * the refresh and load-more gestures each start a request, and the response handler advances the
 * counter after each answer. A refresh puts the counter back to 1 and empties the adapter before
 * asking again. The request runs on an IO thread and its answer is handled on the main thread,
 * where the adapter and the list are touched.
 */
package com.pelvarel.skydstore.online.onlinecouponmanager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.CouponNew;
import com.pelvarel.skydstore.online.model.ListBaseCall;
import com.pelvarel.skydstore.online.retrofit.ListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.base.LazyFragment;
import com.pelvarel.skydstore.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The coupon manager's middle page (rbtn_record, 领取记录): the coupons the shop's members have
 * received, page by page (listGetHouseCoupon, model CouponNew). Written from its caller and the
 * unused pieces that fit it; plainest form.
 */
public class CouponMangerFragment extends LazyFragment {
    private XRecyclerView recyclerView;
    /**
     * Created with the fragment, not with its view, and its rows are dropped only by clear(),
     * which only a refresh calls.
     */
    private final RecordAdapter adapter = new RecordAdapter();
    /**
     * The next page to ask for, starting at 1; after the first answer it is 2, which also tells
     * lazyLoad that the first page is in.
     */
    private int page = 1;
    /**
     * Set only once the view exists, so lazyLoad never reaches recyclerView before onCreateView
     * has found it.
     */
    private boolean isPrepared;

    public static CouponMangerFragment newInstance() {
        return new CouponMangerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_online_coupon, container, false);
        recyclerView = (XRecyclerView) view.findViewById(R.id.rv_couponlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Emptied before the request so the new first page is not appended after the old
                // rows.
                adapter.clear();
                getListRecord();
            }

            @Override
            public void onLoadMore() {
                getListRecord();
            }
        });
        isPrepared = true;
        // Covers a page that is already visible when its view is built: setUserVisibleHint may
        // have fired while isPrepared was still false.
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // All three must hold: a view, a shown page, and no page loaded yet; once page is past 1,
        // showing the page again does not fetch.
        if (!isPrepared || !isVisible || page > 1) {
            return;
        }
        getListRecord();
    }

    private void getListRecord() {
        showDialog();
        // The page size goes as text (Constants.ROWS + ""), and the house is the main activity's
        // static onHouseId, read when the call is made.
        service.listGetHouseCoupon(page, Constants.ROWS + "", OnlineMainActivity.onHouseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListBaseCallResponseObserver<ListBaseCall<CouponNew>>(getActivity(), dialog) {
                    @Override
                    public void onNext(ListBaseCall<CouponNew> call) {
                        super.onNext(call);
                        // Advanced for every delivered answer, even one with no rows; a failed
                        // call never reaches onNext, so the next load-more asks for the same page
                        // again. Example: the first answer turns 1 into 2, and the next load-more
                        // asks for page 2.
                        page++;
                        recyclerView.loadMoreComplete();
                        // Both are called because one handler serves both refresh and load-more,
                        // and either spinner may be running.
                        recyclerView.refreshComplete();
                        // An answer without rows (data null) is skipped, since addAll would throw
                        // on null.
                        if (call.getData() != null) {
                            adapter.add(call.getData());
                        }
                    }
                });
    }

    /** One received coupon: member, amount, state, remark and date. */
    static class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<CouponNew> list = new ArrayList<>();

        /**
         * Appends and never replaces; notifyDataSetChanged redraws every row, because the
         * positions of the new rows are not passed on.
         */
        void add(List<CouponNew> rows) {
            list.addAll(rows);
            notifyDataSetChanged();
        }

        void clear() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder is an empty anonymous subclass because RecyclerView.ViewHolder is
            // abstract; it keeps no view references, so binding looks each one up.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_coupon_record, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A STATETAG of 1 shows 已使用 (used) and any other value 未使用 (unused); the amount gets a
            // ￥ sign in front, so a CURR of 20 shows as ￥20.
            CouponNew coupon = list.get(position);
            View view = holder.itemView;
            ((TextView) view.findViewById(R.id.txt_record_name)).setText(coupon.getVIPNAME());
            ((TextView) view.findViewById(R.id.txt_record_curr)).setText("￥" + coupon.getCURR());
            ((TextView) view.findViewById(R.id.txt_record_state)).setText(coupon.getSTATETAG() == 1 ? "已使用" : "未使用");
            ((TextView) view.findViewById(R.id.txt_record_remark)).setText(coupon.getREMARK());
            ((TextView) view.findViewById(R.id.txt_record_date)).setText(coupon.getLASTDATE());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
