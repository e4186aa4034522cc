/*
 * Shows a pull-to-refresh list titled "累计收入", filled with OnlineIncome rows built locally rather
 * than fetched. onCreate sets the layout, binds views through ButterKnife, configures the
 * XRecyclerView with a vertical layout and the adapter, then hands the adapter the list from
 * initData. Refresh and load-more are enabled, but their listener has empty callbacks, so pulling
 * never changes the data. The list and adapter fields are created with the activity and reused for
 * its whole life.
 */
package com.pelvarel.skydstore.online.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.adapter.OnlineIncomeTotalAdapter;
import com.pelvarel.skydstore.online.model.OnlineIncome;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class OnlineIncomeTotalActivity extends BaseActivity {
    @BindView(R.id.rv_info)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;

    private List<OnlineIncome> list = new ArrayList<>();

    private OnlineIncomeTotalAdapter adapter = new OnlineIncomeTotalAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_leijishouru);

        // Must run before titleTxt or mXRecyclerView is touched, since both stay null until bound.
        ButterKnife.bind(this);

        titleTxt.setText("累计收入");

        initRecyclerView();

        // Runs after initRecyclerView, so the adapter is already attached to the list view when it
        // receives its rows.
        adapter.setList(initData());
    }

    @OnClick(R.id.img_common_back_other)
    void onBack(){
        onBackPressed();
    }

    /**
     * initialization XRecycerView use part
     */
    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // A vertical LinearLayoutManager stacks the rows top to bottom as a simple scrolling list.
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(linearLayoutManager);
        mXRecyclerView.setAdapter(adapter);

        // Both gestures are switched on, yet the listener below does nothing in either callback.
        mXRecyclerView.setPullRefreshEnabled(true);
        mXRecyclerView.setLoadingMoreEnabled(true);

        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Builds 26 entries. Indices 0, 6, 12, 18 and 24 get only a time, dated i days after
     * 2016-06-11. Every other index gets a time, a name and a price of 104+i, so i=1 gives "105" and
     * i=25 gives "129". The field list is appended to, so each call adds another 26.
     */
    private List<OnlineIncome> initData(){
        for (int i = 0; i < 26; i++) {
            if ((i%6)==0) {
                OnlineIncome merchantIncome = new OnlineIncome();
                // GregorianCalendar is lenient by default, so a day past June's 30 rolls into
                // July: i=18 gives day 29, "2016-06-29", while i=24 gives day 35, "2016-07-05".
                // Locale.US keeps the digits ASCII.
                merchantIncome.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        .format(new GregorianCalendar(2016, Calendar.JUNE, 11+i).getTime()));
                list.add(merchantIncome);
            }else {
                OnlineIncome merchantIncome = new OnlineIncome();
                // Rows that are not headers all carry this fixed date string rather than one
                // derived from i.
                merchantIncome.setTime("2016-09-07");
                merchantIncome.setPrice(""+(104+i));
                merchantIncome.setWareName("春款衬衣");
                list.add(merchantIncome);
            }
        }
        // The same list instance the field holds is returned, so the adapter and the activity
        // share it.
        return list;
    }
}
