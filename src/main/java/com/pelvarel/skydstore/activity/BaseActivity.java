/*
 * Registers every screen built on it in the shared MyApplication.listActivity list for as long as
 * that screen exists. It also implements the click, item click, long click, scroll and text-watch
 * listener interfaces with empty bodies. A subclass can therefore pass itself as any of those
 * listeners and override only the callbacks it uses.
 */
package com.pelvarel.skydstore.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.pelvarel.skydstore.application.MyApplication;

/**
 * The ERP screens' base: it keeps the screen in MyApplication.listActivity and gives the
 * listener interfaces the screens hand themselves to, with empty defaults.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        AbsListView.OnScrollListener, TextWatcher {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is added after super.onCreate and removed before super.onDestroy, so the list
        // holds it only between these two callbacks.
        MyApplication.listActivity.add(this);
    }

    @Override
    protected void onDestroy() {
        MyApplication.listActivity.remove(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false reports the long press as not handled for every subclass that does not
        // override it.
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
