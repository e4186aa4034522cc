/*
 * Shows a VIP customer's consumption details. onCreate inflates the layout, and initView copies
 * the customer's name, card type, number and balances from the launching Intent into header text
 * views. getListOrder then builds a JSON request with the account id, page, a 1000-row limit, the
 * online house id and the guest id, and signs it with VipSingatureUtil into two strings for
 * service.listVipCust. The response is handled on the main thread: it fills the ListView on first
 * arrival and shows the notice view when the total is zero. A scroll listener lets the drag layout
 * take touches only while the list sits at its top.
 */
package com.pelvarel.skydstore.online.huanxin;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.online.model.ListBaseCall;
import com.pelvarel.skydstore.online.retrofit.ListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.AttachUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;
import com.pelvarel.skydstore.online.widget.DragTopLayout;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * VIP消费明细
 */

public class VipsalenoteActivity extends BaseActivity {

	private ListView lv_provorderh;
	/**
	 * Starts as "1", but initView overwrites it with MainActivity.accid; the request itself reads
	 * MainActivity.accid directly.
	 */
	private String accid = "1";
	/**
	 * Sent as the request's page number; nothing in this class changes it from 1.
	 */
	private int page = 1;
	private TextView tv_showtitle;

	private OnlineVipManagerNewAdapter adapter;
	private ImageButton ic_back;
	private Context mContext;
	private String guestid;

	private DragTopLayout drag_layout;

	private TextView notice;
	private TextView showTxtname;
	private TextView kaypiantypeTxt;//卡券类型
	private TextView jifenTxt;//积分
	private TextView chuziTxt;//储值
	private TextView centTxt;
	
	private String vipname;
	private String vipno;
	private String balcurr;
	private String balcent;
	private String vipid;
	private String vtname;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vipsalenote);
		
		initView();
		// initView must run first, because getListOrder reads guestid and the list and notice
		// views that initView assigns.
		getListOrder();

	}

	private void initView() {
		accid = MainActivity.accid;
		mContext = this;

		drag_layout = (DragTopLayout) findViewById(R.id.drag_layout);
		guestid = getIntent().getStringExtra("guestid");
		vipid = getIntent().getStringExtra("vipid");
		vtname = getIntent().getStringExtra("vtname");
		vipno = getIntent().getStringExtra("vipno");

		lv_provorderh = (ListView) findViewById(R.id.lv_guestvip);
		notice = (TextView) findViewById(R.id.notice);

		tv_showtitle = (TextView) findViewById(R.id.tv_common_title_other);
		ic_back = (ImageButton) findViewById(R.id.img_common_back_other);
		tv_showtitle.setText("消费明细");

		balcurr = getIntent().getStringExtra("balcurr");
		balcent=getIntent().getStringExtra("balcent");
		vipname = getIntent().getStringExtra("vipname");
		
		showTxtname=(TextView) findViewById(R.id.totalname);
		kaypiantypeTxt=(TextView) findViewById(R.id.textView111);
		chuziTxt=(TextView) findViewById(R.id.centchuzi);
		centTxt=(TextView) findViewById(R.id.cent);
		jifenTxt=(TextView) findViewById(R.id.textView18);
		
		// A missing "vipname" extra comes back as null, and string concatenation turns it into the
		// text "null".
		showTxtname.setText("尊敬的"+vipname);
		kaypiantypeTxt.setText(vtname);
		centTxt.setText(vipno);
		jifenTxt.setText(balcurr);
		chuziTxt.setText(balcent);
		
		lv_provorderh.setOnScrollListener(new myScroll());
		ic_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void getListOrder() {
		String[] signs = null;

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pelvarel", "20150107");
			jsonObject.put("accid", MainActivity.accid);
			jsonObject.put("page", page);
			// Together with page 1, this asks for up to 1000 rows in a single response.
			jsonObject.put("rows", "1000");
			jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
			jsonObject.put("guestid", guestid);
			signs = VipSingatureUtil.getData(jsonObject.toString());

			// A null result becomes an exception that the catch below prints before returning, so
			// the request is not sent.
			if (signs == null) {
				throw new NullPointerException("The data is empty!!");
			}
		} catch (final Exception e) {
			e.printStackTrace();
			return;
		}
		// The dialog is shown only after signing succeeds, so the early return above never leaves
		// a dialog open.
		showDialog();
		// The call runs on the io scheduler and results are delivered on the main thread, where
		// the adapter and views may be touched.
		service.listVipCust(signs[0], signs[1]).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ListBaseCallResponseObserver<ListBaseCall<OnlineCuster>>(this, dialog) {
							@Override
							public void onNext(ListBaseCall<OnlineCuster> onlineOrderListBaseCall) {
								super.onNext(onlineOrderListBaseCall);
								// Only the first response builds the adapter; any later one just
								// logs, so the list keeps the first data set.
								if (adapter == null) {
									Log.v("lk", "刷新");
									adapter = new OnlineVipManagerNewAdapter(
											mContext, onlineOrderListBaseCall
											.getData());
									lv_provorderh.setAdapter(adapter);
									// Visibility of the empty notice follows the server-reported
									// total, not the size of the returned data list.
									if (onlineOrderListBaseCall.getTotal() == 0) {
										notice.setVisibility(View.VISIBLE);
									} else {
										notice.setVisibility(View.GONE);
									}
								} else {

									Log.v("lk", "加载更多");
								}

							}

							@Override
							public void onCompleted() {
								super.onCompleted();
							}

						});

	}

	/**
	 * Recomputes the drag layout's touch mode on every scroll callback, so it tracks the list
	 * position continuously.
	 */
	private class myScroll implements AbsListView.OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Let the top layout take drags only while the list is scrolled to its top
			drag_layout.setTouchMode(AttachUtil.isAdapterViewAttach(lv_provorderh));
		}
	}

}
