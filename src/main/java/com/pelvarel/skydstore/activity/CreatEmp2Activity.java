/*
 * Collects one new employee's number, name, duty, sex, store and role, and posts them to the
 * server on a background thread. Each employee the server accepts is kept in an in-memory list for
 * a summary dialog. The account id, name and password arrive in the "bundle" extra. Store and role
 * come back from picker activities through onActivityResult, which fills houseid and levelid for
 * save. The continue button saves and clears the form for the next entry; the complete button
 * saves and then opens the summary, whose button hands the account to the login screen, stores it
 * in preferences and finishes every activity in MyApplication.listActivity.
 */
package com.pelvarel.skydstore.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.application.MyApplication;
import com.pelvarel.skydstore.domain.Employe;
import com.pelvarel.skydstore.domain.UserRole;
import com.pelvarel.skydstore.domain.WareHouse;
import com.pelvarel.skydstore.utils.HttpUtils;
import com.pelvarel.skydstore.utils.LoadingDialog;
import com.pelvarel.skydstore.utils.ShowDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 创建员工档案
 * 
 */
public class CreatEmp2Activity extends BaseActivity {

	
	private TextView tv_title;
	private ImageButton imgBtn_back,imgBtn_sex;
	private Button btn_contunie,btn_complete;
	private RelativeLayout re_belongHouse,re_user_role;
	private EditText et_epno,et_epname,et_duty;
	private TextView tv_belongHouse,tv_sex,tv_levelname;
	
	/**
	 * Sex options loaded each time the choice dialog opens; the item listener indexes into this
	 * array.
	 */
	private String[] data;
	/**
	 * Holds the option last tapped in the dialog; it reaches tv_sex only when the positive button
	 * is pressed, so cancelling leaves the label unchanged.
	 */
	private String sex;
	/**
	 * houseid and levelid are set only in onActivityResult and sent by save; they stay null until
	 * a store and a role are picked.
	 */
	private String accname,accid,houseid,levelid;
	
	/**
	 * Employees accepted by the server during this screen's life; backs EmplAdapter and the list
	 * in the summary dialog.
	 */
	private List<Employe> list = new ArrayList<Employe>();
	
	private EmplAdapter adapter;
	
