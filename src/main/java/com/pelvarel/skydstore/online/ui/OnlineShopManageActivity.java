/*
 * Shows an online store's management settings: linked stores, categories, managers, a VIP view
 * checkbox and eight display-only permission checkboxes. onCreate binds views, then branches on
 * OnlineMainActivity.glevelid; only the value "0" shows the icons and manager text and permits
 * edits, while any other level shows the ly_root panel instead. The current settings are fetched
 * once through the inherited RxJava service and written into the text fields, while the eight
 * boxes are ticked from the digits of OnlineMainActivity.qxpublic. Editing rows open helper
 * activities whose picks return through onActivityResult, and tapping llom toggles the VIP flag
 * with a signed POST on a worker thread.
 */
package com.pelvarel.skydstore.online.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.online.model.BaseHelpBean;
import com.pelvarel.skydstore.online.model.ListBaseCall;
import com.pelvarel.skydstore.online.model.ShopManager;
import com.pelvarel.skydstore.online.retrofit.ListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.utils.HttpUtils;
import com.pelvarel.skydstore.utils.LoadingDialog;
import com.pelvarel.skydstore.utils.ShowDialog;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnlineShopManageActivity extends BaseActivity {

	/**
	 * The annotated fields are filled by the generated ViewBinder when ButterKnife.bind runs in
	 * onCreate.
	 */
	@BindView(R.id.tv_common_title_other)
	TextView titleTxt;

	// 名称
	@BindView(R.id.txt_shopmanager_entityshop)
	TextView entityShopTxt;
	@BindView(R.id.txt_shopmanager_root)
	TextView rootTxt;
	@BindView(R.id.txt_shopmanager_type)
	TextView typeTxt;

	@BindView(R.id.cbx_check_shop_isvip)
	CheckBox isVipCbx;

	@BindView(R.id.rl_shopmanager_type10)
	RelativeLayout llom;
	/**
	 * The unannotated views below are looked up with findViewById in onCreate after
	 * setContentView.
	 */
	private TextView myRootLabelTxt;
	private LinearLayout ly_root;// 如果权限>0 则小锁隐藏 只显示权限

	/**
	 * These boxes mirror characters 0 to 7 of OnlineMainActivity.qxpublic and are made unclickable
	 * in onCreate, so they only display state.
	 */
	private CheckBox rb_check01;
	private CheckBox rb_check02;
	private CheckBox rb_check03;
	private CheckBox rb_check04;
	private CheckBox rb_check05;
	private CheckBox rb_check06;
	private CheckBox rb_check07;
	private CheckBox rb_check08;
	private ImageView imageView08;
	private ImageView imageView09;
	private ImageView imageView10;

	private Intent intent;
	/**
	 * Filled from helper results in onActivityResult, where they are used to build the
	 * comma-joined text of each row.
	 */
	private List<BaseHelpBean> houseList;
	private List<BaseHelpBean> typeList;
	private List<BaseHelpBean> rootList;

	/**
	 * Loading dialog for the VIP toggle, created lazily by showProgressBar and reused afterwards;
	 * it is separate from the inherited dialog used by getOnlieInfo.
	 */
	private Dialog dialog2;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_manager);
		// Must follow setContentView so the annotated fields find their views, which are used
		// right below.
		ButterKnife.bind(this);
		titleTxt.setText("店铺管理");


		myRootLabelTxt = (TextView) findViewById(R.id.txt10);
		ly_root = (LinearLayout) findViewById(R.id.ly_root);

		rb_check01 = (CheckBox) findViewById(R.id.cbx_1);
		rb_check02 = (CheckBox) findViewById(R.id.cbx_2);
		rb_check03 = (CheckBox) findViewById(R.id.cbx_3);
		rb_check04 = (CheckBox) findViewById(R.id.cbx_4);
		rb_check05 = (CheckBox) findViewById(R.id.cbx_5);
		rb_check06 = (CheckBox) findViewById(R.id.cbx_6);
		rb_check07 = (CheckBox) findViewById(R.id.cbx_7);
		rb_check08 = (CheckBox) findViewById(R.id.cbx_8);

		// setClickable(false) stops taps from toggling the boxes, but setChecked still changes
		// them. isVipCbx is changed only by server replies.
		rb_check01.setClickable(false);
		rb_check02.setClickable(false);
		rb_check03.setClickable(false);
		rb_check04.setClickable(false);
		rb_check05.setClickable(false);
		rb_check06.setClickable(false);
		rb_check07.setClickable(false);
		rb_check08.setClickable(false);
		isVipCbx.setClickable(false);

		imageView08 = (ImageView) findViewById(R.id.imageView08);
		imageView09 = (ImageView) findViewById(R.id.imageView09);
		imageView10 = (ImageView) findViewById(R.id.imageView10);

		// Level "0" shows the three image views and the manager text and hides ly_root; any other
		// level swaps these and relabels txt10. onClick and llom's listener check the same value
		// before allowing edits.
		if (OnlineMainActivity.glevelid.equals("0")) {
			imageView08.setVisibility(View.VISIBLE);
			imageView09.setVisibility(View.VISIBLE);
			imageView10.setVisibility(View.VISIBLE);
			rootTxt.setVisibility(View.VISIBLE);
			ly_root.setVisibility(View.GONE);
		} else {
			myRootLabelTxt.setText("我的管理权限：");
			imageView08.setVisibility(View.GONE);
			imageView09.setVisibility(View.GONE);
			imageView10.setVisibility(View.GONE);
			rootTxt.setVisibility(View.GONE);
			ly_root.setVisibility(View.VISIBLE);
		}

		// Starts the asynchronous fetch, whose result arrives later on the main thread, so the
		// permission boxes below are set before the store fields are filled.
		getOnlieInfo();



		// 按权限串逐位勾选对应的权限框
		if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(0))) == 1) {
			rb_check01.setChecked(true);
			Log.v("lk", OnlineMainActivity.qxpublic.charAt(0) + "值" + "0");
		}
		if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(1))) == 1) {
			Log.v("lk", OnlineMainActivity.qxpublic.charAt(1) + "值" + "1");
			rb_check02.setChecked(true);
		}
		if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(2))) == 1) {
			Log.v("lk", OnlineMainActivity.qxpublic.charAt(2) + "值" + "2");
			rb_check03.setChecked(true);
		}
		if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(3))) == 1) {
			Log.v("lk", OnlineMainActivity.qxpublic.charAt(3) + "值" + "3");
			rb_check04.setChecked(true);
		}
		if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(4))) == 1) {
			Log.v("lk", OnlineMainActivity.qxpublic.charAt(4) + "值" + "4");
			rb_check05.setChecked(true);
		}
		if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(5))) == 1) {
			Log.v("lk", OnlineMainActivity.qxpublic.charAt(5) + "值" + "5");
			rb_check06.setChecked(true);
		}
		if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(6))) == 1) {
			Log.v("lk", OnlineMainActivity.qxpublic.charAt(6) + "值" + "6");
			rb_check07.setChecked(true);
		}
		if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(7))) == 1) {
			Log.v("lk", OnlineMainActivity.qxpublic.charAt(7) + "值" + "7");
			rb_check08.setChecked(true);
		}

		// Tapping llom toggles the VIP flag only at level "0"; at any other level the tap does
		// nothing.
		llom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (OnlineMainActivity.glevelid.equals("0")) {
					getGuestIdAndPosition();
				}
			}
		});

	}
	/**
	 * The back key finishes with result code 31 and an empty Intent, the same as the back icon in
	 * onClick. Returning true consumes the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				Intent intent = new Intent();
				setResult(31, intent);
				finish();
				b = true;
				break;
			default:
				b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@OnClick({R.id.rl_shopmanager_entityshop, R.id.rl_shopmanager_root, R.id.rl_shopmanager_type, R.id.img_common_back_other})
	public void onClick(View view){
		switch (view.getId()) {
			case R.id.img_common_back_other:
				Intent intent = new Intent();
				setResult(31, intent);
				finish();
				break;
			// Each editing row opens a helper activity at level "0", passing the row's trimmed
			// text and othertag "aa". All three use request code 1, so onActivityResult tells them
			// apart by result code.
			case R.id.rl_shopmanager_entityshop:
				if (OnlineMainActivity.glevelid.equals("0")) {
					Intent to_shopmanager = new Intent(OnlineShopManageActivity.this, OnlineShopHelpActivity.class);
					to_shopmanager.putExtra("onlineShop", entityShopTxt.getText().toString().trim());
					to_shopmanager.putExtra("othertag", "aa");
					startActivityForResult(to_shopmanager, 1);
				} else {
					ToastUtil.showToast("无系统管理员权限");
				}
				break;
			case R.id.rl_shopmanager_type:
				if (OnlineMainActivity.glevelid.equals("0")) {
					Intent to_shoptype = new Intent(OnlineShopManageActivity.this, OnlineTypeHelpActivity.class);
					to_shoptype.putExtra("onlinetype", typeTxt.getText().toString().trim());
					to_shoptype.putExtra("othertag", "aa");
					startActivityForResult(to_shoptype, 1);
				} else {
					ToastUtil.showToast("无系统管理员权限");
				}
				break;

			case R.id.rl_shopmanager_root:
				if (OnlineMainActivity.glevelid.equals("0")) {
					Intent to_shoproot = new Intent(OnlineShopManageActivity.this, OnlineRootHelpActivity.class);
					to_shoproot.putExtra("onlineroot", rootTxt.getText().toString().trim());
					to_shoproot.putExtra("othertag", "aa");
					startActivityForResult(to_shoproot, 1);
				} else {
					ToastUtil.showToast("无系统管理员权限");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Toggles the store's VIP view flag on the server. It signs {pelvarel, onhouseid, viewtag}
	 * with VipSingatureUtil and POSTs the pair as data and sign form fields. viewtag is "0" while
	 * the box is checked and "1" otherwise, the opposite of how getOnlieInfo reads VIEWTAG, so
	 * each request asks for the other state.
	 */
	private void getGuestIdAndPosition() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// showProgressBar posts to the UI thread, so the dialog may appear after the
				// request has already begun.
				showProgressBar();
				String path = "http://erp.example:62211/erp/buy?action=updateonlinehouse";
				try {
					JSONObject obj = new JSONObject();
					obj.put("pelvarel", "20150107");
					obj.put("onhouseid", OnlineMainActivity.onHouseId);
					if (isVipCbx.isChecked()) {
						obj.put("viewtag", "0");
					} else {
						obj.put("viewtag", "1");
					}
					// data[0] and data[1] become the data and sign fields; a null result is turned
					// into an exception so the catch block closes dialog2 and shows the toast.
					String[] data = VipSingatureUtil.getData(obj.toString());

					if (data == null) {
						throw new NullPointerException("The data is empty!!");
					}

					URI uri = URI.create(path);
					List<NameValuePair> formparams = new ArrayList<NameValuePair>();
					formparams.add(new BasicNameValuePair("data", data[0]));
					formparams.add(new BasicNameValuePair("sign", data[1]));

					String result2 = HttpUtils.post(uri, formparams);
					JSONObject responseObject = new JSONObject(result2);

					Log.v("lk", responseObject.toString() + "解析的数据");
					// An error reply is detected by the text syserror anywhere in the JSON. Its
					// value is then shown in a prompt dialog together with MainActivity's account
					// id and name.
					if (responseObject.toString().contains("syserror")) {
						final String result = responseObject.getString("syserror");
						OnlineShopManageActivity.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								LoadingDialog.setLoadingDialogDismiss(dialog2);
								ShowDialog.showPromptDialog(OnlineShopManageActivity.this,
										MainActivity.accid,
										MainActivity.accname,
										result);
							}
						});
					} else {
						// Any result other than 1 only closes the dialog, leaving the box
						// unchanged and showing no message.
						final int result = responseObject.getInt("result");
						if (result == 1) {
							String msgd = responseObject.getString("msg");
							OnlineShopManageActivity.this.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									// Flips the checkbox to the state the request asked for.
									if (result == 1) {
										if (isVipCbx.isChecked()) {
											isVipCbx.setChecked(false);
										} else {
											isVipCbx.setChecked(true);
										}
									}
									LoadingDialog.setLoadingDialogDismiss(dialog2);
								}
							});
						} else {
							OnlineShopManageActivity.this.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									LoadingDialog.setLoadingDialogDismiss(dialog2);
								}
							});
						}
					}
				} catch (Exception e) {
					// Any failure, including signing, network, JSON parsing or a missing key, ends
					// here and is reported to the user as a poor connection.
					e.printStackTrace();
					OnlineShopManageActivity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							LoadingDialog.setLoadingDialogDismiss(dialog2);
							Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常",
									Toast.LENGTH_LONG).show();
						}
					});

				}
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode rather than requestCode, because all three helpers were started
		// with request code 1. Codes other than 101, 102 and 103 are ignored.
		switch (resultCode) {
			case 101:
				// Joins the picked names with commas and drops the trailing comma, for example [A,
				// B] gives "A,B," and then "A,B".
				houseList = (List<BaseHelpBean>) data.getSerializableExtra("CheckedBean");
				String houseString = new String();
				for (BaseHelpBean baseHelpBean : houseList) {
					houseString += baseHelpBean.getName() + ",";
				}
				houseString = houseString.substring(0, houseString.length() - 1);
				entityShopTxt.setText(houseString);
				break;
			case 102:
				typeList = (List<BaseHelpBean>) data.getSerializableExtra("CheckedBean");
				String typeString = new String();
				for (BaseHelpBean baseHelpBean : typeList) {
					typeString += baseHelpBean.getName() + ",";
				}
				typeString = typeString.substring(0, typeString.length() - 1);
				typeTxt.setText(typeString);
				break;
			case 103:
				// The manager helper returns its list under the key LIST rather than CheckedBean.
				rootList = (List<BaseHelpBean>) data.getSerializableExtra("LIST");
				String rootString = new String();
				for (BaseHelpBean baseHelpBean : rootList) {
					rootString += baseHelpBean.getName() + ",";
				}
				rootString = rootString.substring(0, rootString.length() - 1);
				rootTxt.setText(rootString);
				break;
		}
	}

	/**
	 * Fetches the current settings by signing {pelvarel, onhouseid} and calling
	 * service.getOnlineInfo on the io scheduler, with results delivered on the main thread. The
	 * inherited dialog is shown first and handed to ListBaseCallResponseObserver. If signing
	 * fails, the dialog is dismissed here and no request is sent.
	 */
	private void getOnlieInfo() {
		showDialog();
		String[] data = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("pelvarel", "20150107");
			obj.put("onhouseid", OnlineMainActivity.onHouseId);
			data = VipSingatureUtil.getData(obj.toString());
			if (data == null) {
				throw new NullPointerException("The data is empty!!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			dialog.dismiss();
			return;
		}
		service.getOnlineInfo(data[0], data[1])
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ListBaseCallResponseObserver<ListBaseCall<ShopManager>>(this, dialog) {
					@Override
					public void onNext(ListBaseCall<ShopManager> shopManagerListBaseCall) {
						super.onNext(shopManagerListBaseCall);
						// Only the first ShopManager in the data list is read. A VIEWTAG of 0
						// unchecks the VIP box, and any other number checks it.
						entityShopTxt.setText(shopManagerListBaseCall.getData().get(0).getHOUSELIST());
						typeTxt.setText(shopManagerListBaseCall.getData().get(0).getTYPELIST());
						rootTxt.setText(shopManagerListBaseCall.getData().get(0).getMANAGERLIST());
						if (Integer.valueOf(shopManagerListBaseCall.getData().get(0).getVIEWTAG()) == 0) {
							isVipCbx.setChecked(false);
						} else {
							isVipCbx.setChecked(true);
						}
					}
				});

	}

	/**
	 * Can be called from any thread because it posts to the UI thread. It creates dialog2 on first
	 * use and reuses it on later calls.
	 */
	public void showProgressBar() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (dialog2 != null) {
					dialog2.show();
				} else {
					dialog2 = LoadingDialog.getLoadingDialog(OnlineShopManageActivity.this);
					dialog2.show();
				}

			}
		});
	}
}
