/*
 * Edits one customer record held on the server. onCreate runs initView, which reads the customer
 * id from the intent, and then starts two tasks. LoadCustomerTask fetches the record and fills the
 * views. MyAreaTask fills areaList for the area picker. Dialog choices are kept in shared fields
 * such as pricetype_code, noused, creditCurrType and handmanid until save() posts them to
 * "updatecustomerbyid". delete() posts to "delcustomerbyid". After either succeeds, a broadcast
 * carrying the list position is sent and the activity finishes. Each server call shows the shared
 * loading dialog through showProgressBar and dismisses it on every completion path.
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
import com.pelvarel.skydstore.dialog.CommonDialog;
import com.pelvarel.skydstore.domain.Customer;
import com.pelvarel.skydstore.domain.Employe;
import com.pelvarel.skydstore.utils.ArithUtils;
import com.pelvarel.skydstore.utils.BaseSetting;
import com.pelvarel.skydstore.utils.CommonUtils;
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
 * Receives view clicks through onClick and focus changes of the name field through onFocusChange,
 * which runs the duplicate-name check.
 */
public class CustomerModiActivity extends BaseActivity implements View.OnFocusChangeListener{
	private Button btn_delete;
	private Button ibtn_branddisc;
	private TextView tv_pricetype;
	private ImageButton imgBtn_back;
	private Button btn_save;
	private EditText et_discount;
	private EditText et_custname;
	private EditText et_addrs;
	private EditText et_postcpde;
	private EditText et_linkman;
	private EditText et_tel;
	private EditText et_mobile;
	private EditText et_bankname;
	private EditText et_accountno;
	private EditText et_taxno;
	private EditText et_remark;
	private EditText et_baozhengjin;
	private EditText creditCurrTxt;
	private ImageButton imgBtn_pricetype;
	private CheckBox cb_forbidden;
	private CheckBox cb_permission;
	private ImageButton imgBtn_area;
	/**
	 * Shared loading dialog. showProgressBar creates it lazily on the UI thread and reuses it, and
	 * every task and thread dismisses it when it finishes.
	 */
	private Dialog dialog;
	/**
	 * Row index of this customer in the calling list, or -1 if the extra is missing. It is echoed
	 * back in the save and delete broadcasts.
	 */
	private int position;
	/**
	 * First digit of MainActivity.qxpublic. A value of 1 makes the all-users checkbox visible.
	 */
	private int authorize_param;
	private EditText areaEdt;
	/**
	 * Disabled flag sent as "noused", always "1" or "0". It starts at "0" until the loaded record
	 * or a checkbox click sets it.
	 */
	private String noused="0";
	private String nousedfilter;
	private String[] data;
	/**
	 * Index into R.array.pricetype_cust and, unchanged, the price type code sent to the server.
	 * save() refuses to post while it is -1.
	 */
	private int pricetype_code;
	/**
	 * Row tapped in the price type dialog but not yet confirmed. It only becomes pricetype_code
	 * when OK is pressed.
	 */
	private int position_chioce;
	/**
	 * Name as loaded from the server. onFocusChange compares the typed name with it to skip the
	 * check when nothing changed.
	 */
	private String custname;
	/**
	 * Disabled flag as loaded from the server, sent in the save broadcast next to the edited
	 * value.
	 */
	private String oldnoused;
	private String pricetype;
	/**
	 * Area names appended by MyAreaTask on a background thread and read when the area picker
	 * opens.
	 */
	private List<String> areaList = new ArrayList<String>();
	private String areaname;
	/**
	 * index is the checked row when the area picker opens. index2 and areaname hold the pending
	 * choice until OK.
	 */
	private int index;
	private CheckBox useCredit;
	private String creditID;
	private int index2;
	private RelativeLayout rl_qxjxsgl;
	private TextView tv_qxjxsgl;
	private String custid;
	/**
	 * Credit basis index, where 0 is 折后价 and 1 is 原价, matching the row order of sortArray. The
	 * old* pair holds the last confirmed value, which both cancel paths restore.
	 */
	private int creditCurrType=0;
	private int oldCreditCurrType=0;
	private String creditCurrName="折后价";
	private String oldCreditCurrName="折后价";
	/**
	 * Price type and discount as loaded. They are passed to the brand price screen and are not
	 * changed by edits here.
	 */
	private int pricetype0;
	private String discount0;
	private CommonDialog messageDialog;
	/**
	 * Handler id. Only onActivityResult sets it, and save() sends it only when it is non-empty.
	 */
	private String handmanid;
	private TextView tv_handman;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before the tasks start, because it sets custid, which LoadCustomerTask
		// posts. The two tasks then run concurrently.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cust_modi);
		// Keeps the soft keyboard closed when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);	
		initView();
		setListener();
		new LoadCustomerTask().execute();
		new MyAreaTask().execute();
	}
	/**
	 * The "customer" extra must be present, because getCustid is called on it without a check.
	 * Only its id is used; the full record comes from the server.
	 */
	private void initView() {
		initMessageDialog();
		Intent it = getIntent();
		position = it.getIntExtra("position", -1);
		Customer customer = (Customer) it.getSerializableExtra("customer");
		nousedfilter = it.getStringExtra("nousedfilter");
		custid = customer.getCustid();
		tv_qxjxsgl = (TextView) findViewById(R.id.tv_qxjxsgl);
		tv_qxjxsgl.setText(creditCurrName);
		rl_qxjxsgl = (RelativeLayout) findViewById(R.id.rl_qxjxsgl);
		// The credit basis row is shown only when BaseSetting.qxJxsgl is 1.
		rl_qxjxsgl.setVisibility((BaseSetting.qxJxsgl==1)?View.VISIBLE:View.GONE);
		btn_delete = (Button) findViewById(R.id.btn_cust_delete);	
		et_discount = (EditText) findViewById(R.id.et_cust_modi_discount);
		tv_pricetype = (TextView) findViewById(R.id.tv_cust_modi_pricetype);
		et_baozhengjin = (EditText) findViewById(R.id.et_custbaozhengjin1);
		creditCurrTxt = (EditText) findViewById(R.id.et_creditcurr);
		ibtn_branddisc = (Button) findViewById(R.id.ibtn_cust_modi_options);
		tv_handman = (TextView) findViewById(R.id.tv_handman);
		InputFilter[] filters = new InputFilter[1];
		// The filter limits the discount while typing to at most 1 and two decimals.
		filters[0] = new EditInputFilter();
		et_discount.setFilters(filters);
		areaEdt = (EditText) findViewById(R.id.tv_cust_modi_area);
		useCredit = (CheckBox) findViewById(R.id.cb_usecredit_m);
		// Without permission, the pricing and credit views are disabled. save() still sends their
		// values, which are then the loaded ones.
		if(!CommonUtils.judgePermission()){
			et_discount.setEnabled(false);
			tv_pricetype.setEnabled(false);
			et_baozhengjin.setEnabled(false);
			creditCurrTxt.setEnabled(false);
			useCredit.setEnabled(false);
		}
		cb_forbidden = (CheckBox) findViewById(R.id.cb_cust_forbidden);
		imgBtn_back = (ImageButton) findViewById(R.id.im_cust_modi_back);
		btn_save = (Button) findViewById(R.id.btn_cust_save);
		et_custname = (EditText) findViewById(R.id.et_custname1);
		et_addrs = (EditText) findViewById(R.id.et_custaddress1);
		et_postcpde = (EditText) findViewById(R.id.et_custpostcode1);
		et_linkman = (EditText) findViewById(R.id.et_custlinkman1);
		et_tel = (EditText) findViewById(R.id.et_custtel1);
		et_mobile = (EditText) findViewById(R.id.et_custmobile1);
		et_bankname = (EditText) findViewById(R.id.et_custbankname1);
		et_accountno = (EditText) findViewById(R.id.et_custaccountno1);
		et_taxno = (EditText) findViewById(R.id.et_custtaxno1);
		et_remark = (EditText) findViewById(R.id.et_cust_remark1);
		imgBtn_pricetype = (ImageButton) findViewById(R.id.img_cust_modi_pricetype);
		imgBtn_area = (ImageButton) findViewById(R.id.img_cust_modi_area);
		cb_permission = (CheckBox) findViewById(R.id.cb_pro_permission);
		if(!TextUtils.isEmpty(MainActivity.qxpublic)){
			// Only the first character of qxpublic is read and parsed as a digit. For example,
			// "10" gives 1, so the all-users checkbox is shown.
			authorize_param = Integer.parseInt(String.valueOf(MainActivity.qxpublic.charAt(0)));
			if(authorize_param == 1){
				cb_permission.setVisibility(View.VISIBLE);
			}
		}
	}
	private void setListener() {
		rl_qxjxsgl.setOnClickListener(this);
		imgBtn_back.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
		imgBtn_pricetype.setOnClickListener(this);
		cb_forbidden.setOnClickListener(this);	
		imgBtn_area.setOnClickListener(this);
		ibtn_branddisc.setOnClickListener(this);
		tv_handman.setOnClickListener(this);
		et_custname.setOnFocusChangeListener(this);
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The check runs when focus leaves the name field. An empty name, or one equal to the
		// loaded custname, is skipped. Before loading finishes custname is null, so any non-empty
		// name is checked.
		if(!hasFocus){
			String inputName = et_custname.getText().toString();
			if(!inputName.equals(custname)&&!TextUtils.isEmpty(inputName)){
				new CheckNameTask().execute();
			}
		}
	}
	/**
	 * Built once from initView. The dialog appears when the credit basis moves from 原价 to 折后价. OK
	 * commits the pending choice to the old* fields and the label, and cancel restores the old*
	 * values.
	 */
	public void initMessageDialog(){
		CommonDialog.Builder builder = new CommonDialog.Builder(this)
						.setTitle("提示")
						.setMessage("请确认是否更换授信方式为折后价，若切换为折后价，以原价方式授信计算的信用额度将清零，折后实际欠款实时结算不受影响")
						.setPositiveButton("确定", new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								oldCreditCurrName = creditCurrName;
								oldCreditCurrType = creditCurrType;
								tv_qxjxsgl.setText(creditCurrName);
								messageDialog.dismiss();
							}
						}).setNegativeButton("取消", new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								creditCurrType=oldCreditCurrType;
								creditCurrName=oldCreditCurrName;
								tv_qxjxsgl.setText(oldCreditCurrName);
								messageDialog.dismiss();
							}
						});
		messageDialog =  builder.create();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			
			case R.id.tv_handman://经办人
				Intent emplIntent = new Intent(this, EmplhelpActivity.class);
				// Request code 0. onActivityResult matches result code 3 to read the chosen
				// employee.
				startActivityForResult(emplIntent, 0);
				break;
			case R.id.rl_qxjxsgl:
				final String [] sortArray = { "折后价","原价"};
				final ArrayAdapter<String> sortAdapter = new ArrayAdapter<String>(
						CustomerModiActivity.this,
						android.R.layout.select_dialog_singlechoice, sortArray);
				AlertDialog.Builder sortBuilder = new AlertDialog.Builder(this);
				// creditCurrType is the checked row. A tap only changes the pending type and name,
				// and the label waits for OK.
				sortBuilder.setSingleChoiceItems(sortAdapter, creditCurrType, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								creditCurrName = sortAdapter.getItem(item).toString();
								creditCurrType = item;
							}
						});
				sortBuilder.setCancelable(false);
				sortBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// 提示重要信息
						if(oldCreditCurrType==1&&creditCurrType==0){
							// Example: the record loaded with 原价 (old type 1) and the user picks
							// 折后价 (0). The change is deferred to messageDialog, so the label keeps
							// showing 原价 until that dialog is answered. A change from 0 to 1
							// commits at once.
							messageDialog.show();
						}else{
							oldCreditCurrName = creditCurrName;
							oldCreditCurrType = creditCurrType;
							tv_qxjxsgl.setText(creditCurrName);
						}
						dialog.cancel();
					}
				});
				sortBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// Cancel restores the last confirmed basis, so save() never sends an
						// unconfirmed choice.
						creditCurrType=oldCreditCurrType;
						creditCurrName=oldCreditCurrName;
						tv_qxjxsgl.setText(oldCreditCurrName);
						dialog.cancel();
					}
				});
				final AlertDialog sortDialog = sortBuilder.create();
				sortDialog.show();
				break;
			case R.id.btn_cust_delete:		
				showDeleteDialog();
				break;
			case R.id.im_cust_modi_back://返回按钮
				onBackPressed();
				break;
			case R.id.img_cust_modi_pricetype://选择价格类型
				showDialogs();	
				break;
			case R.id.ibtn_cust_modi_options://品牌价格与折扣设置
				// Passes the loaded pricetype0 and discount0, not values edited but not yet saved
				// on this screen.
				Intent it = new Intent(this,BrandPriceAndDiscHelpActivity.class);
				it.putExtra("custid", custid);
				it.putExtra("pricetype0", pricetype0);
				it.putExtra("discount0", discount0);
				startActivity(it);
				break;
			case R.id.img_cust_modi_area://选择所属区域
				final AlertDialog.Builder areaBuilder = new AlertDialog.Builder(this);
				// indexOf gives -1 when the field text is not in areaList, for example when it is
				// empty or the list has not loaded yet, and the picker then opens with no row
				// checked.
				index = areaList.indexOf(areaEdt.getText().toString());
				index2 = index;
				areaname = areaEdt.getText().toString();
				// Snapshot of areaList at open time. Names added later by MyAreaTask appear the
				// next time the picker opens.
				final String[] areaArray = areaList.toArray(new String[]{});
				areaBuilder.setSingleChoiceItems(areaArray, index, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// areaname and index2 change only when an item is tapped. Pressing OK
						// without tapping keeps the current field value.
						areaname=areaArray[which];
						index2 = which;
					}
				});
				areaBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only OK writes the pending choice into the field. Cancel, with a null
						// listener, leaves the field unchanged.
						index=index2;
						areaEdt.setText(areaname);
					}
				}).setNegativeButton("取消", null);
				areaBuilder.create().show();
				break;
			// noused follows the box: loading the customer sets both, a click here changes it.
			case R.id.cb_cust_forbidden:
				// Reads the box state after the click toggled it, so noused matches what is shown.
				if(cb_forbidden.isChecked()){
					noused="1";
				}else{
					noused="0";
				}
				break;
			case R.id.btn_cust_save:
				save();
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on the result code, not the request code. Code 3 must come with an "empl"
		// extra, while any other code, including a plain back press, changes nothing.
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
			case 3:
				Employe employe = (Employe) data.getSerializableExtra("empl");
				handmanid = employe.getEp_Id();
				tv_handman.setText(employe.getEp_Name());
				break;
		}
	}
	private void showDialogs() {
		// The array is reloaded on each open, and pricetype_code is used directly as its checked
		// row.
		data = getResources().getStringArray(R.array.pricetype_cust);
		position_chioce = pricetype_code;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);			
		// pricetype_code is both the checked row and the code sent to the server. The order of
		// R.array.pricetype_cust must therefore match the codes mapped in LoadCustomerTask.onPostExecute.
		builder.setSingleChoiceItems(data, pricetype_code, new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int position) {
				pricetype = data[position].toString();
				position_chioce = position;
			}
		});
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// position_chioce holds the last tapped row. OK without a tap keeps the current
				// price type.
				pricetype_code = position_chioce;
				// The label is taken from the array at the confirmed index, so it always matches
				// the code that save() sends.
				tv_pricetype.setText(data[pricetype_code]);
			}
		});
		builder.setNegativeButton("取消",  new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel leaves pricetype_code and the label untouched. position_chioce is reset
				// on the next open.
				dialog.cancel();
			}
		});
		builder.create().show();
	}
	private void showDeleteDialog() {//删除客户的一个对话框
		// Not cancelable, so only OK, which calls delete(), or 取消 closes it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("客户资料删除后不能恢复,是否继续删除？");
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				delete();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	protected void delete() {
		// The request runs on a plain thread. showProgressBar posts the dialog to the UI thread,
		// and each result branch dismisses it through runOnUiThread.
		new Thread(){
			public void run() {			
				showProgressBar();
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("pelvarel", "20150107");
					jsonObject.put("custid", custid);
					String response = HttpUtils.doPost("delcustomerbyid", jsonObject, 0);
					JSONObject json = new JSONObject(response);
					final String mString = json.toString();
					// The whole reply is serialized and searched for "syserror". A match shows the
					// server's syserror text in a prompt, and the customer is kept.
					if(mString.contains("syserror")){
						String syserror = json.getString("syserror");
						runOnUiThread(new Runnable() {				
							@Override
							public void run() {
								LoadingDialog.setLoadingDialogDismiss(dialog);
								ShowDialog.showPromptDialog(CustomerModiActivity.this, "", "", syserror);
							}
						});
					}else{
						// "result" comes as a string and is parsed here. A non-numeric value
						// throws and ends in the catch below.
						final int result = Integer.parseInt(json.getString("result"));
						final String msg = json.getString("msg");	
						if(result==1){
							runOnUiThread(new Runnable() {								
								@Override
								public void run() {
									LoadingDialog.setLoadingDialogDismiss(dialog);
									Toast.makeText(CustomerModiActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
								}
							});
							// The broadcast tells receivers of action.custmodi.delete which list
							// row the customer occupied, and then the screen closes.
							Intent it = new Intent();
							it.putExtra("position", position);
							it.setAction("action.custmodi.delete");
							sendBroadcast(it);
							finish();
						}else{
							runOnUiThread(new Runnable() {							
								@Override
								public void run() {
									LoadingDialog.setLoadingDialogDismiss(dialog);
									Toast.makeText(CustomerModiActivity.this, msg, Toast.LENGTH_SHORT).show();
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
							Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常", Toast.LENGTH_SHORT).show();							
						}
					});				
				}			
			};
		}.start();
		
	}
	private void save() {
		// A name containing / or \ is refused with a message before anything else is checked.
		if(et_custname.getText().toString().contains("/")||et_custname.getText().toString().contains("\\")){
			Toast.makeText(this, "客户名称不能包含/与\\", Toast.LENGTH_SHORT).show();
		}else{
			// Every text field is trimmed and all of its spaces are removed, not only those at the
			// ends. For example, "A B" is sent as "AB".
			final String custname = et_custname.getText().toString().trim().replace(" ", "").replace("\\", "").replace("/", "");
			final String address = et_addrs.getText().toString().trim().replace(" ", "");
			final String postcode = et_postcpde.getText().toString().trim().replace(" ", "");
			final String linkman = et_linkman.getText().toString().trim().replace(" ", "");
			final String tel = et_tel.getText().toString().trim().replace(" ", "");
			final String mobile = et_mobile.getText().toString().trim().replace(" ", "");
			final String bankname = et_bankname.getText().toString().trim().replace(" ", "");
			final String accountno = et_accountno.getText().toString().trim().replace(" ", "");
			final String taxno = et_taxno.getText().toString().trim().replace(" ", "");
			final String baozhengjin = et_baozhengjin.getText().toString().trim().replace(" ", "");		
			final String remark = et_remark.getText().toString().trim().replace(" ", "");
			final String discount = et_discount.getText().toString().trim().replace(" ", "");
			final String priceType = tv_pricetype.getText().toString().trim().replace(" ", "");
			final String area = areaEdt.getText().toString().trim().replace(" ", "");
			// The credit amount is sent exactly as typed, without trimming.
			final String creditCurr = creditCurrTxt.getText().toString();
			if(TextUtils.isEmpty(custname)){
				Toast.makeText(this, "客户名称不能为空", Toast.LENGTH_SHORT).show();
			}else{
				// An empty discount or a lone "." skips all checks and shows 请输入折扣.
				if(!discount.equals(".")&&!TextUtils.isEmpty(discount)){
					// A one-character discount must be 0 or 1. For example, "2" parses to 2, which
					// is greater than 1 and refused.
					if(discount.length()==1){
						int d0 = Integer.parseInt(discount);
						if(d0>1){
							Toast.makeText(CustomerModiActivity.this, "请输入小于1且最多带两位小数的折扣数", Toast.LENGTH_SHORT).show();
							return;
						}				
					}
					// Longer values are compared through BigDecimal. "0.85" passes, "1.0" equals 1
					// and passes, and "1.5" is refused.
					if(discount.length()>1&&new BigDecimal(discount).doubleValue()>1){
						Toast.makeText(CustomerModiActivity.this, "请输入小于1且最多带两位小数的折扣数", Toast.LENGTH_SHORT).show();
					}else{
						// Counts the digits after the point. "0.12345" has length 7 and the point
						// at index 1, giving 7-1-1=5, which exceeds 4 and is refused.
						if(discount.contains(".")&&(discount.length()-discount.indexOf(".")-1>4)){
							Toast.makeText(CustomerModiActivity.this, "最多只能输入四位有效数字", Toast.LENGTH_SHORT).show();
						}else{
							// An empty price label or a code of -1 stops the save here.
							if(TextUtils.isEmpty(priceType)||pricetype_code==-1){
								Toast.makeText(this, "请选择价格方式", Toast.LENGTH_SHORT).show();
							}else{
								// creditok is sent as "1" when the credit box is ticked and "0"
								// otherwise.
								if(useCredit.isChecked()){
									creditID = "1";
								}else{
									creditID = "0";
								}
								new Thread(){
									public void run() {
											showProgressBar();
											try {								
												JSONObject jsonObject = new JSONObject();
												jsonObject.put("pelvarel", "20150107");
												jsonObject.put("custid", custid);
												jsonObject.put("custname", custname);
												// The id, name, flags, discount, price type and
												// credit values are always sent. The optional fields
												// below are added only when non-empty, so a cleared
												// field is left out of the request rather than sent
												// as an empty string.
												jsonObject.put("noused", noused);
												jsonObject.put("discount", discount);
												// The picker index is sent as a string, for example
												// 4 becomes "4".
												jsonObject.put("pricetype", pricetype_code + "");
												jsonObject.put("creditcurr", creditCurr);
												jsonObject.put("creditok", creditID);
												jsonObject.put("creditCurrType", creditCurrType);
												if(!TextUtils.isEmpty(address)){
													jsonObject.put("address", address);
												}
												if(!TextUtils.isEmpty(postcode)){
													jsonObject.put("postcode", postcode);
												}
												if(!TextUtils.isEmpty(tel)){
													jsonObject.put("tel", tel);
												}
												if(!TextUtils.isEmpty(linkman)){
													jsonObject.put("linkman", linkman);
												}
												if(!TextUtils.isEmpty(mobile)){
													jsonObject.put("mobile", mobile);
												}
												if(!TextUtils.isEmpty(bankname)){
													jsonObject.put("bankname", bankname);
												}
												if(!TextUtils.isEmpty(taxno)){
													jsonObject.put("taxno", taxno);
												}
												if(!TextUtils.isEmpty(accountno)){
													jsonObject.put("accountno", accountno);
												}
												if(!TextUtils.isEmpty(baozhengjin)){
													jsonObject.put("currbzj", baozhengjin);
												}
												if(!TextUtils.isEmpty(remark)){
													jsonObject.put("remark", remark);
												}
												if(!TextUtils.isEmpty(area)){
													jsonObject.put("areaname", area);
												}
												if(!TextUtils.isEmpty(handmanid)){
													jsonObject.put("handmanid", handmanid);
												}
												// alluser is sent as 1 or 0 even when the checkbox
												// is hidden, in which case it is whatever state the
												// hidden box holds.
												if(cb_permission.isChecked()){
													jsonObject.put("alluser", 1);
												}else{				
													jsonObject.put("alluser", 0);
												}
												String response = HttpUtils.doPost("updatecustomerbyid", jsonObject, 0);
												JSONObject json = new JSONObject(response);
												final String mString = json.toString();
												if(mString.contains("syserror")){
													String syserror = json.getString("syserror");
													runOnUiThread(new Runnable() {									
														@Override
														public void run() {
															LoadingDialog.setLoadingDialogDismiss(dialog);
															ShowDialog.showPromptDialog(CustomerModiActivity.this, "", "", syserror);
														}
													});
												}else{									
													// Here "result" is read with getInt. A value of 1
													// means saved, and anything else shows the server's
													// msg.
													int result = json.getInt("result");
													final String msg = json.getString("msg");
													if(result==1){
														runOnUiThread(new Runnable() {															
															@Override
															public void run() {
																LoadingDialog.setLoadingDialogDismiss(dialog);
																Toast.makeText(CustomerModiActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
																// Clears the form on the UI thread before the
																// background thread sends the broadcast and
																// finishes.
																et_custname.setText("");
																et_addrs.setText("");
																et_postcpde.setText("");
																et_linkman.setText("");
																et_tel.setText("");
																et_mobile.setText("");
																et_bankname.setText("");
																et_taxno.setText("");
																et_accountno.setText("");
																et_remark.setText("");								
																et_custname.setFocusable(true);
																et_custname.setFocusableInTouchMode(true);
																et_custname.requestFocus();
															}
														});
														// The broadcast carries the edited name, contact,
														// mobile and disabled flag, plus the flag loaded
														// from the server, the list row and the filter
														// passed in at start.
														Customer customer = new Customer(custid, "", custname, linkman, mobile, noused);
														Intent it= new Intent();
														it.setAction("action.custmodi.save");
														it.putExtra("customer", customer);
														it.putExtra("oldnoused", oldnoused);
														it.putExtra("position", position);
														it.putExtra("nousedfilter", nousedfilter);
														sendBroadcast(it);
														finish();
													}else{
														runOnUiThread(new Runnable() {														
															@Override
															public void run() {
																LoadingDialog.setLoadingDialogDismiss(dialog);
																Toast.makeText(CustomerModiActivity.this, msg, Toast.LENGTH_SHORT).show();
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
														Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常", Toast.LENGTH_SHORT).show();																							
													}
												});
											}
									};
								}.start();
							}
						}
					}
				}else{
					Toast.makeText(this, "请输入折扣", Toast.LENGTH_SHORT).show();
				}
			}
		}
		
	}
	/**
	 * Asks the server whether the typed name is taken. doInBackground returns "1" when result is
	 * 1, the server's msg otherwise, and null after a syserror or exception. onPostExecute shows
	 * only msg results, and its OK clears the name field and focuses it.
	 */
	class CheckNameTask extends AsyncTask<String, Void, String>{
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			LoadingDialog.setLoadingDialogDismiss(dialog);
			if(result!=null&&!result.equals("1")){
				AlertDialog.Builder builder = new AlertDialog.Builder(CustomerModiActivity.this);
				builder.setMessage(result);
				builder.setCancelable(false);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						et_custname.setText("");
						et_custname.setFocusable(true);
						et_custname.requestFocus();
						et_custname.setFocusableInTouchMode(true);
					}
				});
				builder.create().show();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String message = null;
			// Called off the UI thread, which works because showProgressBar posts to the UI
			// thread. onPostExecute dismisses the dialog on every path.
			showProgressBar();
			// The name is cleaned the same way save() cleans it, so the name checked is the name
			// that would be sent.
			String custname = et_custname.getText().toString().trim().replace(" ", "").replace("\\", "").replace("/", "");
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("pelvarel", "20150107");
				jsonObject.put("custid", custid);
				jsonObject.put("custname", custname);
				String response = HttpUtils.doPost("findcustomerbyname", jsonObject, 0);
				JSONObject json = new JSONObject(response);
				final String mString = json.toString();
				if(mString.contains("syserror")){
					String syserror = json.getString("syserror");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ShowDialog.showPromptDialog(CustomerModiActivity.this, "", "", syserror);
						}
					});
				}else{
					int result = json.getInt("result");
					if(result==1){
						// "1" is a fixed marker that onPostExecute treats as no conflict.
						message = "1";
					}else{
						message = json.getString("msg");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常", Toast.LENGTH_SHORT).show();	
					}
				});			
			}
			
			
			return message;
		}
		
	}
	class LoadCustomerTask extends AsyncTask<String, Void, Customer>{
		@Override
		protected void onPostExecute(Customer result) {
			super.onPostExecute(result);
			LoadingDialog.setLoadingDialogDismiss(dialog);
			if(result!=null){	
				// creditCurrName was already set in doInBackground, so the credit basis label
				// reflects the server value.
				tv_qxjxsgl.setText(creditCurrName);
				et_custname.setText(result.getCustname());
				et_addrs.setText(result.getAddress());
				et_postcpde.setText(result.getPostcode());
				et_linkman.setText(result.getLinkman());
				et_tel.setText(result.getTel());
				et_mobile.setText(result.getMobile());
				et_bankname.setText(result.getBankname());
				et_accountno.setText(result.getAccountno());
				et_taxno.setText(result.getTaxno());
				et_remark.setText(result.getRemark());		
				et_baozhengjin.setText(ArithUtils.format(0,result.getCurrbzj()));
				et_discount.setText(ArithUtils.format(1,result.getDiscount()));
				creditCurrTxt.setText(result.getCreditCurr());
				// Codes 1 to 5 get their own labels, and every other code, including 0, shows 零售价.
				// For example, "4" gives 批发价, and 4 also becomes the checked row in showDialogs.
				pricetype_code = Integer.parseInt(result.getPricetype());
				pricetype0 = Integer.parseInt(result.getPricetype());
				discount0 = result.getDiscount();
				if(pricetype_code==1){
					tv_pricetype.setText("售价一");
				}else if(pricetype_code==2){
					tv_pricetype.setText("售价二");
				}else if(pricetype_code==3){
					tv_pricetype.setText("售价三");
				}else if(pricetype_code==4){
					tv_pricetype.setText("批发价");
				}else if(pricetype_code==5){
					tv_pricetype.setText("打包价");
				}else{
					tv_pricetype.setText("零售价");
				}
				// noused is then copied from the box, so an untouched checkbox saves the loaded
				// flag.
				if(result.getNoused().equals("1"))
					cb_forbidden.setChecked(true);
				else{
					cb_forbidden.setChecked(false);
				}
				noused = cb_forbidden.isChecked() ? "1" : "0";
				// A credit value of "0" leaves the box unticked, and any other value ticks it.
				if(result.getCreditId().equals("0")){
					useCredit.setChecked(false);
				}else{
					useCredit.setChecked(true);
				}
				areaEdt.setText(result.getAreaname());
				tv_handman.setText(result.getHandman());
			}
		}
		@Override
		protected Customer doInBackground(String... params) {
			showProgressBar();
			// Columns requested from the server. Values in the reply are read under upper-case
			// keys.
			String fieldlist = "a.custid,a.custname,a.accid,a.address,a.tel,a.noused,a.postcode,a.linkman,a.mobile,a.bankname,a.accountno,a.taxno,a.currbzj,a.discount,a.pricetype,a.remark,a.creditcurr,a.creditok,a.areaname,a.handmanid";
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("pelvarel", "20150107");
				jsonObject.put("custid", custid);
				jsonObject.put("fieldlist", fieldlist);
				String response = HttpUtils.doPost("getcustomerbyid", jsonObject, 0);
				JSONObject json = new JSONObject(response);
				final String mString = json.toString();
				if(mString.contains("syserror")){
					String syserror = json.getString("syserror");
					runOnUiThread(new Runnable() {						
						@Override
						public void run() {
							ShowDialog.showPromptDialog(CustomerModiActivity.this, "", "", syserror);
						}
					});				
				}else{
					// Exactly one row is expected. Any other total shows 无记录 and returns null.
					int total = json.getInt("total");
					if(total==1){
						JSONArray jsonArray = json.getJSONArray("rows");
						JSONObject obj = jsonArray.getJSONObject(0);	
						// custid and custname are reassigned here, off the UI thread, from the
						// server row. custname is the value onFocusChange compares against.
						custid = obj.getString("CUSTID");
						custname=obj.getString("CUSTNAME");
						String address = obj.getString("ADDRESS");
						String tel = obj.getString("TEL");
						oldnoused = obj.getString("NOUSED");
						String postcode = obj.getString("POSTCODE");
						String linkman = obj.getString("LINKMAN");
						String mobile = obj.getString("MOBILE");
						String bankname = obj.getString("BANKNAME");
						String accountno = obj.getString("ACCOUNTNO");
						String taxno = obj.getString("TAXNO");
						String currbzj = obj.getString("CURRBZJ");
						String discount = obj.getString("DISCOUNT");
						String pricetype = obj.getString("PRICETYPE");
						String remark = obj.getString("REMARK");
						String creditcurr = obj.getString("CREDITCURR");
						String creditid = obj.getString("CREDITOK");
						String areaname = obj.getString("AREANAME");
						String handman = obj.getString("HANDMANNAME");
						// A missing CREDITCURRTYPE defaults to 1 (原价). Both the current and the
						// old values are set, so a later switch to 折后价 asks for confirmation.
						creditCurrType = obj.optInt("CREDITCURRTYPE",1);
						creditCurrName = (creditCurrType==1)?"原价":"折后价";
						oldCreditCurrType = creditCurrType;
						oldCreditCurrName = creditCurrName;
						// This constructor takes its arguments in a different order from the
						// six-argument one used in save().
						Customer customer = new Customer(custid, custname, "", oldnoused, address, postcode, tel, linkman, mobile, bankname, taxno, accountno, discount, pricetype,remark, currbzj,creditcurr,creditid,areaname);
						customer.setHandman(handman);
						return customer;
					}else{
						runOnUiThread(new Runnable() {							
							@Override
							public void run() {
								Toast.makeText(CustomerModiActivity.this, "无记录", Toast.LENGTH_SHORT).show();
							}
						});
					}
				}				
			} catch (Exception e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {					
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常", Toast.LENGTH_SHORT).show();	
					}
				});			
			}
			return null;
		}
	}
	/**
	 * Posts "custarealist" and appends each row's AREANAME to areaList. It always returns null,
	 * and onPostExecute only dismisses the dialog. On an exception the trace is printed and the
	 * list keeps what it had, so the picker may be empty.
	 */
	private class MyAreaTask extends AsyncTask<String, List<String>, List<String>>{
	
		@Override
		protected void onPostExecute(List<String> strings) {
			super.onPostExecute(strings);
			LoadingDialog.setLoadingDialogDismiss(dialog);
		}
	
		@Override
		protected List<String> doInBackground(String... params) {
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("pelvarel", "20150107");	
				String response = HttpUtils.doPost("custarealist", jsonObject, 0);
				JSONObject json = new JSONObject(response);
				final String mString = json.toString();
				if(mString.contains("syserror")){
					final String syserror = json.getString("syserror");
					runOnUiThread(new Runnable() {					
						@Override
						public void run() {
							ShowDialog.showPromptDialog(CustomerModiActivity.this, "", "", syserror);
						}
					});
				}else{
					int total = json.getInt("total");
					if(total>0){
						JSONArray array = json.getJSONArray("rows");					
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							String areaname = obj.getString("AREANAME");
							// Appended from the background thread. An area picker opened before
							// this loop ends sees only the names added so far.
							areaList.add(areaname);
						}						
					}
				}				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
	/**
	 * Android calls filter for each edit. Returning null accepts src, and returning
	 * dest.subSequence(dstart, dend) keeps the replaced text, which rejects the edit.
	 */
	public class EditInputFilter implements InputFilter {
		public static final int MAX_VALUE = 1;
		public static final int PONTINT_LENGTH = 2;
		/**
		 * Matches digit-only text, including the empty string.
		 */
		Pattern p = Pattern.compile("[0-9]*");
		@Override
		public CharSequence filter(CharSequence src, int start, int end,
				Spanned dest, int dstart, int dend) {
			String oldtext = dest.toString();
			System.out.println(oldtext);
			// rest is the text with the replaced range removed, and newtext is the text as it
			// would be after the edit. For example, "0.5" with "2" appended gives newtext "0.52".
			String rest = oldtext.substring(0, dstart) + oldtext.substring(dend);
			String newtext = oldtext.substring(0, dstart) + src.subSequence(start, end) + oldtext.substring(dend);
			// Deletions arrive with empty src and are always accepted.
			if ("".equals(src.toString())) { // 未输入数字
				return null;
			} else {
				Matcher m = p.matcher(src);
				if (rest.contains(".")) {
					// Once the rest of the text has a point, only digits are accepted, so a second
					// point is refused. For example, "0.5" plus "." keeps "0.5".
					if (!m.matches()) { // 已经存在小数点的情况下，只能输入数字
						return dest.subSequence(dstart, dend);
					}
				} else {
					// A number with a point, such as the loaded discount, is kept as it is; a
					// letter is refused.
					if (!m.matches() && !(".".equals(src.toString()))) {
						return src.toString().matches("[0-9]*\\.?[0-9]*") ? null : dest.subSequence(dstart, dend);
					}
				}
			}
			if(!src.toString().equals("")){	
				// A point typed into an empty field becomes "0.", and that value returns before
				// the range and decimal checks.
				if(rest.length()==0&&(String.valueOf(src.toString().charAt(0)).equals("."))){//如果输入的第一个字符是.  需要在显示框里面添加一个0
					return "0.";
				}
				// Checks the text as it would be after the edit: "0.9" plus "5" parses as 0.95
				// and is kept, while "1" plus "5" parses as 15 and the old text is kept instead.
				double dold = Double.parseDouble(newtext);
				if(dold>1){					
					Toast.makeText(CustomerModiActivity.this, "折扣不能大于1", Toast.LENGTH_SHORT).show();
					return dest.subSequence(dstart, dend);
				}
				// "1" plus "." gives newtext "1.", which parses to 1.0 and is refused, so 1 cannot
				// gain decimals.
				if(dold==1&&src.toString().equals(".")){
					Toast.makeText(CustomerModiActivity.this, "折扣不能大于1", Toast.LENGTH_SHORT).show();
					return dest.subSequence(dstart, dend);
				}
			}		
			// 验证小数位精度
			if (newtext.contains(".")) {// 已经存在小数点的情况下，判断小数点后只能输入PONTINT_LENGTH位数
				int index = newtext.indexOf(".");// 小数点的位置
				// This counts digits after the point in the text after the edit. "0.12" plus a
				// third decimal gives 5-1-1=3, which exceeds 2, and the input is dropped.
				if ((newtext.length() - index - 1) > PONTINT_LENGTH) {// 小数点后的位数大于PONTINT_LENGTH，则不能输入
					return dest.subSequence(dstart, dend);
				}
			}
			// The inserted text replaces the selected range.
			return src.subSequence(start, end);		
		}
		}
	/**
	 * Can be called from background threads because it posts to the UI thread. It shows the
	 * existing dialog, or creates one through LoadingDialog the first time.
	 */
	public void showProgressBar() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (dialog != null) {
					dialog.show();
				} else {
					dialog = LoadingDialog.getLoadingDialog(CustomerModiActivity.this);
					dialog.show();
				}
			}
		});

	}
}