	private Intent it;
	/**
	 * Loading dialog created lazily by showProgressBar and reused by later saves; every outcome
	 * branch of save dismisses it through LoadingDialog.
	 */
	private Dialog dialog;
	private Bundle bundle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creat_emp2);
		
		initView();
		setListener();
	}
	
	private void initView() {
		
		it = getIntent();
		// The caller must supply a "bundle" extra with accid, accname and pwd; pwd is read later
		// by showWarning.
		bundle = it.getBundleExtra("bundle");
		accid = bundle.getString("accid");
		accname = bundle.getString("accname");
		
		tv_title = (TextView) findViewById(R.id.tv_common_title_other);
		imgBtn_back = (ImageButton) findViewById(R.id.img_common_back_other);
		btn_contunie = (Button) findViewById(R.id.btn_createmp2_contunie);
		btn_complete = (Button) findViewById(R.id.btn_createmp2_complete);
		imgBtn_sex = (ImageButton) findViewById(R.id.img_createmp2_sex);
		re_belongHouse = (RelativeLayout) findViewById(R.id.re_createmp2_house);
		re_user_role = (RelativeLayout) findViewById(R.id.re_createmp2_levelname);
		
		tv_sex = (TextView) findViewById(R.id.tv_createmp2_sex);
		tv_levelname = (TextView) findViewById(R.id.tv_createmp2_levelname);
		tv_belongHouse = (TextView) findViewById(R.id.tv_createmp2_house);
		
		tv_title.setText("创建员工档案");
		
		et_epno = (EditText) findViewById(R.id.et_createmp2_epno);
		et_epname = (EditText) findViewById(R.id.et_createmp2_epname);
		et_duty = (EditText) findViewById(R.id.et_createmp2_duty);
		
		// Created here so that save can add rows before the summary dialog exists.
		adapter = new EmplAdapter(this);
		
	}
	
	
	private void setListener() {
		imgBtn_back.setOnClickListener(this);
		btn_contunie.setOnClickListener(this);
		btn_complete.setOnClickListener(this);
		imgBtn_sex.setOnClickListener(this);
		re_belongHouse.setOnClickListener(this);
		re_user_role.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.img_common_back_other:
			this.onBackPressed();
			break;
		case R.id.img_createmp2_sex:
			showDialogs();
			break;
		case R.id.re_createmp2_house:
			// Store picker, request code 1, with shopflag 3 and the account id; the chosen
			// WareHouse returns in onActivityResult case 1.
			Intent it1 = new Intent(this,HouseHelpExtraActivity.class);
			it1.putExtra("shopflag", 3);
			it1.putExtra("accid", accid);
			startActivityForResult(it1, 1);
			break;
		case R.id.re_createmp2_levelname:
			// Role picker, request code 2; its result is accepted in onActivityResult only when
			// resultCode is 2.
			Intent it = new Intent(this,UserRoleExtraActivity.class);
			it.putExtra("accid", accid);
			startActivityForResult(it, 2);
			break;
		case R.id.btn_createmp2_contunie:
			// Continue checks the role first and shows a dialog instead of save's toast, then
			// saves with flag 1 so the form stays open.
			String levelname = tv_levelname.getText().toString();
			if(TextUtils.isEmpty(levelname)){
				//弹出警告信息
				showWarning2();
			}else {
				//创建成功后执行的方式(1:继续创建/2:完成创建)
				int flag = 1;
				save(flag);
			}
			break;
		case R.id.btn_createmp2_complete:
			//创建成功后执行的方式(1:继续创建/2:完成创建)
			int flag = 2;
			save(flag);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case 1:
			// A null intent means the store picker closed without a choice; otherwise the name is
			// shown and the id kept for save.
			if(data==null){
				break;
			}
			WareHouse store = (WareHouse) data.getSerializableExtra("store");
			tv_belongHouse.setText(store.getHousename());
			houseid = store.getHouseid();
			break;
		case 2:
			// The role is taken only when it has a non-empty level id; otherwise a toast asks
			// again and any earlier role stays in place.
			if(resultCode==2){
				UserRole role = (UserRole) data.getSerializableExtra("role");
				if(TextUtils.isEmpty(role.getLevelid())){
					Toast.makeText(this, "选择失败，请重新选择！", Toast.LENGTH_SHORT).show();
				}else {
					levelid = role.getLevelid();
					tv_levelname.setText(role.getLevelname());
				}
			}
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * 展示对话框
	 */
	protected void showDialogs() {
		
		data = getResources().getStringArray(R.array.sex);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// -1 means no option is preselected.
		builder.setSingleChoiceItems(data, -1, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int position) {
				sex = data[position].toString();
			}
		});
		// Not cancellable, so only the two buttons close the dialog.
		builder.setCancelable(false).setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						tv_sex.setText(sex);
					}
				});
		builder.create().show();
	}
	
	
	/**
	 * 提示登录账号信息及已创建的员工
	 */
	private void showWarning(){
		// Summary dialog opened after a successful save with flag 2: the account name in upper
		// case, the ADMIN user, the password from the bundle, and the employees added so far.
		final Dialog dialog = new Dialog(this,R.style.dialog_normal);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_warning3);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		
		Button btn = (Button) dialog.findViewById(R.id.btn_warening3);
		TextView tv_accname = (TextView) dialog.findViewById(R.id.tv_warning3_accname);
		TextView tv_pwd = (TextView) dialog.findViewById(R.id.tv_warning3_pwd);
		TextView tv_admin = (TextView) dialog.findViewById(R.id.tv_warning3_admin);
		
		ListView lv_emps = (ListView) dialog.findViewById(R.id.lv_warning3_emp);
		
		tv_accname.setText(bundle.getString("accname").toUpperCase());
		tv_admin.setText("ADMIN");
		tv_pwd.setText(bundle.getString("pwd"));
		
		lv_emps.setAdapter(adapter);
		
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				//保存此公司用户名/accid以便于登录时使用，密码只随Intent交给登录页
				it = new Intent(CreatEmp2Activity.this,LoginActivity.class);
				
				// The login screen receives the account id, name and password together with an
				// isRegist flag of 1.
				it.putExtra("isRegist", 1);
				it.putExtra("accid", accid);
				it.putExtra("accname", accname);
				it.putExtra("pwd", bundle.getString("pwd"));
				startActivity(it);
				
				// Only the account id and name go into "enterprise" preferences; "user"
				// preferences get "usecount" set to ADMIN; the password is not written to either.
				SharedPreferences sp = getSharedPreferences("enterprise", MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("accid", accid);
				editor.putString("accname", accname);
				editor.apply();
				
				
				SharedPreferences sp2 = getSharedPreferences("user", MODE_PRIVATE);
				SharedPreferences.Editor edit = sp2.edit();
				edit.putString("usecount", "ADMIN").apply();
				
				// Finishes each activity held in MyApplication.listActivity; the login activity
				// was started just before this loop.
				for(Activity activity:MyApplication.listActivity){
					activity.finish();
				}
			}
		});
		dialog.show();
	}
	
	
	/**
	 * 提示警告信息(分配角色)
	 */
	private void showWarning2(){
		// Dialog shown when continue is pressed before a role is chosen; its button only closes
		// it.
		final Dialog dialog = new Dialog(this,R.style.dialog_normal);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_warning);
		
		Button btn = (Button) dialog.findViewById(R.id.btn_returncreat);
		TextView tv = (TextView) dialog.findViewById(R.id.tv_warning_msg);
		
		tv.setText("请分配角色");
		
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		
	}
	
	/**
	 * 创建档案
	 */
	private void save(final int flag){
		
		// All fields are read on the UI thread before the worker starts; they are final so the
		// Runnable can capture them.
		final String emplno = et_epno.getText().toString();
		final String emplname = et_epname.getText().toString();
		final String duty = et_duty.getText().toString();
		final String belonghouse = tv_belongHouse.getText().toString();
		final String sex = tv_sex.getText().toString();
		final String levelname = tv_levelname.getText().toString();
		
		// Checks run in order and only the first gap is reported; duty is optional. Example: if
		// name and sex are both empty, only the name toast appears.
		if(TextUtils.isEmpty(emplno)){
			Toast.makeText(this, "请输入员工账号", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(emplname)){
			Toast.makeText(this, "请输入员工姓名", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(sex)){
			Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(belonghouse)){
			Toast.makeText(this, "请选择所属店铺", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(levelname)){
			Toast.makeText(this, "请选择角色", Toast.LENGTH_SHORT).show();
		}else {
			// The HTTP call runs off the UI thread; every UI change from it is posted back with
			// runOnUiThread.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// showProgressBar posts to the UI thread itself, so it can be called from this
					// worker thread.
					showProgressBar();
					
					try {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("pelvarel", "20150107");
						jsonObject.put("maccid", accid);
						jsonObject.put("epno", emplno);
						jsonObject.put("epname", emplname);
						jsonObject.put("sex", sex);
						jsonObject.put("duty", duty);
						jsonObject.put("levelid", levelid);
						jsonObject.put("houseid", houseid);
						jsonObject.put("passkey", "1");
						String response = HttpUtils.doPost("addemployex",jsonObject,0);
						
						JSONObject json = new JSONObject(response);
						
						// A "syserror" key takes precedence and is shown through ShowDialog with
						// the account id and name; otherwise the integer "result" and the string
						// "msg" are required.
						if(json.has("syserror")){
							final String syserror = json.getString("syserror");
							runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									LoadingDialog.setLoadingDialogDismiss(dialog);
									ShowDialog.showPromptDialog(CreatEmp2Activity.this, accid, accname, syserror);
								}
							});
							
						}else {
							int result = json.getInt("result");
							final String msg = json.getString("msg");
							
							// On result 1, number, name and duty are cleared and focus returns to
							// the number field. Sex, store and role stay selected for the next
							// employee.
							if(result==1){
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										//关闭Dialog
										LoadingDialog.setLoadingDialogDismiss(dialog);
										
										Toast.makeText(CreatEmp2Activity.this, "增加成功", Toast.LENGTH_SHORT).show();
										et_epname.setText("");
										et_epno.setText("");
										et_duty.setText("");
										et_epno.setFocusable(true);
										et_epno.setFocusableInTouchMode(true);
										et_epno.requestFocus();
									}
								});
								
								// The row keeps only the number and role name, which are all
								// EmplAdapter shows.
								Employe emp = new Employe();
								emp.setEp_No(emplno);
								emp.setLevelname(levelname);
								list.add(emp);
								adapter.notifyDataSetChanged();
								
								// With flag 1 the form stays open for another employee; with flag
								// 2 the summary follows.
								if(flag==2){
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											showWarning();
										}
									});
								}
							}else {
								// Any result other than 1 shows the server's msg.
								runOnUiThread(new Runnable() {
									
									@Override
									public void run() {
										//关闭Dialog
										LoadingDialog.setLoadingDialogDismiss(dialog);
										
										Toast.makeText(CreatEmp2Activity.this, msg, Toast.LENGTH_SHORT).show();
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
					
				}
			}).start();
		}
		
	}
	
	
	/**
	 * 创建数据加载progressbar
	 */
	public void showProgressBar() {
		// Reuses the existing loading dialog or creates one once, always on the UI thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (dialog != null) {
					dialog.show();
				} else {
					dialog = LoadingDialog.getLoadingDialog(CreatEmp2Activity.this);
					dialog.show();
				}
			}
		});
	}
	
	
	
	/**
	 * 员工信息适配器
	 *
	 */
	class EmplAdapter extends BaseAdapter{
		
		/**
		 * One row per entry in the outer list, showing employee number and role name.
		 */
		private Context context;
		private LayoutInflater inflater;
		
		public EmplAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}
		

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Inflates a row only when no recycled view is offered; otherwise it reuses the holder
			// stored in the tag.
			if(convertView==null){
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.dialog_warning3_item, null);
				
				viewHolder.tv_epno = (TextView) convertView.findViewById(R.id.tv_warning3_epno);
				viewHolder.tv_levelname = (TextView) convertView.findViewById(R.id.tv_warning3_levelname);
				
				convertView.setTag(viewHolder);
			}else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			Employe emp = list.get(position);
			String epno = emp.getEp_No();
			String levelname = emp.getLevelname();
			
			viewHolder.tv_epno.setText(epno);
			viewHolder.tv_levelname.setText(levelname);
			
			
			return convertView;
		}
		
	}
	
	
	/**
	 * Caches a row's two TextViews so getView avoids repeated findViewById.
	 */
	class ViewHolder{
		TextView tv_epno,tv_levelname;
	}
	
	
}
