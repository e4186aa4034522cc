/*
 * Shows a paged list of Match records in a pull-to-refresh, load-more list and lets the user add,
 * edit, delete, publish or unpublish them. Each server call builds a JSON request, turns it into a
 * two-part payload with VipSingatureUtil.getData and sends both parts through the service; replies
 * come back on the main thread and update the adapter. The page field is shared by onResume,
 * refresh and load-more: a fresh load resets it to 1 and each successful list reply increments it.
 * Adding and editing open OnlineAddNewMatchActivity, and a result with code __EXTRACODE adds the
 * returned Match to the adapter.
 */
package com.pelvarel.skydstore.online.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.online.adapter.OnlineMatchAdapter;
import com.pelvarel.skydstore.online.model.BaseCall;
import com.pelvarel.skydstore.online.model.ListBaseCall;
import com.pelvarel.skydstore.online.model.Match;
import com.pelvarel.skydstore.online.retrofit.BaseCallResponseObserver;
import com.pelvarel.skydstore.online.retrofit.ListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.utils.Constants;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineShopManagerMatchActivity extends BaseActivity implements OnlineMatchAdapter.ClickListener{
	@BindView(R.id.rv_match)
	XRecyclerView matchRV;

	/**
	 * Created in the constructor, so it already exists when onCreate attaches it to the list.
	 */
	private com.pelvarel.skydstore.online.adapter.OnlineMatchAdapter adapter;

	/**
	 * Read from the fifth character of OnlineMainActivity.qxpublic; 0 hides the add button.
	 */
	private int fivenumber;//套餐权限
	private ImageButton Btn_add;
	/**
	 * One-based page number sent with every list request.
	 */
	private int page = 1;
	public static final String __EXTRA = "MATCH";
	public static final int __EXTRACODE = 6;
	public OnlineShopManagerMatchActivity() {
		adapter = new OnlineMatchAdapter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_shop_manager_match);
		ButterKnife.bind(this);

		// charAt(4) takes the fifth character and parseInt reads it as a number; a non-digit
		// throws NumberFormatException, and a string shorter than five characters throws
		// StringIndexOutOfBoundsException.
		fivenumber = Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(4)));
		//使用根据套餐权限设置按钮是否可用
		Btn_add = (ImageButton) findViewById(R.id.img_common_addbtn);
		// Only the value 0 hides the button; for example, a fifth character of '1' leaves it
		// visible.
		if (fivenumber == 0){
			Btn_add.setVisibility(View.GONE);
		}

		initXRecyclerView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reset on every return to the screen, so the list request starts again from the first
		// page.
		page = 1;
		getListVippairs();
	}

	/** 初始化XRecyclerView */
	private void initXRecyclerView() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		matchRV.setLayoutManager(linearLayoutManager);
		adapter.setClickListener(this);
		matchRV.setItemAnimator(new DefaultItemAnimator());
		matchRV.setAdapter(adapter);
		//设置上拉加载
		matchRV.setLoadingMoreEnabled(true);
		//设置下拉刷新
		matchRV.setPullRefreshEnabled(true);

		matchRV.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// Refresh empties the adapter and restarts at page 1, while load more below sends
				// whatever page the last successful reply advanced to.
				page = 1;
				if (adapter != null) {
					adapter.clear();
				}
				getListVippairs();
			}

			@Override
			public void onLoadMore() {
				getListVippairs();
			}
		});
	}

	@OnClick(R.id.img_common_back_other)
	void back() {
		onBackPressed();
	}

	@OnClick(R.id.img_common_addbtn)
	void add() {
		Intent intent = new Intent(this, OnlineAddNewMatchActivity.class);
		// The request code 1 is not checked in onActivityResult; only the result code decides what
		// happens.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is read only when the result code equals __EXTRACODE (6); for any other code the
		// list is left unchanged.
		if (resultCode == __EXTRACODE) {
			Match match = (Match) data.getSerializableExtra(__EXTRA);
			adapter.addItem(match);
		}
	}

	@Override
	public void del(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(OnlineShopManagerMatchActivity.this);
		builder.setMessage("您确定要删除此商品吗?");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						delItem(position);
					}
				}).show();
	}

	@Override
	public void edit(int position) {
		Intent intent = new Intent(this, OnlineAddNewMatchActivity.class);
		// The selected Match is passed under __EXTRA for the editing screen.
		intent.putExtra(__EXTRA, adapter.getItem(position));
		startActivityForResult(intent, 1);
	}

	@Override
	public void issue(int position) {
		// Publishing sends state 1 straight away, while cancel sends state 0 only after the user
		// confirms.
		updateState(adapter.getItem(position), 1);
	}

	@Override
	public void cancel(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(OnlineShopManagerMatchActivity.this);
		builder.setMessage("您确定要取消发布此商品吗?");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				updateState(adapter.getItem(position), 0);
			}
		}).show();
	}

	/** 上下架  state 0:取消发布   1:发布*/
	private void updateState(final Match match, final int state) {
		showDialog();
		// If building the JSON or the signing step fails, or getData returns null, the loading
		// dialog is closed and no request is sent.
		String[] signs = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pelvarel", "20150107");
			// The match's current STATETAG goes under "zt" and the requested state, as a string
			// ("1" or "0"), under "statetag".
			jsonObject.put("zt", match.getSTATETAG());
			jsonObject.put("lastop", MainActivity.epname);
			jsonObject.put("statetag", state + "");
			jsonObject.put("paid", match.getPAID());
			signs = VipSingatureUtil.getData(jsonObject.toString());
			if (signs == null) {
				throw new NullPointerException("The data is empty!!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			dialog.dismiss();
			return;
		}
		// The two signed parts are sent together; the call runs on the io scheduler and its
		// callbacks run on the main thread.
		service.changeVipPairs(signs[0], signs[1])
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseCallResponseObserver<BaseCall>(OnlineShopManagerMatchActivity.this, dialog) {
					@Override
					public void onNext(BaseCall baseCall) {
						super.onNext(baseCall);
						ToastUtil.showToast(baseCall.getMsg());
						// The Match is changed in place only on a positive result; for example, a
						// successful publish sets STATETAG to "1" before the adapter refreshes it.
						if (baseCall.getResult() > 0) {
							match.setSTATETAG(state + "");
							adapter.updateItem(match);
						}
					}
				});
	}

	/** 请求服务器获取搭配列表 */
	private void getListVippairs() {
		showDialog();
		// Same failure path as updateState: no request goes out if the payload cannot be built.
		String[] signs = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pelvarel", "20150107");
			jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
			// The page goes out as a string, so page 2 is sent as "2"; the page size comes from
			// Constants.ROWS.
			jsonObject.put("page", page + "");
			jsonObject.put("rows", Constants.ROWS);
			signs = VipSingatureUtil.getData(jsonObject.toString());
			if (signs == null) {
				throw new NullPointerException("The data is empty!!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			dialog.dismiss();
			return;
		}
		service.getListVippairs(signs[0], signs[1])
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ListBaseCallResponseObserver<ListBaseCall<Match>>(OnlineShopManagerMatchActivity.this, dialog) {
					@Override
					public void onNext(ListBaseCall<Match> matchListBaseCall) {
						super.onNext(matchListBaseCall);
						// page advances only on success, so a failed load-more asks for the same
						// page again next time.
						page++;
						// Both completion calls run whatever gesture started the load, so neither
						// the refresh nor the load-more indicator is left running.
						matchRV.loadMoreComplete();
						matchRV.refreshComplete();
						adapter.setList(matchListBaseCall.getData());
					}

					@Override
					public void onError(Throwable e) {
						// No items change on error; only the indicators are stopped.
						super.onError(e);
						matchRV.loadMoreComplete();
						matchRV.refreshComplete();
					}
				});
	}

	/** 删除搭配 */
	private void delItem(final int position) {
		showDialog();
		String[] signs = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pelvarel", "20150107");
			jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
			// The item is looked up by position when the request is built, and on success that
			// same position is removed.
			jsonObject.put("paid", adapter.getItem(position).getPAID());
			signs = VipSingatureUtil.getData(jsonObject.toString());
			if (signs == null) {
				throw new NullPointerException("The data is empty!!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			dialog.dismiss();
			return;
		}
		service.delVipPairs(signs[0], signs[1])
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseCallResponseObserver<BaseCall>(OnlineShopManagerMatchActivity.this, dialog) {
					@Override
					public void onNext(BaseCall baseCall) {
						super.onNext(baseCall);
						ToastUtil.showToast(baseCall.getMsg());
						// The row is removed only on a positive result; the server's message is
						// shown in every case.
						if (baseCall.getResult() > 0) {
							adapter.delItem(position);
						}
					}
				});
	}
}
