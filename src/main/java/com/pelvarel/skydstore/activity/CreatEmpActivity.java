/*
 * Asks, after account creation, whether to register employees now. "Now" forwards the same bundle
 * to CreatEmp2Activity. "Later" shows the account name, ADMIN user and password. That dialog's
 * button opens the login screen, saves the account id and name to "enterprise" preferences and
 * "usecount" to "user", and finishes every activity in MyApplication.listActivity. The incoming
 * intent must carry a "bundle" extra with accid, accname and pwd.
 */
package com.pelvarel.skydstore.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.application.MyApplication;

/**
 * 登记员工档案询问
 * 
 */
public class CreatEmpActivity extends BaseActivity {

	
	private TextView tv_title;
	private ImageButton imgBtn_back;
	private Button btn_creatNow,btn_creatLater;
	
	private String accid,accname;
	
	private Intent it;
	private Bundle bundle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creat_emp);
		
		initView();
		setListener();
	}
	
	private void initView() {
		
		it = getIntent();
		bundle = it.getBundleExtra("bundle");
		accid = bundle.getString("accid");
		accname = bundle.getString("accname");
		
		tv_title = (TextView) findViewById(R.id.tv_common_title_other);
		imgBtn_back = (ImageButton) findViewById(R.id.img_common_back_other);
		btn_creatNow = (Button) findViewById(R.id.btn_createmp_now);
		btn_creatLater = (Button) findViewById(R.id.btn_createmp_later);
		
		tv_title.setText("创建员工档案");
		
	}
	
	private void setListener() {
		imgBtn_back.setOnClickListener(this);
		btn_creatNow.setOnClickListener(this);
		btn_creatLater.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.img_common_back_other:
			this.onBackPressed();
			break;
		case R.id.btn_createmp_now:
			
			// The whole bundle is passed on, so CreatEmp2Activity reads the same accid, accname
			// and pwd keys.
			it = new Intent(this,CreatEmp2Activity.class);
			it.putExtra("bundle", bundle);
			startActivity(it);
			
			break;
		case R.id.btn_createmp_later:
			showWarning();
			break;


		default:
			break;
		}
	}
	

	
	
	/**
	 * 提示信息
	 */
	private void showWarning(){
		final Dialog dialog = new Dialog(this,R.style.dialog_normal);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_warning2);
		// Neither the back key nor an outside touch closes it; only its button does.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		
		Button btn = (Button) dialog.findViewById(R.id.btn_warening2);
		TextView tv_accname = (TextView) dialog.findViewById(R.id.tv_warning2_accname);
		TextView tv_pwd = (TextView) dialog.findViewById(R.id.tv_warning2_pwd);
		TextView tv_admin = (TextView) dialog.findViewById(R.id.tv_warning2_admin);
	
		tv_accname.setText(bundle.getString("accname").toUpperCase());
		tv_admin.setText("ADMIN");
		tv_pwd.setText(bundle.getString("pwd"));
		
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				//保存此公司用户名/accid以便于登录时使用，密码只随Intent交给登录页
				it = new Intent(CreatEmpActivity.this,LoginActivity.class);
				// Same hand-off as CreatEmp2Activity's summary: the login screen gets the account
				// and password with isRegist 1.
				it.putExtra("isRegist", 1);
				it.putExtra("accid", accid);
				it.putExtra("accname", accname);
				it.putExtra("pwd", bundle.getString("pwd"));
				startActivity(it);
				
				SharedPreferences sp = getSharedPreferences("enterprise", MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("accid", accid);
				editor.putString("accname", accname);
				editor.apply();
				
				SharedPreferences sp2 = getSharedPreferences("user", MODE_PRIVATE);
				SharedPreferences.Editor edit = sp2.edit();
				// commit writes synchronously before the activities are finished;
				// CreatEmp2Activity uses apply for the same key.
				edit.putString("usecount", "ADMIN").commit();
				
				for(Activity activity:MyApplication.listActivity){
					activity.finish();
				}
			}
		});
		dialog.show();
	}
	
	
}
