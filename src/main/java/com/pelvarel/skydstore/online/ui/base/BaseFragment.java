/*
 * Base fragment that gives subclasses the RetrofitService and an ordered parameter map, both set
 * up when the view is created. It also offers a loading-dialog helper and runOnUi, which posts
 * work back to the UI thread while the fragment is attached.
 */
package com.pelvarel.skydstore.online.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvarel.skydstore.online.retrofit.RetrofitService;
import com.pelvarel.skydstore.online.retrofit.RetrofitUtil;
import com.pelvarel.skydstore.online.util.CommonUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseFragment extends Fragment {

    protected RetrofitService service;
    protected Map<String,String> map;
    public Dialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both fields are assigned here and not in onCreate, so subclasses must call
        // super.onCreateView before using service or map. Each new view also replaces the map with
        // an empty one.
        service = RetrofitUtil.getInstance();
        map = new LinkedHashMap<>();

        return super.onCreateView(inflater, container, savedInstanceState);

    }

    /**
     * Call this only while the fragment is attached, because the dialog is built from
     * getActivity().
     */
    public void showDialog(){
        dialog = CommonUtil.getLoadingDialog(getActivity());
        dialog.show();
    }

    /**
     * Runs r on the UI thread, from a worker thread, only while the fragment is still attached
     * (when posted and when run), so a left screen's late answer is dropped.
     */
    protected void runOnUi(final Runnable r) {
        Activity a = getActivity();
        if (a == null) {
            return;
        }
        a.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    r.run();
                }
            }
        });
    }
}
