/*
 * Shows one buyer record and lets the user link it to a customer, view its agency brands, toggle
 * its disabled state, edit its price mode and delete it. On creation two AsyncTasks fetch the
 * record and the brand names. The record task fills the views and, once custid is known, loads the
 * price mode; the sync button needs that price mode before it opens QxJxsglDialog. Edits come back
 * through EventBus events and activity results and are posted to the server; a customer change is
 * saved at once, while a brand change only updates the text. The thread and AsyncTask requests
 * share one loading dialog field, and back navigation returns result code 2 when anything changed.
 */
package com.pelvarel.skydstore.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.bean.BuyerSalerInfoBean;
import com.pelvarel.skydstore.dialog.QxJxsglDialog;
import com.pelvarel.skydstore.domain.Brand;
import com.pelvarel.skydstore.domain.Customer;
import com.pelvarel.skydstore.domain.Mybuy;
import com.pelvarel.skydstore.event.BuyerSalerInfoEvent;
import com.pelvarel.skydstore.httpUtil.HttpUtilRetrofit;
import com.pelvarel.skydstore.httpUtil.httpinterface.HttpResult;
import com.pelvarel.skydstore.utils.Constants;
import com.pelvarel.skydstore.utils.HttpUtils;
import com.pelvarel.skydstore.utils.LoadingDialog;
import com.pelvarel.skydstore.utils.ShowDialog;
import com.pelvarel.skydstore.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MybuyInfoActivity extends BaseActivity {

	private TextView tv_title;

	/**
	 * 数据同步按钮
	 */
	private Button btn_sjtb;
	private CheckBox cb_jinyong;

	private ImageButton imgBtn_back;
	private Button btn_delete;
	/**
	 * Record id sent with every legacy request; it is taken from the intent and then overwritten
	 * by MyTask with the server's ID.
	 */
	private String id;
	private TextView tv_account;
	private TextView tv_company;
	private TextView tv_linkman;
	private TextView tv_mobile;
	private TextView tv_customer;
	/**
	 * 代理品牌名称
	 */
	private TextView tv_agencyBrand;
	private String accname;
	private String accid;
	/**
	 * Buyer account id, set from ACCID by MyTask and from BUYACCID by GetbuyerBrandName, and
	 * passed to the brand picker.
	 */
	private String buyaccid;
	/**
	 * Loading dialog shared by the background requests; showProgressBar creates or reshows it, and
	 * the AsyncTasks clear it to null after dismissing it.
	 */
	private Dialog dialog;
	/**
	 * 该单据在列表中的位置
	 */
	private int position;
	/**
	 * 选中的客户名称
	 */
	private String custname;
	/**
	 * 选中的客户ID
	 */
	private String custid;
	/**
	 * 客户栏
	 */
	private RelativeLayout re_cust;
	/**
	 * 选择客户
	 */
	private ImageView iv_cust;
	/**
	 * 代理品牌
	 */
	private RelativeLayout re_agencyBrand;
	/**
	 * 选择品牌
	 */
	private ImageView iv_agencyBrand;
	/**
	 * When true, no Mybuy or position extra is read and delete sends no broadcast.
	 */
	private boolean isFromApply;
	/**
	 * Disabled flag sent as stateTag: 0 while the checkbox is checked, 1 while it is unchecked.
	 */
	private int statetag;
	private String key;
	private String epname;
	private String epid;
	/**
	 * Set by any customer or brand result so that onBackPressed returns result code 2.
	 */
	private boolean isDataChanged;
    /**
     * This field and the five price-mode fields below are filled by getBuyerPriceMode or by an
     * event. They seed the dialog and are sent back by addBuyerPriceMode(false).
     */
    private int saleType;
    /**
     * 折扣状态
     */
    private int discountStatus;
    /**
     * 数量状态
     */
    private int amountStatus;
    /**
     * 价格状态
     */
    private int priceStatus;
    private int retailCurrStatus;
    /**
     * 零售销售状态
     */
    private int retailSaleStatus;
    /**
     * Current price-mode dialog; it is cancelled by its negative button or after a successful
     * save.
     */
    private QxJxsglDialog qxJxsglDialog;
    /**
     * 价格模式是否已从服务器加载
     */
    private boolean priceModeLoaded;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mybuy_info);
        // Registration happens before the tasks start, and onDestroy unregisters. Both tasks start
        // together, and each shows and dismisses the shared loading dialog.
        EventBus.getDefault().register(this);
		initView();
		setListener();
		new MyTask().execute();
		new GetbuyerBrandName().execute();
	}


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void event(BuyerSalerInfoEvent params) {
        // Copies the six price-mode values from the event and saves them at once with the full
        // price-mode request, not the stateTag-only one.
        saleType = params.getSaleType();
        discountStatus = params.getDiscountStatus();
        amountStatus = params.getAmountStatus();
        priceStatus = params.getPriceStatus();
        retailCurrStatus = params.getRetailCurrStatus();
        retailSaleStatus = params.getRetailSaleStatus();

        addBuyerPriceMode(false);
    }


    /**
     * Fetches the price mode for the current customer. An empty body or a failure leaves
     * priceModeLoaded false, so the next sync tap retries; the fields are written without checking
     * any response code.
     */
    private void getBuyerPriceMode() {

        Map<String, String> map = new HashMap<>();
        map.put("accId", MainActivity.accid);
        map.put("custId", custid);
        map.put("epId", MainActivity.epid);
        HttpUtilRetrofit.post(new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
                if (!TextUtils.isEmpty(json)) {
                    BuyerSalerInfoBean data = new Gson().fromJson(json, BuyerSalerInfoBean.class);
                    saleType = data.getData().getSaleType();
                    discountStatus = data.getData().getDiscountStatus();
                    amountStatus = data.getData().getAmountStatus();
                    priceStatus = data.getData().getPriceStatus();
                    retailCurrStatus = data.getData().getRetailCurrStatus();
                    retailSaleStatus = data.getData().getRetailSaleStatus();
                    priceModeLoaded = true;
                }
            }

            @Override
            public void onFailed(String error) {

            }
        }, map, Constants.GYS_HOST +"buyerPriceMode/getBuyerPriceMode");

    }

    /**
     * Posts either the disabled flag alone (isJInYong true) or epId with all six price-mode
     * values. Both outcomes re-enable the sync button, which onClick disabled while the dialog is
     * open.
     */
    private void addBuyerPriceMode(boolean isJInYong) {

        Map<String, String> map = new HashMap<>();
        map.put("accId", MainActivity.accid);
        map.put("custId", custid);
        if (isJInYong) {
            map.put("stateTag", statetag + "");
        } else {
            map.put("epId", MainActivity.epid);
            map.put("saleType", saleType + "");
            map.put("discountStatus", discountStatus + "");
            map.put("priceStatus", priceStatus + "");
            map.put("amountStatus", amountStatus + "");
            map.put("retailCurrStatus", retailCurrStatus + "");
            map.put("retailSaleStatus", retailSaleStatus + "");
        }
        HttpUtilRetrofit.post(new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
                JSONObject jsonObject = new JSONObject(json);
                // A missing code defaults to 0 and counts as failure, so the server msg goes
                // through onFailed and is shown as a toast.
                int code = jsonObject.optInt("code", 0);
                if (code == 1) {
                    ToastUtils.show("修改成功");
                    if (qxJxsglDialog != null && qxJxsglDialog.isShowing()) {
                        qxJxsglDialog.cancel();
                    }
                    btn_sjtb.setEnabled(true);
                } else {
                    onFailed(jsonObject.optString("msg"));
                }
            }

            @Override
            public void onFailed(String error) {
                ToastUtils.show(error);
                btn_sjtb.setEnabled(true);
            }
        }, map, Constants.GYS_HOST +"buyerPriceMode/addBuyerPriceMode");
    }

	private void initView() {
		accname = MainActivity.accname;
		accid = MainActivity.accid;
		epname = MainActivity.epname;
		epid = MainActivity.epid;
		Intent it = getIntent();
		// 是否从供应商申请列表中进来的
		isFromApply = it.getBooleanExtra("isFromApply", false);
		// Only the non-apply path needs the Mybuy extra; position defaults to -1 when absent and
		// is later sent in the delete broadcast.
		if (isFromApply) {
			id = it.getStringExtra("id");
		} else {
			Mybuy mybuy = (Mybuy) it.getSerializableExtra("mybuy");
			position = it.getIntExtra("position", -1);
			id = mybuy.getId();
		}
		tv_title = (TextView) findViewById(R.id.tv_common_title_other);
		tv_title.setText("单位信息");

		cb_jinyong = (CheckBox) findViewById(R.id.cb_jinyong);
		btn_sjtb = (Button) findViewById(R.id.btn_sjtb);
		imgBtn_back = (ImageButton) findViewById(R.id.img_common_back_other);
		btn_delete = (Button) findViewById(R.id.btn_mybuy_info_delete);
		tv_account = (TextView) findViewById(R.id.tv_mybuy_info_account);
		tv_company = (TextView) findViewById(R.id.tv_mybuy_info_company);
		tv_linkman = (TextView) findViewById(R.id.tv_mybuy_info_linkman);
		tv_mobile = (TextView) findViewById(R.id.tv_mybuy_info_mobile);
		tv_customer = (TextView) findViewById(R.id.tv_mybuy_info_cust);
		tv_agencyBrand = (TextView) findViewById(R.id.tv_mybuy_info_Agency_brand);
		re_cust = (RelativeLayout) findViewById(R.id.re_mybuy_info_cust);
		re_agencyBrand = (RelativeLayout) findViewById(R.id.re_mybuy_info_Agency_brand);
		iv_cust = (ImageView) findViewById(R.id.iv_mybuy_info_cust);
		iv_agencyBrand = (ImageView) findViewById(R.id.iv_mybuy_info_Agency_brand);
	}

	private void setListener() {
		btn_sjtb.setOnClickListener(this);
		imgBtn_back.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
		re_agencyBrand.setOnClickListener(this);
		re_cust.setOnClickListener(this);
		// 禁用
		cb_jinyong
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton,
												 boolean b) {
						// isPressed filters out programmatic changes such as setChecked in
						// MyTask.onPostExecute, so loading the record does not post a state
						// change.
						if (compoundButton.isPressed()) {
							// Checked maps to statetag 0 and unchecked to 1, matching the statetag
							// == 0 check used when the record loads.
							if (b) {
								statetag = 0;
							} else {
								statetag = 1;
							}
							addBuyerPriceMode(true);
						}

					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_common_back_other:
			onBackPressed();
			break;
		// Both pickers start with request code 0, so onActivityResult tells them apart by result
		// code instead.
		case R.id.re_mybuy_info_cust:
			Intent it4 = new Intent(this, CustomerHelpActivity.class);
			it4.putExtra("isVisible", true);
			startActivityForResult(it4, 0);
			break;
		case R.id.re_mybuy_info_Agency_brand:
			Intent it5 = new Intent(this, MybuyerBrandListActivity.class);
			it5.putExtra("buyaccid", buyaccid);
			startActivityForResult(it5, 0);
			break;
		case R.id.btn_mybuy_info_delete:
			showDeleteDialog();
			break;
		case R.id.btn_sjtb:
			// A checked disable box blocks sync entirely, before any price-mode check.
			if (cb_jinyong.isChecked()) {
				ToastUtils.show("数据同步功能已被禁用");
				return;
			}
			// The dialog opens only once the server's price mode has been loaded.
			if (!priceModeLoaded) {
				// The fetch needs custId, so it is retried only once MyTask has set custid; the
				// user must tap again after it completes.
				if (custid != null) {
					getBuyerPriceMode();
				}
				ToastUtils.show("价格模式加载中，请稍后重试");
				return;
			}
			// Disabled so a second dialog cannot open; it is re-enabled by the negative button or
			// by either outcome of addBuyerPriceMode.
			btn_sjtb.setEnabled(false);

            // The dialog is seeded with the price mode loaded by getBuyerPriceMode.
            QxJxsglDialog.Builder builder = new QxJxsglDialog.
                    Builder(this, saleType, discountStatus, priceStatus, amountStatus, retailCurrStatus, retailSaleStatus);
			builder.setNegativeButton(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					qxJxsglDialog.cancel();
					btn_sjtb.setEnabled(true);
				}
			});
			qxJxsglDialog = builder.create();
			qxJxsglDialog.show();

			break;
		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// Result code 2 is set only when a customer or brand result came back; otherwise the
		// caller gets the default result.
		if (isDataChanged) {
			setResult(2);
		}
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode because both pickers use request code 0: 31 is a chosen customer
		// and 3 is a brand list.
		switch (resultCode) {
		case 31:
			isDataChanged = true;
			Customer cust = (Customer) data.getSerializableExtra("customer");
			custname = cust.getCustname();
			custid = cust.getCustid();
			tv_customer.setText(custname);
			// A customer change is saved to the server at once with flag 2, which adds sellcustid
			// to the request.
			rightNowSave(2);
			break;
		case 3:
			isDataChanged = true;
			List<Brand> listChoice = (List<Brand>) data
					.getSerializableExtra("brand");
			// Names are joined with commas and no trailing separator, so brands A, B and C give
			// A,B,C. A null list leaves the text unchanged, and no server save follows this case.
			if (listChoice != null) {
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < listChoice.size(); i++) {
					String epname = listChoice.get(i).getBrandName();
					if (i == 0) {
						sb.append(epname);
					} else {
						sb.append("," + epname);
					}
				}
				tv_agencyBrand.setText(sb.toString());
			}
			break;
		default:
			break;
		}

	}

	private void showDeleteDialog() {
		// Non-cancelable confirmation; only the positive button calls delete.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("买家资料删除后不能恢复,是否继续删除？");
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				delete();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	/**
	 * 删除该条买家资料
	 */
	private void delete() {
		// The request runs on a plain thread, and every UI change, including dismissing the
		// loading dialog, goes through runOnUiThread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				showProgressBar();
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("pelvarel", "20150107");
					jsonObject.put("accid", accid);
					jsonObject.put("id", id);
					String response = HttpUtils.doPost("delmybuyerbyid",
							jsonObject, 0);
					// 创建JSONObject对象
					final JSONObject json = new JSONObject(response);
					String mString = json.toString();
					// Any occurrence of the text syserror in the serialized response, as a key or
					// inside a value, takes the error path and shows the server's syserror prompt.
					if (mString.contains("syserror")) {
						final String syserror = json.getString("syserror");
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								LoadingDialog.setLoadingDialogDismiss(dialog);
								ShowDialog.showPromptDialog(MybuyInfoActivity.this,
										accid, accname, syserror);
							}
						});
					}else{
						int result = json.getInt("result");
						// On result 1 the list screen is sent the item's position so it can remove
						// the row, and then the activity finishes. Any other result keeps the
						// screen open with a failure toast.
						if (result == 1) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									LoadingDialog.setLoadingDialogDismiss(dialog);
									Toast.makeText(MybuyInfoActivity.this, "删除成功",
											Toast.LENGTH_SHORT).show();
								}
							});
							// 发送广播，把列表中对应的item删除
							if (!isFromApply) {
								Intent it = new Intent();
								it.putExtra("position", position);
								it.setAction("action.mybuyinfo.delete");
								sendBroadcast(it);
							}
							finish();
						}else{
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									LoadingDialog.setLoadingDialogDismiss(dialog);
									Toast.makeText(MybuyInfoActivity.this,
											"删除失败", Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
				} catch (Exception e) {
					// Any exception, whether from the network, parsing or a missing key, ends in
					// the same network toast.
					e.printStackTrace();
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							LoadingDialog.setLoadingDialogDismiss(dialog);
							Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常",
									Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * 立即保存
	 */
	private void rightNowSave(final int flag) {
		// flag 2 adds sellcustid to the request; any other flag sends only accid and id.
		new Thread(new Runnable() {
			@Override
			public void run() {
				showProgressBar();
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("pelvarel", "20150107");
					jsonObject.put("accid", accid);
					jsonObject.put("id", id);
					if (flag == 2) {
						jsonObject.put("sellcustid", custid);
					}
					String response = HttpUtils.doPost("updatemybuyerbyid",
							jsonObject, 0);
					// 创建JSONObject对象
					final JSONObject json = new JSONObject(response);
					String mString = json.toString();
					if (mString.contains("syserror")) {
						final String syserror = json.getString("syserror");
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								LoadingDialog.setLoadingDialogDismiss(dialog);
								ShowDialog.showPromptDialog(MybuyInfoActivity.this,
										accid, accname, syserror);
							}
						});
					}else{
						int result = json.getInt("result");
						// msg is read before the result is checked, so a response without msg
						// throws and ends in the network toast even on success.
						final String msg = json.getString("msg");
						// Success only dismisses the loading dialog; failure also shows the server
						// msg.
						if (result == 1) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									LoadingDialog.setLoadingDialogDismiss(dialog);
								}
							});
						}else{
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									LoadingDialog.setLoadingDialogDismiss(dialog);
									Toast.makeText(MybuyInfoActivity.this,
											msg, Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							LoadingDialog.setLoadingDialogDismiss(dialog);
							Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常",
									Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * 显示加载框，已有则复用
	 */
	private void showProgressBar() {
		// Called from worker threads, so the dialog is created or reshown on the UI thread; an
		// existing but hidden dialog is reused rather than rebuilt.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (dialog == null) {
					dialog = LoadingDialog.getLoadingDialog(MybuyInfoActivity.this);
					dialog.show();
				} else if (!dialog.isShowing()) {
					dialog.show();
				}
			}
		});
	}

	/**
	 * Loads the buyer record. Besides returning a Mybuy, it writes id, buyaccid, custid and
	 * statetag on the worker thread, and later code reads those fields.
	 */
	class MyTask extends AsyncTask<String, Void, Mybuy> {
		@Override
		protected Mybuy doInBackground(String... params) {
			showProgressBar();
			Mybuy mybuy = null;
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("pelvarel", "20150107");
				jsonObject.put("accid", accid);
				jsonObject.put("id", id);
				jsonObject.put("fieldlist", "a.id,a.statetag,b.accid,b.accname,b.mobile,b.linkman,b.company,c.custid,c.custname");
				String response = HttpUtils.doPost("mybuyerbyid",
						jsonObject, 0);
				// 创建JSONObject对象
				JSONObject json = new JSONObject(response);
				String mString = json.toString();
				if (mString.contains("syserror")) {
					final String syserror = json.getString("syserror");
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							ShowDialog.showPromptDialog(MybuyInfoActivity.this,
									accid, accname, syserror);
						}
					});
					
				}else{
					// Only a total of exactly 1 builds a result; 0 or several rows return null,
					// which leaves the views empty and the price mode unloaded.
					int total = json.getInt("total");
					if (total == 1) {
						JSONArray jsonArray = json.getJSONArray("rows");
						JSONObject obj = jsonArray.getJSONObject(0);
						id = obj.getString("ID");
						buyaccid = obj.getString("ACCID");
						String accname = obj.getString("ACCNAME");
						String company = obj.getString("COMPANY");
						String mobile = obj.getString("MOBILE");
						String linkman = obj.getString("LINKMAN");
						custid = obj.getString("CUSTID");
						String custname = obj.getString("CUSTNAME");
						// optInt gives 0 when STATETAG is missing, and 0 shows the checkbox as
						// checked.
						statetag = obj.optInt("STATETAG");
						mybuy = new Mybuy();
						mybuy.setAccid(buyaccid);
						mybuy.setAccname(accname);
						mybuy.setCompany(company);
						mybuy.setMobile(mobile);
						mybuy.setLinkman(linkman);
						mybuy.setCustname(custname);
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常",
								Toast.LENGTH_SHORT).show();
					}
				});
				mybuy = null;
			}
			return mybuy;
		}

		@Override
		protected void onPostExecute(Mybuy result) {
			super.onPostExecute(result);
			// Whichever task finishes first dismisses and clears the shared dialog, so a later
			// showProgressBar builds a new one.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
			if (result != null) {
				cb_jinyong.setChecked(statetag == 0);
				tv_account.setText(result.getAccname());
				tv_company.setText(result.getCompany());
				tv_linkman.setText(result.getLinkman());
				tv_mobile.setText(result.getMobile());
				tv_customer.setText(result.getCustname());
                // Called here because the request needs custid, which is set only after this task
                // has parsed the record.
                getBuyerPriceMode();
			}
		}
	}

	/**
	 * Loads the buyer's agency brand names as one string and overwrites buyaccid with BUYACCID
	 * from the response.
	 */
	class GetbuyerBrandName extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			String brandName = null;
			showProgressBar();
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("pelvarel", "20150107");
				jsonObject.put("accid", accid);
				jsonObject.put("buyeraccid", buyaccid);
				String response = HttpUtils.doPost("getbuyerbrandname",
						jsonObject, 0);
				// 创建JSONObject对象
				JSONObject json = new JSONObject(response);
				String mString = json.toString();
				if (mString.contains("syserror")) {
					final String syserror = json.getString("syserror");
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							ShowDialog.showPromptDialog(MybuyInfoActivity.this,
									accid, accname, syserror);
						}
					});
					
				}else{
					int total = json.getInt("total");
					// As in MyTask, only exactly one row yields a name; otherwise null is returned
					// and the brand text stays as it was.
					if (total == 1) {
						JSONArray jsonArray = json.getJSONArray("rows");
						JSONObject obj = jsonArray.getJSONObject(0);
						buyaccid = obj.getString("BUYACCID");
						brandName = obj.getString("BRANDNAMELIST");
					}
					
				}
			} catch (Exception e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
			return brandName;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
			if (result != null) {
				tv_agencyBrand.setText(result);
			}
		}
	}
}
