/*
 * Lists the current house's coupons page by page in a pull-to-refresh, load-more list, and sends
 * delete or issue changes for a chosen coupon. Once the view is bound and the adapter wired,
 * lazyLoad fetches the first page, but only when the fragment is prepared and visible, and only
 * once. Each successful page reply advances page and appends its coupons; a refresh resets page to
 * 1 and clears the rows first. Delete asks for confirmation and then sends state tag 2, while
 * issue sends tag 1 at once; a row is removed only after a confirmed delete. newInstance hands out
 * a single shared instance until it is destroyed.
 */
package com.pelvarel.skydstore.online.onlinecouponmanager;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.BaseCall;
import com.pelvarel.skydstore.online.model.Coupon;
import com.pelvarel.skydstore.online.model.ListBaseCall;
import com.pelvarel.skydstore.online.retrofit.BaseCallResponseObserver;
import com.pelvarel.skydstore.online.retrofit.ListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.base.LazyFragment;
import com.pelvarel.skydstore.utils.Constants;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CouponOverReduFragment extends LazyFragment implements CouponOverReduAdapter.OnCouponClickItemListener {
    /**
     * Shared instance returned by newInstance; onDestroy clears it only if it still refers to this
     * fragment.
     */
    private static CouponOverReduFragment couponOverReduFragment;
    /**
     * Set once the view is bound and the list wired; lazyLoad needs it together with
     * LazyFragment's isVisible.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    @BindView(R.id.rv_couponlist)
    XRecyclerView mXRecyclerView;
    private CouponOverReduAdapter adapter = new CouponOverReduAdapter();
    /**
     * Page to request next: starts at 1, is reset on refresh, and grows only after a successful
     * reply, so a failed request retries the same page.
     */
    private int page = 1;
    private Context mContext;

    /**
     * Each call returns the same object until onDestroy clears the static field.
     */
    public static CouponOverReduFragment newInstance() {
        if (couponOverReduFragment == null) {
            couponOverReduFragment = new CouponOverReduFragment();
        }
        return couponOverReduFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_online_coupon, container, false);
        ButterKnife.bind(this, view);
        // isPrepared must be set before lazyLoad runs, otherwise this call would return without
        // loading even when the fragment is already visible.
        isPrepared = true;
        initRecyclerView();
        lazyLoad();
        return view;
    }

    private void initRecyclerView() {
        adapter.setOnCouponClickItemListener(this);
        mXRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(layoutManager);
        mXRecyclerView.setLoadingMoreEnabled(true);
        mXRecyclerView.setPullRefreshEnabled(true);
        // Refresh resets the page to 1 and empties the rows before fetching, so page 1 replaces
        // the old content; load more fetches the current page value.
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                adapter.clear();
                getListCoupon();
            }

            @Override
            public void onLoadMore() {
                getListCoupon();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Loading needs a bound view and visibility, and mHasLoadedOnce limits this path to one
        // fetch per instance; later fetches come only from refresh and load more.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
        getListCoupon();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (couponOverReduFragment == this) {
            couponOverReduFragment = null;
        }
    }

    @Override
    public void delete(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确定要删除当前优惠券?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tag 2 asks the server to delete this coupon; the row is removed only when the
                // reply reports success.
                changeCoupon(position, 2);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    public void erweima(int position) {

    }

    @Override
    public void issue(int position) {
        // Issuing sends tag 1 straight away, without a confirmation dialog.
        changeCoupon(position, 1);
    }

    /**
     * Places the coupon at the top of the list.
     */
    public void setCoupon(Coupon coupon) {
        adapter.addItem(coupon);
    }


    private void getListCoupon() {
        // The progress dialog opens before the request is built, so the failure path below must
        // dismiss it.
        showDialog();
        String[] h = null;
        try {
            JSONObject object = new JSONObject();
            object.put("pelvarel", "20150107");
            object.put("onhouseid", OnlineMainActivity.onHouseId);
            object.put("page", page);
            object.put("rows", Constants.ROWS);
            object.put("zt", 1);
            h = VipSingatureUtil.getData(object.toString());
            // A null result is turned into an exception so that the catch closes the dialog and no
            // request is sent.
            if (h == null) throw new NullPointerException("The data is empty!!");
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        // The request runs on the IO scheduler and its reply is delivered on the main thread,
        // where the list views can be updated.
        service.listHouseCoupon(h[0], h[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListBaseCallResponseObserver<ListBaseCall<Coupon>>(getActivity(), dialog) {
                    @Override
                    public void onNext(ListBaseCall<Coupon> couponListBaseCall) {
                        super.onNext(couponListBaseCall);
                        // Advancing page first means the next load more asks for the following
                        // page; both indicators are stopped, because either a refresh or a load
                        // more may have started this request.
                        page++;
                        mXRecyclerView.loadMoreComplete();
                        mXRecyclerView.refreshComplete();
                        adapter.setList(couponListBaseCall.getData());
                    }
                });
    }

    private void changeCoupon(final int position, final int stateTag) {
        String[] h = null;
        try {
            JSONObject object = new JSONObject();
            object.put("pelvarel", "20150107");
            object.put("onhouseid", OnlineMainActivity.onHouseId);
            // The coupon id is read from the adapter now, so position must still be valid when the
            // user confirms.
            object.put("cpid", "" + adapter.getItem(position).getId());
            object.put("statetag", stateTag);
            h = VipSingatureUtil.getData(object.toString());
            if (h == null) throw new NullPointerException("The data is empty!!");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The dialog opens only after the request data is built, so an early return above leaves
        // nothing to dismiss.
        showDialog();
        service.changeHouseCoupon(h[0], h[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(getActivity(), dialog) {
                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        ToastUtil.showToast(baseCall.getMsg());
                        // Success is detected by an exact match on the reply text; any other
                        // message leaves the list as it is, and only tag 2 removes the row.
                        if (baseCall.getMsg().equals("操作成功!")) {
                            if (stateTag == 2) {
                                adapter.deleteItem(position);
                            } else if (stateTag == 1) {

                            }
                        }
                    }
                });
    }
}
