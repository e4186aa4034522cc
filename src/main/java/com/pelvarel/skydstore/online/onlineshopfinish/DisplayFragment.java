/*
 * Shows the wares of one display screen in a two-column grid and loads them once the fragment has
 * both built its views and become visible. newInstance stores the screen id and state as
 * arguments, and onCreateView reads them back, wires the adapter and tries lazyLoad.
 * getListDisplay builds a JSON request, encodes it with VipSingatureUtil.getData, sends the two
 * resulting strings through service and appends the returned rows to the adapter. Tapping the add
 * tile or a ware opens OnlineAddWareActivity for a result, and a returned update code clears the
 * list and loads it again.
 */
package com.pelvarel.skydstore.online.onlineshopfinish;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.Display;
import com.pelvarel.skydstore.online.onlineaddware.OnlineAddWareActivity;
import com.pelvarel.skydstore.online.retrofit.DisplayListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.base.LazyFragment;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 一个屏幕商品显示
 */
public class DisplayFragment extends LazyFragment implements ShopfinishAdapter.OnClickAddWare, ShopfinishAdapter.OnClickItem {

    /**
     * Argument and extra keys, shared by newInstance and onCreateView and by the intents sent to
     * OnlineAddWareActivity.
     */
    public static final String ARG_STATE = "state";
    public static final String ARG_DSPID = "dspId";
    public static final String EXTRA_ONLINEWARE = "onlineWare";

    //屏幕Id
    private String dspId;
    //屏幕状态
    private int previewState;
    /**
     * Set only after a successful response, so later visibility changes do not request the list
     * again; onActivityResult calls getListDisplay directly and so is not blocked by it.
     */
    private boolean mHasLoadedOnce;

    private ShopfinishAdapter adapter = new ShopfinishAdapter();

    @BindView(R.id.rv_info)
    XRecyclerView xRecyclerView;

    /**
     * Becomes true only after the views are bound, so lazyLoad cannot touch xRecyclerView before
     * it exists.
     */
    private boolean isPrepared;

    /**
     * Only dspId and preState go into the arguments; onCreateView reads them back under the same
     * keys.
     */
    public static Fragment newInstance(String dspId, int preState, String dspName) {
        Fragment fragment = new DisplayFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_DSPID, dspId);
        bundle.putInt(ARG_STATE, preState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_online_shop_finish_display, container, false);

        // Binding must come before initRecyclerView, since xRecyclerView is null until ButterKnife
        // assigns it.
        ButterKnife.bind(this, view);
        dspId = getArguments().getString(ARG_DSPID);
        previewState = getArguments().getInt(ARG_STATE);
        // Set before lazyLoad so that, if the fragment is already visible, this call passes the
        // isPrepared check and loads at once.
        isPrepared = true;
        initRecyclerView();
        lazyLoad();

        return view;
    }

    /**
     * State 2 leaves the adapter alone; any other value becomes the adapter's number of trailing
     * add tiles, so 0 hides the add tile and 1 shows one.
     */
    public void setPreviewState(int tmpState) {
        previewState = tmpState;
        if (previewState != 2) {
            adapter.setAddViewState(previewState, 11);
        }
    }

    private void initRecyclerView() {
        adapter.setOnClickAddWare(this);
        adapter.setOnClickItem(this);
        // Two cells per row; paging and pull-to-refresh are off, so the list changes only through
        // getListDisplay.
        xRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setPullRefreshEnabled(false);
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        getListDisplay();
    }

    /**
     * 获取一个屏幕所有商品对象
     */
    private void getListDisplay() {
        // The dialog is shown first; the catch below dismisses it when encoding fails, and
        // otherwise it is handed to the response observer.
        showDialog();
        String data[] = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "20150107");
            jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
            jsonObject.put("dspid", dspId);
            jsonObject.put("uptag", 1);
            // The first two entries of the returned array become the two request arguments; a null
            // result is turned into an exception so the catch skips the request.
            data = VipSingatureUtil.getData(jsonObject.toString());
            if (data == null) {
                throw new NullPointerException("The data is empty!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }
        service.getListWareDisplay(data[0], data[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisplayListBaseCallResponseObserver<Display>(getActivity(), dialog) {
                    @Override
                    public void onNext(Display display) {
                        super.onNext(display);
                        // setList appends rather than replaces, which is why onActivityResult
                        // clears the adapter before reloading.
                        adapter.setList(display.getRows());
                        mHasLoadedOnce = true;
                    }
                });
    }

    @Override
    public void addWare(int position, View view) {
        Intent intent = new Intent(getActivity(), OnlineAddWareActivity.class);
        // TAG 2 opens the activity to add a ware to this screen, while clickItem sends TAG 1 with
        // the chosen ware for editing; both use request code 1.
        intent.putExtra("TAG", 2);
        intent.putExtra("DSPID", dspId);
        startActivityForResult(intent, 1);
    }

    @Override
    public void clickItem(int position, View view) {
        // A first character of 0 in qxpublic means no ware-management permission, so only a toast
        // is shown and no activity opens.
        if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(0))) == 0) {
            ToastUtil.showToast("您没有商品管理的权限，请管理员开通！");
        } else {
            Intent intent = new Intent(getActivity(), OnlineAddWareActivity.class);
            intent.putExtra("TAG", 1);
            intent.putExtra("DSPID", dspId);
            intent.putExtra(EXTRA_ONLINEWARE, adapter.getItem(position));
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a return from either the add or the edit flow
        // triggers the reload.
        if (resultCode == OnlineAddWareActivity.EXTRA_UPDATE_WARE_CODE) {
            adapter.clear();
            getListDisplay();
        }
    }
}
