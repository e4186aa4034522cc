/*
 * Lets a user enter a new customer, validates the input, and posts it as JSON to the server's
 * "addcustomer" endpoint on a worker thread. On success it clears most inputs and broadcasts a
 * Customer with action "action.custadd.save". On creation MyAreaTask fills areaList, which the
 * area picker reads. When the name field loses focus, MyTask queries "findcustomerbyname", and any
 * reply other than result 1 is shown in a blocking dialog that clears the name. The price-type,
 * price-basis and area pickers each hold a pending choice that only their confirm button commits,
 * and one shared loading dialog is shown by showProgressBar and dismissed by whichever task
 * finishes.
 */
package com.pelvarel.skydstore.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.domain.Customer;
import com.pelvarel.skydstore.domain.Employe;
import com.pelvarel.skydstore.utils.BaseSetting;
import com.pelvarel.skydstore.utils.HttpUtils;
import com.pelvarel.skydstore.utils.LoadingDialog;
import com.pelvarel.skydstore.utils.ShowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * setListener registers this instance for clicks on several views, so onClick dispatches on the
 * view id, while focus changes come only from the name field.
 */
public class CustomerAddActivity extends BaseActivity implements
		View.OnFocusChangeListener {
	private ImageButton imgBtn_back;
	private Button btn_add;
	private EditText et_custname, et_addrs, et_postcode, et_linkman, et_tel,
			et_mobile, et_bankname, et_remark, et_accountno, et_taxno,
			et_baozhengjin,et_discount;
	private EditText areaEdt;
	private TextView  tv_pricetype,tv_handman,tv_qxjxsgl;
	private RelativeLayout rl_qxjxsgl;
	/**
	 * Index of the confirmed entry in R.array.pricetype_cust, starting at 0. save sends it as a
	 * string such as "0".
	 */
	private int pricetype_code = 0;
	private String pricetype;// 档价
	private ImageButton imgBtn_pricetype, imgBtn_area;
	private CheckBox useCredit, cb_permission;
	private EditText creditCurrTxt;
	private String creditId;

	/**
	 * Labels reloaded each time the price-type dialog opens; position_chioce is the tapped but not
	 * yet confirmed index.
	 */
	private String[] data;
	private int position_chioce;
	/**
	 * The one loading dialog shared by showProgressBar, MyTask, MyAreaTask and save. It is created
	 * lazily on the UI thread.
	 */
	private Dialog dialog;
	private List<String> areaList = new ArrayList<String>();
	/**
	 * index is the area position committed by the dialog's OK button, and index2 is the pending
	 * tap.
	 */
	private int index,index2;
	private String areaname;
	/**
	 * Credit-limit text read in save. An empty value is replaced with "0" before sending.
	 */
	private String reditCurr; // 信用额度
	/**
	 * Digit taken from the first character of MainActivity.qxpublic. A value of 1 reveals
	 * cb_permission.
	 */
	private int authorize_param;
	private String handmanid;
	
	/**
	 * 0 or 1, the position in the {"折后价", "原价"} picker, sent as "creditCurrType". creditCurr holds
	 * the matching label.
	 */
	private int creditCurrType = 0;		//折后价  原价
	private String creditCurr = "折后价";
	
	/**
	 * The last confirmed basis choice, kept so that Cancel can restore creditCurrType and
	 * creditCurr after taps have changed them.
	 */
	private int oldCreditCurrType = 0;
	private String oldCreditCurr = "折后价";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cust_add);
		// Keeps the soft keyboard closed when the screen opens, even if a field takes focus.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		initView();
		setListener();
		// The area load starts at once. areaList stays empty until onPostExecute runs, so an area
		// dialog opened before then lists nothing.
		new MyAreaTask().execute();

	}

	private void initView() {
		imgBtn_back = (ImageButton) findViewById(R.id.im_cust_add_back);
		btn_add = (Button) findViewById(R.id.btn_cust_saveAgoon);
		
		tv_qxjxsgl = (TextView) findViewById(R.id.tv_qxjxsgl);
		tv_qxjxsgl.setText(creditCurr);
		rl_qxjxsgl = (RelativeLayout) findViewById(R.id.rl_qxjxsgl);
		// The price-basis row is visible only when BaseSetting.qxJxsgl equals 1, but
		// creditCurrType is sent in save either way.
		rl_qxjxsgl.setVisibility(BaseSetting.qxJxsgl==1?View.VISIBLE:View.GONE);
		et_custname = (EditText) findViewById(R.id.et_custname);
		et_addrs = (EditText) findViewById(R.id.et_custaddress);
		et_postcode = (EditText) findViewById(R.id.et_custpostcode);
		et_linkman = (EditText) findViewById(R.id.et_custlinkman);
		et_tel = (EditText) findViewById(R.id.et_custtel);
		et_mobile = (EditText) findViewById(R.id.et_custmobile);
		et_bankname = (EditText) findViewById(R.id.et_custbankname);
		et_accountno = (EditText) findViewById(R.id.et_custaccountno);
		et_taxno = (EditText) findViewById(R.id.et_custtaxno);
		et_baozhengjin = (EditText) findViewById(R.id.et_custbaozhengjin);
		areaEdt = (EditText) findViewById(R.id.tv_cust_add_area);
		tv_handman = (TextView) findViewById(R.id.tv_handman);
		useCredit = (CheckBox) findViewById(R.id.cb_credit_a);
		creditCurrTxt = (EditText) findViewById(R.id.et_creditcurr);
		et_discount = (EditText) findViewById(R.id.et_custdiscount);
		// The default "1" is set before the filter is attached, so it does not pass through
		// EditInputFilter.
		et_discount.setText("1");
		InputFilter[] filters={new EditInputFilter()};
		et_discount.setFilters(filters);
		et_remark = (EditText) findViewById(R.id.et_cust_remark);
		tv_pricetype = (TextView) findViewById(R.id.tv_cust_add_pricetype);
		tv_pricetype.setText("零售价");
		imgBtn_pricetype = (ImageButton) findViewById(R.id.img_cust_add_pricetype);
		imgBtn_area = (ImageButton) findViewById(R.id.img_cust_add_area);
		cb_permission = (CheckBox) findViewById(R.id.cb_pro_permission);

		if (!TextUtils.isEmpty(MainActivity.qxpublic)) {
			// Only the first character is read, parsed as a single digit. If qxpublic is empty,
			// cb_permission keeps its layout visibility.
			authorize_param = Integer.parseInt(String.valueOf(MainActivity.qxpublic.charAt(0)));
			//判断是否有所有权限  0,无     1,有     
			if (authorize_param == 1) {
				cb_permission.setVisibility(View.VISIBLE);
			}
		}
	}

	private void setListener() {
		rl_qxjxsgl.setOnClickListener(this);
		imgBtn_back.setOnClickListener(this);
		btn_add.setOnClickListener(this);
		imgBtn_pricetype.setOnClickListener(this);
		et_custname.setOnFocusChangeListener(this);
		imgBtn_area.setOnClickListener(this);
		tv_handman.setOnClickListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The duplicate check runs when focus leaves a field whose raw text is non-empty.
		if (!hasFocus) {
			String custname = et_custname.getText().toString();
			if (!TextUtils.isEmpty(custname))
				new MyTask().execute();
		}
	}

	// 检查帐号存在与否
	class MyTask extends AsyncTask<String, Void, String> {

		/**
		 * Returns null on a syserror reply or an exception, "1" when the server reports result 1,
		 * and otherwise the server's msg. onPostExecute shows a dialog only for that last case.
		 * showProgressBar posts its work, so calling it here off the UI thread is allowed.
		 */
		@Override
		protected String doInBackground(final String... params) {
			String str = null;
			showProgressBar();
			// Same normalization as save, so the name checked matches the name later sent: " a b/c
			// " becomes "abc".
			String custname = et_custname.getText().toString().trim()
					.replace(" ", "").replace("\\", "").replace("/", "");
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("pelvarel", "20150107");
				jsonObject.put("custname", custname);

				String response = HttpUtils.doPost("findcustomerbyname",
						jsonObject, 0);
				JSONObject json = new JSONObject(response);
				// The test runs on the whole serialized reply, so "syserror" appearing in any key
				// or value selects this branch.
				if (json.toString().contains("syserror")) {
					final String syserror = json.getString("syserror");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ShowDialog.showPromptDialog(
									CustomerAddActivity.this, "", "", syserror);
						}
					});
				} else {
					int total = json.getInt("result");
					str = json.getString("msg");
					// With result 1 the message only appears as a toast, and the "1" marker stops
					// onPostExecute from opening the dialog.
					if (total == 1) {
						final String msg = str;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getApplicationContext(), msg,
										Toast.LENGTH_SHORT).show();
							}
						});
						str = "1";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(),
								"您的网络不佳，请检查连接是否正常",
								Toast.LENGTH_SHORT).show();
					}
				});
			} 
			return str;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			LoadingDialog.setLoadingDialogDismiss(dialog);
			// The dialog cannot be dismissed with Back, so the user must press OK, which empties
			// the name and returns focus to it.
			if (result != null && !result.equals("1")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						CustomerAddActivity.this);
				builder.setMessage(result);
				builder.setCancelable(false);
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								// Clearing the text first means the next focus loss finds an empty
								// name and skips the check.
								et_custname.setText("");
								et_custname.setFocusable(true);
								et_custname.requestFocus();
								et_custname.setFocusableInTouchMode(true);
							}
						});
				builder.create().show();

			}

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.im_cust_add_back:
				finish();
				break;
			case R.id.tv_handman:
				Intent it = new Intent(CustomerAddActivity.this,EmplhelpActivity.class);
				// Request code 0. onActivityResult ignores the code and reacts only to result code
				// 3.
				startActivityForResult(it,0);
				break;
			case R.id.img_cust_add_pricetype:
				showDialogs();
				break;
			case R.id.rl_qxjxsgl:

				// The array order defines the codes: "折后价" is 0 and "原价" is 1.
				String[] sortArray = new String[]{"折后价", "原价"};
				final ArrayAdapter<String> sortAdapter = new ArrayAdapter<String>(
						this,
						android.R.layout.select_dialog_singlechoice, sortArray);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setSingleChoiceItems(sortAdapter, creditCurrType,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int item) {
								// Taps change creditCurr and creditCurrType immediately. OK copies
								// them into the old* fields, and Cancel copies them back, so only
								// a confirmed choice survives.
								creditCurr = sortAdapter.getItem(item).toString();
								creditCurrType = item;
							}
						});
				// With Back disabled, the dialog closes only through its two buttons, so the
				// restore step in Cancel always gets the chance to run.
				builder.setCancelable(false);
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int id) {
								oldCreditCurr = creditCurr;
								oldCreditCurrType = creditCurrType;
								tv_qxjxsgl.setText(creditCurr);
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								creditCurrType = oldCreditCurrType;	//刷新选择
								creditCurr = oldCreditCurr;
								tv_qxjxsgl.setText(oldCreditCurr);
								dialog.cancel();
							}
						});
				AlertDialog alertDialog = builder.create();
				alertDialog.show();

				break;
			case R.id.img_cust_add_area:
				AlertDialog.Builder areabuilder = new AlertDialog.Builder(this);
				// indexOf gives -1 when the text is not in the list, so the dialog opens with
				// nothing checked. Confirming without a tap keeps the current field value.
				index = areaList.indexOf(areaEdt.getText().toString());
				// The pending index starts at the current position, so OK without a tap rewrites
				// the same value.
				index2 = index;
				areaname = areaEdt.getText().toString();
				// The list is copied when the dialog opens, so areaArray[which] stays aligned with
				// the indices shown.
				final String[] areaArray = areaList.toArray(new String[0]);
				areabuilder.setSingleChoiceItems(areaArray, index,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								areaname = areaArray[which];
								index2 = which;
							}
						});
				areabuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// OK alone commits the pending pick. Cancel has no listener, so both the
						// field and index are left unchanged.
						index = index2;
						areaEdt.setText(areaname);
					}
				});
				areabuilder.setNegativeButton("取消", null);
				areabuilder.create().show();
				break;
			case R.id.btn_cust_saveAgoon:
				save();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 3 must carry a Serializable Employe under "empl". Its id is kept for the
		// "handmanid" key, and its name is shown.
		if (resultCode == 3) {
			Employe employe = (Employe) data.getSerializableExtra("empl");
			handmanid = employe.getEp_Id();
			tv_handman.setText(employe.getEp_Name());
		}
	}

	private void showDialogs() {
		data = getResources().getStringArray(R.array.pricetype_cust);
		// The pending choice is reset to the confirmed code on each open, so taps left from a
		// cancelled dialog are dropped.
		position_chioce = pricetype_code;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// position_chioce keeps the last tapped item, starting at the preselected one, so
		// confirming without a tap keeps the current price type.
		builder.setSingleChoiceItems(data, pricetype_code,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int position) {
						// This writes the pricetype field. save declares a local pricetype, taken
						// from tv_pricetype, that shadows it.
						pricetype = data[position].toString();
						position_chioce = position;
					}
				});
		builder.setCancelable(false);

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Commits the pending index and shows its label. "取消" leaves both pricetype_code
				// and the label unchanged.
				pricetype_code = position_chioce;
				tv_pricetype.setText(data[pricetype_code]);
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	/**
	 * 保存客户信息
	 */
	private void save() {
		// The check runs on the raw text, so a name with a slash or backslash is refused with a
		// toast rather than stripped.
		if (et_custname.getText().toString().contains("/")
				|| et_custname.getText().toString().contains("\\")) {
			Toast.makeText(this, "客户名称不能包含/与\\", 0).show();
		} else {
			// Each input is trimmed and has all interior spaces removed, so "12 34" becomes
			// "1234".
			final String custname = et_custname.getText().toString().trim()
					.replace(" ", "").replace("\\", "").replace("/", "");
			final String address = et_addrs.getText().toString().trim()
					.replace(" ", "");
			final String postcode = et_postcode.getText().toString().trim()
					.replace(" ", "");
			final String linkman = et_linkman.getText().toString().trim()
					.replace(" ", "");
			final String tel = et_tel.getText().toString().trim()
					.replace(" ", "");
			final String mobile = et_mobile.getText().toString().trim()
					.replace(" ", "");
			final String bankname = et_bankname.getText().toString().trim()
					.replace(" ", "");
			final String accountno = et_accountno.getText().toString().trim()
					.replace(" ", "");
			final String taxno = et_taxno.getText().toString().trim()
					.replace(" ", "");
			final String baozhengjin = et_baozhengjin.getText().toString().trim()
					.replace(" ", "");
			final String discount = et_discount.getText().toString().trim().replace(" ","");
			final String pricetype = tv_pricetype.getText().toString().trim().replace(" ","");
			final String remark = et_remark.getText().toString().trim().replace(" ","");
			final String area = areaEdt.getText().toString().trim().replace(" ","");
			// The credit limit is read without trimming or space removal, unlike the other inputs.
			reditCurr = creditCurrTxt.getText().toString();
			// The checks run in order, and the first one that fails shows its toast and nothing is
			// sent.
			if (TextUtils.isEmpty(custname)) {
				Toast.makeText(this, "客户名称不能为空", Toast.LENGTH_SHORT).show();
			} else if(discount.equals(".") || TextUtils.isEmpty(discount)){
				Toast.makeText(this, "请输入折扣", Toast.LENGTH_SHORT).show();
			}else if(discount.length() == 1 && Integer.parseInt(discount) > 1){
				Toast.makeText(this, "请输入小于1且最多带两位小数的折扣数", Toast.LENGTH_SHORT).show();
				return;
			}else if(discount.length() > 1 && new BigDecimal(discount).doubleValue() > 1){
				Toast.makeText(this, "请输入小于1且最多带两位小数的折扣数", Toast.LENGTH_SHORT).show();
			}else if(discount.contains(".") && discount.length()-discount.indexOf(".")-1 >4){
				Toast.makeText(this, "最多只能输入四位有效数字", Toast.LENGTH_SHORT).show();
			}else if (TextUtils.isEmpty(pricetype)||pricetype_code == -1) {
				Toast.makeText(this, "请选择价格方式", Toast.LENGTH_SHORT).show();
			}else {
			
			if(TextUtils.isEmpty(reditCurr)) {
				reditCurr = "0";
			}
			if (useCredit.isChecked()) {
				creditId = "1";
			} else {
				creditId = "0";
			}

			// A plain thread does the upload. Every view change is posted back with runOnUiThread,
			// and the inputs are captured as final locals taken before the thread starts.
			new Thread(new Runnable() {
				@Override
				public void run() {
					showProgressBar();
					try {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("pelvarel", "20150107");
						
						// Sent as an int, while the price type below is sent as its string form.
						jsonObject.put("creditCurrType", creditCurrType);	
						
						jsonObject.put("custname", custname);
						jsonObject.put("discount", discount);
						jsonObject.put("pricetype", pricetype_code+"");
						jsonObject.put("creditcurr", reditCurr);
						jsonObject.put("creditok", creditId);

						// Optional fields are put only when non-empty, so the server sees those
						// keys absent rather than blank.
						if (!TextUtils.isEmpty(address))
							jsonObject.put("address", address);
						if (!TextUtils.isEmpty(postcode))
							jsonObject.put("postcode", postcode);
						if (!TextUtils.isEmpty(tel))
							jsonObject.put("tel", tel);
						if (!TextUtils.isEmpty(linkman))
							jsonObject.put("linkman", linkman);
						if (!TextUtils.isEmpty(mobile))
							jsonObject.put("mobile", mobile);
						if (!TextUtils.isEmpty(bankname))
							jsonObject.put("bankname", bankname);
						if (!TextUtils.isEmpty(taxno))
							jsonObject.put("taxno", taxno);
						if (!TextUtils.isEmpty(accountno))
							jsonObject.put("accountno", accountno);
						if (!TextUtils.isEmpty(remark))
							jsonObject.put("remark", remark);
						if (!TextUtils.isEmpty(baozhengjin))
							jsonObject.put("currbzj", baozhengjin);
						if (!TextUtils.isEmpty(area)) {
							jsonObject.put("areaname", area);
						}
						if (!TextUtils.isEmpty(handmanid)){
							jsonObject.put("handmanid",handmanid);
						}
						// "alluser" is always sent, as 1 or 0, following the checkbox even if that
						// checkbox is hidden.
						if (cb_permission.isChecked()) {
							jsonObject.put("alluser", 1);
						}else {
							jsonObject.put("alluser", 0);
						}

					String response = HttpUtils.doPost("addcustomer",jsonObject, 0);
					JSONObject json = new JSONObject(response);
					if (json.toString().contains("syserror")) {
						final String syserror = json.getString("syserror");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								LoadingDialog.setLoadingDialogDismiss(dialog);
								ShowDialog.showPromptDialog(
										CustomerAddActivity.this, "", "", syserror);
							}
						});

					} else {
						int result = json.getInt("result");
							// msg is read before result is checked. On success it becomes the new
							// customer's id, and otherwise it is the text shown in the toast.
							final String custid = json.getString("msg");
						if (result == 1) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											LoadingDialog
													.setLoadingDialogDismiss(dialog);
											Toast.makeText(CustomerAddActivity.this,
													"添加成功", Toast.LENGTH_SHORT)
													.show();
											// Discount, price type, area, handler, the credit
											// checkbox and the permission checkbox are not reset,
											// so they carry over to the next entry.
											et_custname.setText("");
											et_addrs.setText("");
											et_postcode.setText("");
											et_linkman.setText("");
											et_tel.setText("");
											et_mobile.setText("");
											et_bankname.setText("");
											et_taxno.setText("");
											et_accountno.setText("");
											et_remark.setText("");
											et_baozhengjin.setText("");
											creditCurrTxt.setText("");
											et_custname.setFocusable(true);
											et_custname
													.setFocusableInTouchMode(true);
											et_custname.requestFocus();
										}
									});
									// Built on the worker thread from the captured values and the
									// returned id, then broadcast with the "customer" extra for
									// any registered receiver.
									Customer cust = new Customer(custid, "", custname, linkman, mobile, "0");
									cust.setDiscount(discount);
									String pricestyle=pricetype_code+"";
									cust.setPricetype(pricestyle);
									Intent intt = new Intent();
									intt.setAction("action.custadd.save");
									intt.putExtra("customer", cust);
									sendBroadcast(intt);
						} else {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											LoadingDialog
													.setLoadingDialogDismiss(dialog);
											Toast.makeText(CustomerAddActivity.this,
													custid, Toast.LENGTH_SHORT)
													.show();
										}
									});
						}

					}
				} catch (Exception e) {
					// Any exception, including a reply that is not JSON or lacks "result", ends
					// here with the network toast and the loading dialog dismissed.
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							LoadingDialog.setLoadingDialogDismiss(dialog);
							Toast.makeText(getApplicationContext(),
									"您的网络不佳，请检查连接是否正常",
									Toast.LENGTH_SHORT).show();
						}
					});

				}
			}
			}).start();
			}
		}

	}

	/**
	 * 读取地区
	 */
	private class MyAreaTask extends AsyncTask<String, List<String>, List<String>> {

		@Override
		protected void onPostExecute(List<String> strings) {
			super.onPostExecute(strings);
			areaList.addAll(strings);
			LoadingDialog.setLoadingDialogDismiss(dialog);
		}

		@Override
		protected List<String> doInBackground(String... params) {
			int total;
			List<String> rows = new ArrayList<String>();
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("pelvarel", "20150107");
				String response = HttpUtils.doPost("custarealist",
						jsonObject, 0);
				JSONObject json = new JSONObject(response);
				if (json.toString().contains("syserror")) {
					final String syserror = json.getString("syserror");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ShowDialog.showPromptDialog(CustomerAddActivity.this, "", "",syserror);
						}
					});
				} else {
					total = json.getInt("total");
					// A total of 0 or less skips reading "rows".
					if (total > 0) {
						JSONArray array = json.getJSONArray("rows");
						for (int i = 0; i < array.length(); i++) {
							String areaname = array.getJSONObject(i)
									.getString("AREANAME");
							rows.add(areaname);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The rows are added to areaList on the UI thread in onPostExecute.
			return rows;
		}
	}

	/**
	 * Can be called from any thread because the work is posted to the UI thread. After the first
	 * call it reuses the same dialog object, so later dismiss calls target it.
	 */
	public void showProgressBar() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dialog != null) {
					dialog.show();
				} else {
					dialog = LoadingDialog
							.getLoadingDialog(CustomerAddActivity.this);
					dialog.show();
				}
			}
		});

	}

	/**
	 * Keeps the discount text a number from 0 to 1 with at most two decimals. Returning the
	 * replaced slice of dest rejects an edit by leaving the old text in place, and returning the
	 * source slice or null accepts it.
	 */
	public class EditInputFilter implements InputFilter { //只保留2位小数
		Pattern p;
		/**
		 * PONTINT_LENGTH caps the digits after the point, and MAX_VALUE is the largest allowed
		 * value.
		 */
		public static final int PONTINT_LENGTH=2;
		public static final int MAX_VALUE=1;

		public EditInputFilter(){
			// Matches only digit runs, including the empty string.
			p=Pattern.compile("[0-9]*");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
								   Spanned dest, int dstart, int dend) {
			String oldtext = dest.toString();
			System.out.println(oldtext);
			CharSequence newString=null;
			// An empty source, such as a deletion, skips every check and returns null, which
			// accepts the edit.
			if ("".equals(source.toString())){

			}else{
				Matcher m=p.matcher(source);
				// The existing text with the replaced range removed, used to tell whether a point
				// is already present.
				String rest = oldtext.substring(0, dstart) + oldtext.substring(dend);
				if(rest.contains(".")){	//包含这小数点
					// Once a point exists outside the replaced range only digit input goes on to
					// the range checks. Before that digits with one "." may also pass.
					if(!m.matches()){		//数字
						return dest.subSequence(dstart, dend);
					}
				}else{
					// Without an existing point, the source may be digits or digits with one
					// point, such as a pasted "0.5".
					if(!m.matches()&&!source.toString().matches("[0-9]*\\.[0-9]*")){
						return dest.subSequence(dstart, dend);
					}
				}


				// The text the field would hold if the edit were accepted.
				String newtext = oldtext.substring(0, dstart) + source.subSequence(start, end) + oldtext.substring(dend);
				if(!source.toString().equals("")) {

					// A point typed into an empty field is replaced with "0.", so "." becomes
					// "0.".
					if(rest.length() == 0 && ".".equals(String.valueOf(source.toString().charAt(0)))){
						return "0.";
					}

					//判断折扣不能大于1
					double dold = Double.parseDouble(newtext);
					if(dold > MAX_VALUE){
						Toast.makeText(CustomerAddActivity.this, "折扣不能大于1", Toast.LENGTH_SHORT).show();
						return dest.subSequence(dstart, dend);
					}else if(dold == MAX_VALUE && source.toString().equals(".")){
						Toast.makeText(CustomerAddActivity.this, "折扣不能大于1", Toast.LENGTH_SHORT).show();
						return dest.subSequence(dstart, dend);
					}
				}


				//验证小数点精度，保证小数点后只能输入两位
				if(newtext.contains(".")){
					int index=newtext.indexOf(".");
					// Counts the digits after the decimal point in the resulting text. For example,
					// "0.12" plus a third decimal gives 5 - 1 - 1 = 3 > 2, so it is refused.
					if(newtext.length()-index-1>PONTINT_LENGTH){
						return dest.subSequence(dstart, dend);
					}
				}
				// Accepted input is returned as the inserted slice, unchanged.
				newString=source.subSequence(start, end);
			}
			return newString;
		}

	}
}
