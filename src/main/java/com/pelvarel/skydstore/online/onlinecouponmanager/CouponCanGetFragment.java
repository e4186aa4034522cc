/*
 * Shows a paged, pull-to-refresh list of coupons for the current house and lets the user delete a
 * coupon or toggle whether it is published. Each server call builds a JSON request and passes it
 * through VipSingatureUtil.getData. The two resulting strings go to the service on an IO thread,
 * and the reply is handled on the main thread. The list request runs once on the first visible
 * load and again on refresh or load-more. Delete and publish first ask for confirmation, then call
 * changeCoupon, which updates the adapter row only when the reply message matches the success
 * text.
 */
package com.pelvarel.skydstore.online.onlinecouponmanager;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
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

public class CouponCanGetFragment extends LazyFragment implements CouponCanGetAdapter.OnCouponClickItemListener {
    @BindView(R.id.rv_couponlist)
    XRecyclerView mXRecyclerView;
    private CouponCanGetAdapter adapter = new CouponCanGetAdapter();
    /**
     * Held statically, so newInstance() hands out the same fragment, with its adapter and page
     * counter, until it is destroyed.
     */
    private static CouponCanGetFragment couponCanGetFragment;

    private Context mContext;
    /**
     * Set once the view is inflated and bound; lazyLoad will not load before then, because
     * mXRecyclerView would still be null.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    /**
     * Next page to request, starting at 1; it goes up after each successful list reply and is
     * reset to 1 by pull-to-refresh.
     */
    private int page = 1;
    /**
     * Target state chosen by issue() and read when its dialog is confirmed: 1 publishes an
     * unpublished coupon, 0 withdraws a published one.
     */
    private int stattag = 0;

    /**
     * Returns the cached instance if there is one, so repeated calls yield the same fragment until
     * onDestroy clears it.
     */
    public static CouponCanGetFragment newInstance() {
        if (null == couponCanGetFragment) {
            couponCanGetFragment = new CouponCanGetFragment();
        }
        return couponCanGetFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_online_coupon, container, false);
        // Binding must come before initRecyclerView, which uses mXRecyclerView.
        ButterKnife.bind(this, view);
        isPrepared = true;
        mContext = getActivity();
        initRecyclerView();
        // isPrepared is already true here, so this loads the first page if the fragment is visible
        // now.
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
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and empties the adapter before fetching again.
                page = 1;
                adapter.clear();
                getListCoupon();
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the current page value, which the last successful reply has
                // already advanced.
                getListCoupon();
            }
        });
    }


    @Override
    protected void lazyLoad() {
        // load once, when the view exists and the fragment is visible
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // Set before the request is sent, so later lazyLoad calls do nothing even if this request
        // fails; pull-to-refresh still reloads.
        mHasLoadedOnce = true;
        getListCoupon();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points at this instance, so destroying an
        // older fragment cannot drop a newer one.
        if (couponCanGetFragment == this) {
            couponCanGetFragment = null;
        }
    }

    @Override
    public void delete(final int position) {
        Log.v("lk", "删除");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("确定要删除当前优惠券?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // State tag 2 tells changeCoupon to remove the row instead of updating its publish
                // state.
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
    public void issue(final int position) {
        Log.v("lk", "发布");
        // Example: a coupon with STATETAG 0 sets stattag to 1, and any other value sets it to 0.
        if (adapter.getItem(position).getSTATETAG() == 0) {
            stattag = 1;
        } else {
            stattag = 0;
        }
        String tag;
        if (adapter.getItem(position).getSTATETAG() == 0) {
            tag = "当前优惠券没有发布，是否发布?";
        } else {
            tag = "当前优惠券已发布，是否取消发布?";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(tag);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Reads the field when the button is pressed, not the value it had when the dialog
                // was built.
                changeCoupon(position, stattag);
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

    public void setCoupon(Coupon coupon) {
        adapter.addItem(coupon);
    }

    private void getListCoupon() {
        String[] data = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject.put("page", page);
            jsonObject.put("rows", Constants.ROWS);
            jsonObject.put("zt", 0);
            data = VipSingatureUtil.getData(jsonObject.toString());
            // A null result is turned into an exception so the catch below logs it and returns
            // without showing the dialog or calling the service.
            if (data == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        showDialog();
        service
                .listHouseCoupon(data[0], data[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListBaseCallResponseObserver<ListBaseCall<Coupon>>(getActivity(), dialog) {
                    @Override
                    public void onNext(ListBaseCall<Coupon> couponListBaseCall) {
                        super.onNext(couponListBaseCall);
                        // Advanced only when a reply arrives, so after a failure the next
                        // load-more asks for the same page again.
                        page++;
                        // Both completion calls run on every reply, because this one callback
                        // serves both refresh and load-more.
                        mXRecyclerView.loadMoreComplete();
                        mXRecyclerView.refreshComplete();
                        adapter.setList(couponListBaseCall.getData());
                    }
                });
    }

    private void changeCoupon(final int position, final int stateTag) {
        String[] data = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            // The coupon id is sent as a string, made by appending an empty string.
            jsonObject.put("cpid", adapter.getItem(position).getId() + "");
            jsonObject.put("statetag", stateTag);
            data = VipSingatureUtil.getData(jsonObject.toString());
            if (data == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        showDialog();
        service
                .changeHouseCoupon(data[0], data[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(getActivity(), dialog) {
                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        ToastUtil.showToast(baseCall.getMsg());
                        Log.v("lk", baseCall.getResult() + "vv");
                        // The row changes only when the message text matches exactly; any other
                        // reply just shows its message in the toast.
                        if (baseCall.getMsg().equals("操作成功!")) {
                                // Tag 2 comes from delete(), so the row is removed; tags 0 and 1
                                // come from issue() and store the new publish state on the row.
                                if (stateTag == 2) {
                                    Log.v("lk","到了这一步pp");
                                    adapter.deleteItem(position);
                                } else {
                                    adapter.setItem(position, stateTag);
                                }
                        }
                    }
                });
    }
}
