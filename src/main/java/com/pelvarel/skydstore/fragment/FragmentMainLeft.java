package com.pelvarel.skydstore.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.AboutActivity;
import com.pelvarel.skydstore.activity.AccountChargeActivity;
import com.pelvarel.skydstore.activity.Buy.returnBuy.RecommendActivity;
import com.pelvarel.skydstore.activity.CsoptionsActivity;
import com.pelvarel.skydstore.activity.FeedBackInfoActivity;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.activity.MemberManageActivity;
import com.pelvarel.skydstore.activity.MybuyActivity;
import com.pelvarel.skydstore.activity.MysellActivity;
import com.pelvarel.skydstore.activity.OrderMonitorActivity;
import com.pelvarel.skydstore.activity.RelativeUnitActivity;
import com.pelvarel.skydstore.activity.SelectPicActivity;
import com.pelvarel.skydstore.activity.SysInfoActivity;
import com.pelvarel.skydstore.activity.SysNoticeActivity;
import com.pelvarel.skydstore.activity.UserInfoModiAcitivity;
import com.pelvarel.skydstore.activity.UserLoansActivity;
import com.pelvarel.skydstore.application.MyApplication;
import com.pelvarel.skydstore.base.BaseDialog;
import com.pelvarel.skydstore.bill.activity.AccountBookActivity;
import com.pelvarel.skydstore.exh.activity.EHomeActivity;
import com.pelvarel.skydstore.exh.activity.EMainActivity;
import com.pelvarel.skydstore.exh.bean.CheckProcessBean;
import com.pelvarel.skydstore.httpUtil.HttpUtilRetrofit;
import com.pelvarel.skydstore.httpUtil.httpinterface.HttpResult;
import com.pelvarel.skydstore.online.ui.OnlineCreateShopActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.shoppingmall.activity.BuyersMallActivity;
import com.pelvarel.skydstore.utils.ArithUtils;
import com.pelvarel.skydstore.utils.Constants;
import com.pelvarel.skydstore.utils.HttpUtils;
import com.pelvarel.skydstore.utils.LoadingDialog;
import com.pelvarel.skydstore.utils.PrefUtility;
import com.pelvarel.skydstore.utils.ShowDialog;
import com.pelvarel.skydstore.utils.SingatureUtil;
import com.pelvarel.skydstore.utils.ToastUtils;
import com.pelvarel.skydstore.utils.VersionUtil;
import com.pelvarel.skydstore.view.RoundAngleImageView;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMainLeft extends Fragment implements View.OnClickListener {

    private DrawerLayout mDrawerLayout;
    private LinearLayout llyt_about, llyt_advise, llyt_sysnotice, llyt_version, llyt_csoption, llyt_recharge, llyt_accname, llyt_balance, llyt_yggl, llyt_hygl, llyt_order_meet, llyt_online_house, llyt_unit, llyt_cgsc, llyt_scht, llyt_wddk;
    private Button btn_modi_users, btn_safe_quit;
    private RoundAngleImageView iv_logo;
    private View view;
    private LinearLayout llyt_user_info, llyt_recommend;
    private String epname = "Demo Store Mobile";
    private String levelname;
    private String levelid;
    private String gLevelid;
    private String epid;
    private String accname;
    private String accid;
    private ProgressDialog pd;
    private Intent it;
    private TextView tv_username, tv_version, tv_levelname, tv_sysnotice_unreadMsg, tv_wldw_unreadMsg, tv_vipnum_unreadMsg, tv_hysc_unreadMsg;
    private Dialog dialog;
    private Bitmap mBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_left_menu2, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRegisterReceiver();
        initView();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        int unReads = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        if (unReads > 0) {
            tv_hysc_unreadMsg.setVisibility(View.VISIBLE);
            tv_hysc_unreadMsg.setText(unReads + "");
        } else {
            tv_hysc_unreadMsg.setVisibility(View.GONE);
        }
        Log.v("info","huanxin==>>"+unReads);

        String newvipnum = MainActivity.vipnum;
        if ( !TextUtils.isEmpty(newvipnum)){
            int vipnumUnread = Integer.parseInt(newvipnum);
            if (vipnumUnread > 0) {
                tv_vipnum_unreadMsg.setText(vipnumUnread + "");
                tv_vipnum_unreadMsg.setVisibility(View.VISIBLE);
            }else {
                tv_vipnum_unreadMsg.setVisibility(View.GONE);
            }
        }else {
            tv_vipnum_unreadMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(mReceiver);
    }

    private void initView() {
        tv_version = (TextView) view.findViewById(R.id.tv_left_version);
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        iv_logo = (RoundAngleImageView) view.findViewById(R.id.iv_leftmenu_logo);
        btn_safe_quit = (Button) view.findViewById(R.id.menu_safe_quit);
        btn_modi_users = (Button) view.findViewById(R.id.menu_modi_user);
        tv_username = (TextView) view.findViewById(R.id.tv_username);
        tv_levelname = (TextView) view.findViewById(R.id.tv_levelname);
        tv_sysnotice_unreadMsg = getView().findViewById(R.id.tv_sysnotice_unreadMsg);
        tv_vipnum_unreadMsg = getView().findViewById(R.id.tv_vipnum_unreadMsg);
        tv_wldw_unreadMsg = getView().findViewById(R.id.tv_wldw_unreadMsg);
        tv_hysc_unreadMsg = getView().findViewById(R.id.tv_hysc_unreadMsg);
        tv_hysc_unreadMsg.setVisibility(View.GONE);
        llyt_user_info = (LinearLayout) view.findViewById(R.id.linear_user_info);
        llyt_recommend = (LinearLayout) view.findViewById(R.id.linear21);
        llyt_advise = (LinearLayout) view.findViewById(R.id.linear22);
        llyt_sysnotice = (LinearLayout) view.findViewById(R.id.linear23);
        llyt_version = (LinearLayout) view.findViewById(R.id.linear24);
        llyt_about = (LinearLayout) view.findViewById(R.id.linear25);
        llyt_csoption = (LinearLayout) view.findViewById(R.id.linear26);
        llyt_recharge = (LinearLayout) view.findViewById(R.id.linear27);
        llyt_accname = (LinearLayout) view.findViewById(R.id.linear28);
        llyt_balance = (LinearLayout) view.findViewById(R.id.linear17);
        llyt_yggl = (LinearLayout) view.findViewById(R.id.linear13);
        llyt_hygl = (LinearLayout) view.findViewById(R.id.linear14);
        llyt_order_meet = (LinearLayout) view.findViewById(R.id.linear15);
        llyt_online_house = (LinearLayout) view.findViewById(R.id.linear16);
        llyt_unit = (LinearLayout) view.findViewById(R.id.linear31);
        llyt_cgsc = (LinearLayout) view.findViewById(R.id.linear32);
        llyt_scht = (LinearLayout) view.findViewById(R.id.linear33);
        llyt_wddk = (LinearLayout) view.findViewById(R.id.linear51);
        accid = MainActivity.accid;
        accname = MainActivity.accname;
        epid = MainActivity.epid;
        epname = MainActivity.epname;
        levelname = MainActivity.levelname;
        levelid = MainActivity.levelid;
        gLevelid = MainActivity.gLevelid;
        tv_username.setText(epname);
        tv_levelname.setText("(" + levelname + ")");
        PrefUtility.put("accname",accname);
        if (levelid == null) {
            levelid = "";
        }
        String imageName = MainActivity.imageName;
        if ( ! TextUtils.isEmpty(imageName)){
            Glide.with(getActivity()).load("http://dfs.example/image/"+imageName+"_80x80-m2.png").
                    crossFade().
                    into(iv_logo);
        }
    }

    private void setListener() {
        //注销
        btn_safe_quit.setOnClickListener(this);
        //切换用户
        btn_modi_users.setOnClickListener(this);
        //用户信息
        llyt_user_info.setOnClickListener(this);
        //推荐
        llyt_recommend.setOnClickListener(this);
        //关于我们
        llyt_about.setOnClickListener(this);
        //意见反馈
        llyt_advise.setOnClickListener(this);
        //系统公告
        llyt_sysnotice.setOnClickListener(this);
        //检查版本
        llyt_version.setOnClickListener(this);
        //售前客服
        llyt_csoption.setOnClickListener(this);
        //我要充值
        llyt_recharge.setOnClickListener(this);
        llyt_accname.setOnClickListener(this);
        //我要收款
        llyt_balance.setOnClickListener(this);
        llyt_yggl.setOnClickListener(this);
        llyt_hygl.setOnClickListener(this);
        llyt_order_meet.setOnClickListener(this);
        iv_logo.setOnClickListener(this);
        llyt_online_house.setOnClickListener(this);
        llyt_unit.setOnClickListener(this);
        //采购市场
        llyt_cgsc.setOnClickListener(this);
        llyt_scht.setOnClickListener(this);
        llyt_wddk.setOnClickListener(this);
        //我的买家, 我的卖家
        view.findViewById(R.id.linear11).setOnClickListener(this);
        view.findViewById(R.id.linear12).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.linear22:
                Intent it = new Intent(getActivity(), FeedBackInfoActivity.class);
                startActivity(it);
                break;
            case R.id.linear11:
                if (accname.equals("skydemo") || "1000".equals(accid)) {
                    Toast.makeText(getActivity(), "演示账户无此功能，请注册后使用！", Toast.LENGTH_SHORT).show();
                } else if (levelid.equals("4") || levelid.equals("0")) {
                    it = new Intent(getActivity(), MybuyActivity.class);
                    startActivity(it);
                } else {
                    Toast.makeText(getActivity(), "只有经理和系统管理员角色才能使用此功能！", Toast.LENGTH_LONG)
                            .show();
                }
                break;
            case R.id.linear12:
                if (accname.equals("skydemo") || "1000".equals(accid)) {
                    Toast.makeText(getActivity(), "演示账户无此功能，请注册后使用！", Toast.LENGTH_SHORT).show();
                } else if (levelid.equals("4") || levelid.equals("0") || levelid.equals("5")) {
                    it = new Intent(getActivity(), MysellActivity.class);
                    startActivity(it);
                } else {
                    Toast.makeText(getActivity(), "只有经理,老板,系统管理员角色才能使用此功能！", Toast.LENGTH_LONG)
                            .show();
                }
                break;
            case R.id.linear_user_info:
                it = new Intent(getActivity(), UserInfoModiAcitivity.class);
                startActivityForResult(it,0);
                break;
            case R.id.linear28:
                it = new Intent(getActivity(), SysInfoActivity.class);
                startActivity(it);
                break;
            case R.id.iv_leftmenu_logo:
                it = new Intent(getActivity(), SelectPicActivity.class);
                it.putExtra("isHeadpic", true);
                startActivityForResult(it,0);
                break;
            case R.id.linear26:
                it = new Intent(getActivity(), CsoptionsActivity.class);
                startActivity(it);
                break;

            case R.id.linear23:
                it = new Intent(getActivity(), SysNoticeActivity.class);
                startActivity(it);
                break;

            case R.id.linear33:
                if (MainActivity.accpublic.charAt(5) == '0' ) {
                    Toast.makeText(getActivity(), "该功能未经授权，请联系远山软件：400-000-0000", Toast.LENGTH_LONG).show();
                } else {
                    if (accname.equals("skydemo") || "1000".equals(accid)) {
                        Toast.makeText(getActivity(), "演示账户无此功能，请注册后使用！",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        checkShopProcess();
                    }
                }
                break;
            case R.id.linear31:
                //业务伙伴
                if(accname.equals("skydemo")|| "1000".equals(accid)){
                    Toast.makeText(getActivity(), "演示账户无此功能，请注册后使用！", Toast.LENGTH_SHORT).show();
                }else{
                    if (levelid.equals("4") || levelid.equals("0") || levelid.equals("5")) {
                        it = new Intent(getActivity(), RelativeUnitActivity.class);
                        startActivity(it);
                    } else {
                        Toast.makeText(getActivity(), "只有经理,老板,系统管理员角色才能使用此功能！", Toast.LENGTH_LONG)
                                .show();
                    }
                }
                break;
            case R.id.linear16:
                if (MainActivity.accpublic.charAt(6) == '0' ) {
                    Toast.makeText(getActivity(), "该功能未经授权，请联系远山软件：400-000-0000", Toast.LENGTH_LONG).show();
                } else {
                    if(accname.equals("skydemo")|| "1000".equals(accid)){
                        Toast.makeText(getActivity(), "演示账户无此功能，请注册后使用！", Toast.LENGTH_SHORT).show();
                    }else{
                        new GetOnlineTask().execute();
                    }
                }
                break;
            case R.id.linear14:
                Intent l14Intent = new Intent(getActivity(), MemberManageActivity.class);
                startActivity(l14Intent);
                break;
            case R.id.linear13:
                Intent l13Intent = new Intent(getActivity(), AccountBookActivity.class);
                startActivity(l13Intent);
                break;

            case R.id.linear25:
                Intent l25Intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(l25Intent);
                break;
            case R.id.linear15:
                //订单管理
                if (MainActivity.accpublic.charAt(4) == '0') {
                    Toast.makeText(getActivity(), "该功能未经授权，请联系远山软件：400-000-0000", Toast.LENGTH_LONG).show();
                } else {
                    if(accname.equals("skydemo")|| "1000".equals(accid)){
                        Toast.makeText(getActivity(), "演示账户无此功能，请注册后使用！", Toast.LENGTH_SHORT).show();
                    }else {
                        it = new Intent(getActivity(), OrderMonitorActivity.class);
                        startActivity(it);
                    }
                }
                break;

            case R.id.linear24:
                //当前版本
                try {
                    String version = VersionUtil.getVersionName(getActivity());
                    Toast.makeText(getActivity(), "当前版本：" + version, Toast.LENGTH_SHORT).show();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.linear17:
                //我要收款
                if(accname.equals("skydemo") || "1000".equals(accid)){
                    Toast.makeText(getActivity(), "演示账户无此功能，请注册后使用！", Toast.LENGTH_SHORT).show();
                }else{
                    it = new Intent(getActivity(),AccountChargeActivity.class);
                    startActivityForResult(it,0);
                }

                break;

            case R.id.linear27:
                //我要充值
                BaseDialog.Builder builder = new BaseDialog.Builder(getContext())
                        .setMessage("当前不支持充值操作，如有充值需要请联系客服：400-000-0000")
                        .setPositiveButton("联系客服", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        });
                builder.create().show();
                break;

            case R.id.linear21:
                Intent linearIntent = new Intent(getActivity(), RecommendActivity.class);
                startActivity(linearIntent);
                break;

            case R.id.linear32:
                //我要采购
                if(accname.equals("skydemo" )|| "1000".equals(accid)){
                    Toast.makeText(getActivity(), "演示账户无此功能，请注册后使用！", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intentTwo = new Intent(getActivity(), BuyersMallActivity.class);
                    startActivity(intentTwo);
                }
                break;


            case R.id.linear51:
                //我的代款
                if(accname.equals("skydemo" ) || "1000".equals(accid)){
                    Toast.makeText(getActivity(), "演示账户无此功能，请注册后使用！", Toast.LENGTH_SHORT).show();
                }else {
                    it = new Intent(getActivity(), UserLoansActivity.class);
                    startActivity(it);
                }
                break;


            case R.id.menu_safe_quit:
                //注销
                JPushInterface.stopPush(MyApplication.getInstance());
                if(!accid.equals("1000")){
                    SharedPreferences topSharedPreferences = getActivity()
                            .getSharedPreferences("remenberpwd",
                                    Context.MODE_PRIVATE);
                    topSharedPreferences.edit().clear().commit();
                }
                for (Activity activity : MyApplication.listActivity) {
                    activity.finish();
                }
                System.exit(0);
                getActivity().finish();
                break;

            case R.id.menu_modi_user:
                JPushInterface.stopPush(MyApplication.getInstance());
                for (Activity activity : MyApplication.listActivity) {
                    activity.finish();
                }
                //切换用户
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("accid", accid);
                intent.putExtra("accname", accname);
                startActivity(intent);
                getActivity().finish();
                break;
        }

    }

    /**
     * 查询店铺流程
     */
    private void checkShopProcess() {
        HashMap<String, String> map = new HashMap<>();
        map.put("accId", accid);
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
               JSONObject result = new JSONObject(json);
                int code = result.optInt("code", 0);
                switch (code) {
                    case 1:
                        Gson gson = new Gson();
                        CheckProcessBean checkProcessBean = gson
                                .fromJson(json, CheckProcessBean.class);
                        int flowSteps = checkProcessBean.getData()
                                .getPegistrationPhase();
                        if (flowSteps == 1) {
                            startActivity(new Intent(getActivity(), EMainActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), EHomeActivity.class));
                        }
                        break;
                    case 0:
                        onFailed(result.optString("msg", "请求失败"));
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(
                                getActivity(), LoginActivity.class));
                        break;
                }
            }
            @Override
            public void onFailed(String error) {
                ToastUtils.show(error);
            }
        }, map, "appShop/getAccShopProcess");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                String epname = data.getStringExtra("name");
                tv_username.setText(epname);
                break;
            case 12:
                if (data == null) {
                    Log.v("info", "CROP="+"NULL");
                } else {
                    Bundle extras = data.getExtras();
                    Log.v("info", "CROP="+extras.toString());
                    Uri uri2 = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    ContentResolver resolcer = getActivity().getContentResolver();
                    try {
                        mBitmap = MediaStore.Images.Media.getBitmap(resolcer, uri2);
                        iv_logo.setImageBitmap(mBitmap);
                        upload();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            default:
                break;
        }
    }
    BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction(); // 得到action
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                String fileName = Environment.getExternalStorageDirectory()
                        .getPath();
                Intent nothing = new Intent();
                nothing.setAction(Intent.ACTION_VIEW);
                nothing.setDataAndType(Uri.fromFile(new File(fileName
                                + "/Download/skydstore.apk")),
                        "application/vnd.android.package-archive");
                nothing.addFlags(268435456);
                startActivity(nothing);
            } else if(action.equals("action.leftmenu.notification")){
                String newsysnoticeUnread = MainActivity.sysnoticeUnread;
                String newmybuyUnread = MainActivity.mybuyUnread;
                String newmysellUnread = MainActivity.mysellUnread;
                String newvipnum = MainActivity.vipnum;
                if (newsysnoticeUnread != null){
                    int sysnoticeUnread = Integer.parseInt(newsysnoticeUnread);
                    if (sysnoticeUnread > 0) {
                        tv_sysnotice_unreadMsg.setText(sysnoticeUnread + "");
                        tv_sysnotice_unreadMsg.setVisibility(View.VISIBLE);
                    }else {
                        tv_sysnotice_unreadMsg.setVisibility(View.GONE);
                    }
                }else {
                    tv_sysnotice_unreadMsg.setVisibility(View.GONE);
                }


                /**
                 * 我的采购和我的销售
                 */
                if (TextUtils.isEmpty(newmybuyUnread)) {
                    newmybuyUnread = "0";
                }
                if ( TextUtils.isEmpty(newmysellUnread)){
                    newmysellUnread = "0";
                }
                int mybuyUnread = Integer.parseInt(ArithUtils.add2(newmybuyUnread,newmysellUnread));
                if (mybuyUnread > 0) {
                    tv_wldw_unreadMsg.setText(mybuyUnread + "");
                    tv_wldw_unreadMsg.setVisibility(View.VISIBLE);
                }else {
                    tv_wldw_unreadMsg.setVisibility(View.GONE);
                }

                if ( !TextUtils.isEmpty(newvipnum)){
                    int vipnumUnread = Integer.parseInt(newvipnum);
                    if (vipnumUnread > 0) {
                        tv_vipnum_unreadMsg.setText(vipnumUnread + "");
                        tv_vipnum_unreadMsg.setVisibility(View.VISIBLE);
                    }else {
                        tv_vipnum_unreadMsg.setVisibility(View.GONE);
                    }
                }else {
                    tv_vipnum_unreadMsg.setVisibility(View.GONE);
                }
            }else if(action.equals("action.mybuydetail.deal")){

                String newmybuyUnread = MainActivity.mybuyUnread;
                String newmysellUnread = MainActivity.mysellUnread;

                /**
                 * 我的采购和我的销售
                 */
                if (TextUtils.isEmpty(newmybuyUnread)) {
                    newmybuyUnread = "0";
                }
                if ( TextUtils.isEmpty(newmysellUnread)){
                    newmysellUnread = "0";
                }
                int mybuyUnread = Integer.parseInt(ArithUtils.add2(newmybuyUnread,newmysellUnread));
                if (mybuyUnread > 0) {
                    tv_wldw_unreadMsg.setText(mybuyUnread + "");
                    tv_wldw_unreadMsg.setVisibility(View.VISIBLE);
                }else {
                    tv_wldw_unreadMsg.setVisibility(View.GONE);
                }
            }else if(action.equals("action.sysnotice.deal")){
                String newsysnoticeUnread1 = MainActivity.sysnoticeUnread;
                if (newsysnoticeUnread1 != null){
                    int sysnoticeUnread = Integer.parseInt(newsysnoticeUnread1);
                    if (sysnoticeUnread > 0) {
                        tv_sysnotice_unreadMsg.setText(sysnoticeUnread + "");
                        tv_sysnotice_unreadMsg.setVisibility(View.VISIBLE);
                    }else {
                        tv_sysnotice_unreadMsg.setVisibility(View.GONE);
                    }
                }else {
                    tv_sysnotice_unreadMsg.setVisibility(View.GONE);
                }
            }
        }
    };

    private void mRegisterReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction("action.leftmenu.notification");
        filter.addAction("action.mybuydetail.deal");
        //系统公告
        filter.addAction("action.sysnotice.deal");

        getActivity().registerReceiver(mReceiver, filter);
    }
    private void upload() {
        pd = new ProgressDialog(getActivity());
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在上传...");
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        new Thread(
                new Runnable() {
                    private String key;
                    private byte[] input;
                    private ByteArrayOutputStream os;

                    @Override
                    public void run() {
                        key = SingatureUtil.getSingature(MainActivity.epid);
                        final String path = Constants.HOST
                                + "action=uploademployelogo&accid=" + accid
                                + "&extname=jpeg&lastop=" + epname + key;
                        URI uri = URI.create(path.replace(" ", "%20"));
                        os=new ByteArrayOutputStream();
                        mBitmap
                                .compress(Bitmap.CompressFormat.JPEG,
                                        100, os);
                        input = os.toByteArray();
                        String bitmapstring = Base64.encodeToString(input,
                                Base64.DEFAULT).trim();
                        bitmapstring = bitmapstring.replace(" ", "");
                        bitmapstring = bitmapstring.replaceAll("\n", "");
                        // 把BASE64字符串发送到服务器端,并且接受服务器传输过来的内容;
                        List<NameValuePair> formparams = new ArrayList<>();
                        formparams.add(new BasicNameValuePair(
                                "TXT_base64string", bitmapstring));
                        try {
                            String result = HttpUtils.post(uri, formparams);
                            JSONObject json = new JSONObject(result);
                            if(json.toString().contains("syserror")){
                                final String syserror = json.getString("syserror");
                                getActivity().runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        pd.cancel();
                                        ShowDialog.showPromptDialog(getActivity(), accid, accname,syserror);
                                    }
                                });
                            }else{
                                int i = json.getInt("result");
                                json.getString("msg");
                                if (i == 1) {
                                    getActivity().runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            pd.setMessage("上传成功...");
                                            pd.cancel();
                                        }
                                    });

                                } else {
                                    getActivity().runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            Toast.makeText(getActivity(), "上传失败",
                                                    Toast.LENGTH_SHORT).show();
                                            pd.setMessage("上传失败...");
                                            pd.cancel();
                                        }
                                    });
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            getActivity().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    Toast.makeText(getActivity(), "您的网络不佳，请检查连接是否正常",
                                            Toast.LENGTH_SHORT).show();
                                    pd.cancel();
                                }
                            });

                        }finally {
                            if (os != null ) {
                                try {
                                    os.flush();
                                    os.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }).start();
    }

    public void showProgressBar() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.show();
                } else {
                    dialog = LoadingDialog.getLoadingDialog(getActivity());
                    dialog.show();
                }
            }
        });
    }


    private class GetOnlineTask extends AsyncTask<String, List<String>, Integer> {
        private Intent it;

        @Override
        protected void onPostExecute(Integer  s) {
            super.onPostExecute(s);
            if(dialog != null){
                if(dialog.isShowing())
                    dialog.dismiss();
            }
            switch (s) {
                case 0:
                    Toast.makeText(getActivity(),"您没有登录线上店铺的权限！",Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    it = new Intent(getActivity(),OnlineMainActivity.class);
                    startActivity(it);
                    break;
                case 2:
                    it = new Intent(getActivity(),OnlineCreateShopActivity.class);
                    startActivity(it);
                    break;
                case 3:
                    break;
                default:
                    break;
            }
        }
        @Override
        protected Integer doInBackground(String... params) {
            showProgressBar();
            String response = "";
            int result = -1;
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject();
                jsonObject.put("pelvarel", "20150107");
                response = HttpUtils.doPostBuy("getonlinehouse", jsonObject, 0);
                JSONObject json = new JSONObject(response);
                if (json.has("syserror")) {
                    final String syserror = json.getString("syserror");
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowDialog.showPromptDialog(getActivity(), "", "",syserror);
                        }
                    });
                    return result = 3;
                } else {
                    result = json.getInt("result");
                    if(result == 1){
                        String onhouseid = json.getString("ONHOUSEID");
                        String glevelid = json.getString("GLEVELID");
                        String houseName = json.getString("ONHOUSENAME");
                        String qxpublic = json.getString("XXX")
                                .trim().replace(" ","");
                        OnlineMainActivity.onHouseName = houseName;
                        OnlineMainActivity.onHouseState = "onhouseid2";
                        OnlineMainActivity.glevelid = glevelid;
                        OnlineMainActivity.qxpublic = qxpublic;
                        OnlineMainActivity.onHouseId = onhouseid;

                    }else if(result ==2){
                        OnlineMainActivity.onHouseState = "onhouseid";
                    }
                    return  result;
                }
            } catch (Exception e) {
                e.printStackTrace();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "您的网络不佳，请检查连接是否正常", Toast.LENGTH_SHORT).show();
                    }
                });
                return  result = 3;
            }

        }
    }

}
