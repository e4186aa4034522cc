/*
 * Base activity whose onCreate gives subclasses an empty ordered parameter map and the
 * RetrofitService from RetrofitUtil.getInstance(). It also offers a helper that shows a loading
 * dialog.
 */
package com.pelvarel.skydstore.online.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.pelvarel.skydstore.online.retrofit.RetrofitService;
import com.pelvarel.skydstore.online.retrofit.RetrofitUtil;
import com.pelvarel.skydstore.online.util.CommonUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseActivity extends AppCompatActivity {

    protected RetrofitService service;
    protected Map<String,String> map;
    public Dialog dialog;
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        map = new LinkedHashMap<>();
        service = RetrofitUtil.getInstance();
        super.onCreate(savedInstanceState);
    }

    /**
     * Each call builds a new dialog and overwrites the field, so only the latest one can be
     * dismissed through it.
     */
    public void showDialog(){
        dialog = CommonUtil.getLoadingDialog(this);
        dialog.show();
    }
}
