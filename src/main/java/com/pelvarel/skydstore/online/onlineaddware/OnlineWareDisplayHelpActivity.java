/*
 * Shows a paged, searchable list of ware codes that the user picks from. onCreate builds the views
 * and starts a MyTask, which signs a JSON query, posts it, parses the rows into OnlineWareCode
 * objects gathered in list2, and then hands them to the adapter in onPostExecute. When a scroll
 * stops with the last row on screen, onLoad fetches the next page unless the shown count already
 * equals the server total. The search and clear buttons reset page and tag and fetch again, and
 * tapping a row returns that ware to the caller. All of these paths share page, tag, total, list2
 * and the isLoading guard.
 */
package com.pelvarel.skydstore.online.onlineaddware;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.online.adapter.OnlineWareDisplayHelpAdapter;
import com.pelvarel.skydstore.online.model.OnlineWareCode;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.utils.Constants;
import com.pelvarel.skydstore.utils.HttpUtils;
import com.pelvarel.skydstore.utils.LoadingDialog;
import com.pelvarel.skydstore.utils.ShowDialog;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会员商城新的显示商品编码
 */
public class OnlineWareDisplayHelpActivity extends Activity{
	private ListView warecodeList;
	private LayoutInflater inFlater;
	private View footer;
	private EditText searchTxt;
	private ImageButton searchBtn;
	private ImageButton backBtn;
	private TextView title;
	private ImageButton clearBtn;
	/**
	 * Holds what the adapter currently shows; it is replaced by MyTask's result on each success,
	 * and its size is compared with total in onLoad to decide whether more pages remain.
	 */
	private ArrayList<OnlineWareCode> list = new ArrayList<OnlineWareCode>();
	private OnlineWareDisplayHelpAdapter adapter;
	/**
	 * Guard against overlapping requests: it is set when a load starts and cleared in every
	 * onPostExecute branch, and while it is true both the scroll trigger and the search button do
	 * nothing.
	 */
	private boolean isLoading;
	private TextView showRecord;
	private TextView totalRecord;//服务器端的商品总条数
	private Dialog dialog;
	/**
	 * Sent as "page" in the query, bumped by one after each response with total >= 1, and reset to
	 * 1 by search and clear, so after the first load it is 2 and the next scroll asks for the
	 * second page.
	 */
	private int page = 1;//默认是第一页
	private int tag =1;//tag=1代表 没有search，tag=2,代表有search,用来判断是否包含这个字段
	/**
	 * Both values come from onScroll and are compared in onScrollStateChanged to detect that the
	 * list bottom is visible.
	 */
	private int lastVisibleItem;//判断listview适配器的最后一个的列表项
	private int totalItemCount;
	private int listSize;//listview列表的大小
	private String accid;
	private String accname;
	private String epid;
	private String key;//搜索关键字
	//用于网络查询解析的参数
	private String wareid;//在数据库中查询商品详情
	private String warename;
	private String wareno;//系统自带的编码
	private String brandname;//品牌
	private String typename;//分类或类别
	private String provid;//供应商
	/**
	 * Taken from the response's "total" key; onLoad stops paging once list.size() equals it.
	 */
	private int total;//在网络获取的服务器端的商品总数量

	/**
	 * Gathers rows across pages and is returned as the task result itself, so list ends up
	 * pointing to this same ArrayList; for example, two pages of 20 rows leave 40 entries here and
	 * showRecord reads 40.
	 */
	ArrayList<OnlineWareCode> list2 = new ArrayList<OnlineWareCode>();//获取返回的编码


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_online_waredisplay);
		// Keeps the soft keyboard hidden on entry even though the search box is on screen.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		initView();
		setListener();
		//访问网络 得到商品代码
		new MyTask().execute();
	}

	/**
	 * 初始化控件及传递过来的数据
	 */
	private void initView() {

		//获取数据
		accid = MainActivity.accid;
		accname = MainActivity.accname;
		epid = MainActivity.epid;

		//View初始化
		title = (TextView) findViewById(R.id.tv_common_title_other);
		searchTxt = (EditText) findViewById(R.id.et_quick_search);
		searchTxt.addTextChangedListener(new MyWatcher());

		backBtn = (ImageButton) findViewById(R.id.img_common_back_other);

		searchBtn = (ImageButton) findViewById(R.id.img_common_find);
		clearBtn = (ImageButton) findViewById(R.id.img_common_delete);
		warecodeList = (ListView) findViewById(R.id.wareLV_wh);//商品显示的listview
		showRecord = (TextView) findViewById(R.id.tv_common_showRecord);//刷新后现实的总条数
		totalRecord  = (TextView) findViewById(R.id.tv_common_totalRecord);//服务器端的商品总数量
		title.setText("会员商城选择商品");//设置布局的标题

		//listview底部添加
		inFlater = LayoutInflater.from(getApplicationContext());
		// The footer is added before any adapter is set, an order that older Android versions
		// require for addFooterView; its load_layout stays hidden until a page load starts.
		footer=inFlater.inflate(R.layout.listview_footer_item, null);
		footer.findViewById(R.id.load_layout).setVisibility(View.GONE);
		warecodeList.addFooterView(footer);

	}

	//控件的添加事件
	private void setListener() {
		searchBtn.setOnClickListener(new MyClick());
		backBtn.setOnClickListener(new MyClick());
		clearBtn.setOnClickListener(new MyClick());
		//listview的item监听
		warecodeList.setOnItemClickListener(new MyItemClick());
		//商品显示列表的底部添加监听
		warecodeList.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The list counts the footer as an item, so with 20 rows plus the footer (21
				// items), a first visible item of 12 and 9 visible gives 21 and triggers a load;
				// checking only at SCROLL_STATE_IDLE avoids repeated triggers during a fling.
				if(totalItemCount==lastVisibleItem && scrollState==OnScrollListener.SCROLL_STATE_IDLE){
					if(!isLoading){
						isLoading=true;
						footer.findViewById(R.id.load_layout).setVisibility(View.VISIBLE);
						onLoad();
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				lastVisibleItem = firstVisibleItem + visibleItemCount;
				OnlineWareDisplayHelpActivity.this.totalItemCount = totalItemCount;
			}
		});
	}

	// 加载更多数据
	private void onLoad() {
		// With total 40 and 40 rows loaded, no request is sent; the footer is hidden and the user
		// is told that all data has loaded.
		if(list.size()==total){
			isLoading=false;
			footer.findViewById(R.id.load_layout).setVisibility(View.GONE);
			Toast.makeText(getApplicationContext(), "已加载完全部数据", Toast.LENGTH_SHORT).show();
		}else{
			new MyTask().execute();
		}
	}

	/**
	 * 显示进度条
	 */
	private void showProgressBar(){
		// showProgressBar is called from doInBackground on a worker thread, so creating and
		// showing the dialog is posted to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog = LoadingDialog.getLoadingDialog(OnlineWareDisplayHelpActivity.this);
				dialog.show();
			}
		});
	}


	/**
	 * 获取商品数据的异步类
	 */
	class MyTask extends AsyncTask<String, List<String>, ArrayList<OnlineWareCode>>{

		private String sizeName;
		private String sizeId;
		private String colorName;
		private String colorId;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set here as well, because loads started from onCreate, search or clear do not go
			// through the scroll path that otherwise sets it.
			isLoading=true;
		}

		@Override
		protected void onPostExecute(ArrayList<OnlineWareCode> result) {
			super.onPostExecute(result);
			// Dismissed first so no spinner stays up on any outcome; clearing the field lets the
			// next showProgressBar create a fresh dialog.
			if(dialog != null && dialog.isShowing()){
				dialog.dismiss();//dialog取消对话
				dialog = null;//并将dialog的引用设置为null,
			}
			// A null result covers a zero total, a syserror response and any exception, and each
			// of these resets both counters to 0 and hides the footer.
			if (result==null) {
				Toast.makeText(OnlineWareDisplayHelpActivity.this, "无数据", 1).show();
				showRecord.setText("0");
				totalRecord.setText("0");
				isLoading=false;
				footer.findViewById(R.id.load_layout).setVisibility(View.GONE);
			}else{
				list = result;
				listSize = list.size();
				// The first success creates the adapter and attaches it; later successes pass the
				// grown list to onDateChange instead.
				if(adapter==null){
					System.out.println("进入适配器");
					adapter = new OnlineWareDisplayHelpAdapter(OnlineWareDisplayHelpActivity.this, result);
					warecodeList.setAdapter(adapter);
					//显示的总条数和查询到的总条数
					showRecord.setText(listSize+"");//刷新后显示的个数(刷新后的个数)
					totalRecord.setText(total+"");//服务器端的总个数
					isLoading=false;
				}else{

					adapter.onDateChange(result);
					isLoading=false;
					footer.findViewById(R.id.load_layout).setVisibility(View.GONE);
					showRecord.setText(listSize+"");//显示的总条数(刷新后的个数)
					totalRecord.setText(total+"");//服务器端的总个数
				}
			}

		}

		@Override
		protected ArrayList<OnlineWareCode> doInBackground(String... params) {
			//弹出进度条
			showProgressBar();
			//设置地址
			String strCon = "http://shop.example:62211/erp/buy?action=warecodedisplayhelp";
			try {
				// Query parameters: the page number, Constants.Big_ROWS rows per page, ascending
				// sort on wareno, and the column list the server should return.
				JSONObject jsonObject=new JSONObject();
				jsonObject.put("pelvarel", "20150107");
				jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
				jsonObject.put("page", page);//第几页
				jsonObject.put("rows", Constants.Big_ROWS);//每页显示的条数
				jsonObject.put("accid", MainActivity.accid);
				jsonObject.put("sort", "wareno");//查询的排序方式
				jsonObject.put("order", "asc");//排列顺序
				jsonObject.put("fieldlist", "a.wareid,a.wareno,a.entersale,a.retailsale,a.sale1,a.sale2,a.sale3,a.sale4,a.sale5,a.units,a.warename,b.typename,c.brandname,a.imagename0");
				// With tag 2 the search text is read at request time and sent as findbox; with tag
				// 1 no filter is sent.
				if(tag==1){
					Log.v("lk", "没有findbox");
				}else if(tag==2){
					String strName = searchTxt.getText().toString();
					jsonObject.put("findbox", strName);
				}
				// The supplier filter is added only when provid is non-empty.
				if(!TextUtils.isEmpty(provid)){
					jsonObject.put("provid", provid);//供应商的id
				}
				//获取签名信息
				String s[]=VipSingatureUtil.getData(jsonObject.toString());
				if(null==s){
					throw new NullPointerException("The data is empty!!");
				}

				URI uri = URI.create(strCon);

				List<NameValuePair> formparams = new ArrayList<NameValuePair>();
				formparams.add(new BasicNameValuePair("data", s[0]));
				formparams.add(new BasicNameValuePair("sign", s[1]));
				//解析返回的数据
				String result = HttpUtils.post(uri, formparams);
				JSONObject json = new JSONObject(result);
				Log.v("lk", json.toString()+"解析的数据");
				// This checks the whole response text, so the word "syserror" appearing anywhere,
				// even inside a value, sends the response to the error dialog branch.
				if(!json.toString().contains("syserror")){
					total = json.getInt("total");//获取总的记录数
					JSONArray array = json.getJSONArray("rows");
					//如果服务器端有数据的话，开始 解析
					if(total>=1){
						// The page counter is bumped before the rows are read, so it also advances
						// when the rows array comes back empty.
						page++;//每解析一次 page++
						// getString throws if a row lacks any of these keys, and the catch branch
						// then drops the whole page, not just that row.
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							wareid = obj.getString("WAREID");//在数据库中查询商品详情
							warename = obj.getString("WARENAME");
							wareno = obj.getString("WARENO");//商品编码
							brandname = obj.getString("BRANDNAME");//商品品牌
							typename = obj.getString("TYPENAME");//商品类别
							if(obj.toString().contains("COLORID0")){
								colorId = obj.getString("COLORID0");//商品颜色
								colorName = obj.getString("COLORNAME");
							}
							if(obj.toString().contains("SIZEID0")){
								sizeId = obj.getString("SIZEID0");//商品尺码
								sizeName = obj.getString("SIZENAME");
							}
							String imageurl = obj.getString("IMAGENAME0");
							//商品的各种价格
							String entersale = obj.getString("ENTERSALE");
							String retailsale = obj.getString("RETAILSALE");//终端零售价
							String sale1 = obj.getString("SALE1");
							String sale2 = obj.getString("SALE2");
							String sale3 = obj.getString("SALE3");
							String sale4 = obj.getString("SALE4");
							String sale5 = obj.getString("SALE5");
							String units = obj.getString("UNITS");
							// The OnlineWareCode gets only the id, name, code, brand, type and
							// image name.
							OnlineWareCode ware = new OnlineWareCode(wareid, warename, wareno, brandname, typename);
							ware.setIMAGENAME0(imageurl);//设置url
							list2.add(ware);
						}
					}else{
						return null;
					}
					// The accumulated list2 is returned, not just this page, so the adapter always
					// receives every row loaded so far.
					return list2;

				}else{
					// The server's error text is shown through ShowDialog with the account id and
					// name; execution then falls through to return null.
					String string = json.getString("syserror");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ShowDialog.showPromptDialog(OnlineWareDisplayHelpActivity.this, accid, accname, string);

						}
					});
				}
			}catch (Exception e) {
				// Any failure (network, JSON parsing or a missing signature) gives the same
				// connection toast and dismisses the loading dialog.
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常" ,1).show();
						LoadingDialog.setLoadingDialogDismiss(dialog);
					}
				});
			}
			return null;
		}

	}
	/**
	 * 商品列表项的点击监听
	 */
	class MyItemClick implements OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			//点击listview 返回上个页面
			OnlineWareCode ware = (OnlineWareCode) warecodeList.getItemAtPosition(position);
			Intent intent = new Intent();
			intent.putExtra("OnlineWareCode", ware);
			setResult(1, intent);
			finish();


		}
	}

	/**
	 * 输入框监听
	 */
	class MyWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			String strString=s.toString();
			if(strString.length()>0){
				clearBtn.setVisibility(View.VISIBLE);
			}else{
				clearBtn.setVisibility(View.GONE);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}
	/**
	 * 按钮的信息监听
	 */
	class MyClick implements OnClickListener{

		@Override
		public void onClick(View v) {

			if(v.getId()==backBtn.getId()){
				//点击返回按钮 返回上个页面
				onBackPressed();
			}
			if(v.getId()==searchBtn.getId()){
				//点击查询按钮 按输入内容查询相应数据
				if(isLoading){
					return;
				}
				//回到第一页
				page = 1;
				tag = 2;//代表含有findbox
				// removeAll(list2) empties list2 so the filtered results start from scratch at
				// page 1.
				list2.removeAll(list2);
				//调用网络查询事件
				new MyTask().execute();
			}
			if(v.getId()==clearBtn.getId()){
				//点击删除按钮 删除查询的内容，并清空listview列表中的数据后重新加载
				if(tag==2){
					tag = 1;//标志位 不含有findbox字段
					//清空原有数据，然后 重新查询并加载
					page = 1;
					// The lists and the adapter are cleared only if an adapter already exists, so
					// the unfiltered reload starts from an empty list.
					if(adapter!=null){
						list2.clear();
						list.clear();
						adapter.clear();
					}
					//调用网络查询事件
					new MyTask().execute();
				}
				searchTxt.setText("");
			}
		}

	}




}
