/*
 * Lets the user sort display groups between a drag grid of selected groups and a grid of other
 * groups, add new groups, and save the selected order. On creation, MyTask fetches every group and
 * splits them by USETAG into userChannelList and otherChannelList, which back the two adapters.
 * Tapping an item animates a bitmap snapshot of it to the other grid and sends its new usetag to
 * the server. Each request is signed JSON posted from a background thread, shows the shared
 * loading dialog first, and reports back through runOnUiThread. Leaving with the back button or
 * back key returns the selected list to OnlineMainActivity as the "channel" extra.
 */
package com.pelvarel.skydstore.online.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.online.adapter.DragAdapter;
import com.pelvarel.skydstore.online.adapter.VipOtherAdapter;
import com.pelvarel.skydstore.online.model.ChannelItem;
import com.pelvarel.skydstore.utils.HttpUtils;
import com.pelvarel.skydstore.utils.LoadingDialog;
import com.pelvarel.skydstore.utils.ShowDialog;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;
import com.pelvarel.skydstore.online.widget.DragGrid;
import com.pelvarel.skydstore.view.OtherGridView;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance listens for item clicks on both grids and for clicks on the back button, the add
 * text button and the commit button; onClick and onItemClick tell them apart by view id.
 */
public class OnChannelActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
	public static String TAG = OnChannelActivity.class.getSimpleName();

	private TextView tv_title, tv_add;
	private TextView tv_commit;
	private ImageButton imgBtn_back;
	/**
	 * Copied from static fields of MainActivity and OnlineMainActivity in initData; epname becomes
	 * the lastop of every request, and accid and accname go to the server-error prompt.
	 */
	private String accid, accname, onhouseid, epid, epname; // 登录账号、名字、店铺id、企业id、企业名称
	private DragGrid userGridView; // 用户选择的频道
	private OtherGridView otherGridView; // 其他频道
	DragAdapter userAdapter; // 已选频道的Adapter
	/**
	 * The field has the same name as its type, so every VipOtherAdapter.xxx call in this class
	 * goes to this field. It is only assigned in MyTask.onPostExecute.
	 */
	VipOtherAdapter VipOtherAdapter; // 可选频道的Adapter
	/**
	 * Backs VipOtherAdapter and is filled by MyTask; modi reads it by grid position when flag is
	 * 1.
	 */
	ArrayList<ChannelItem> otherChannelList = new ArrayList<ChannelItem>(); // 其他频道列表
	/**
	 * Backs userAdapter; modi reads it by grid position when flag is 0, and save sends its ids in
	 * list order.
	 */
	ArrayList<ChannelItem> userChannelList = new ArrayList<ChannelItem>(); // 用户选择的频道列表
	/**
	 * Set true by the animation's start callback and false at its end, so taps made during a 300
	 * ms move are ignored.
	 */
	boolean isMove = false;// 是否在移动

	private String key;

	/**
	 * Loading dialog shared by all requests: showProgressBar creates it lazily or reshows it, and
	 * each response path dismisses it on the UI thread.
	 */
	private Dialog dialog;

	private CheckBox cb_editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// initView must run before initData, because initData attaches the adapter and listeners
		// to grids that initView looks up.
		setContentView(R.layout.channel);
		initView();
		initData();

		// Started last so that userAdapter already exists when onPostExecute calls update on it.
		MyTask myTask = new MyTask();
		myTask.execute();
	}

	/**
	 * 初始化Data
	 */
	private void initData() {
		accid = MainActivity.accid;
		accname = MainActivity.accname;
		onhouseid = OnlineMainActivity.onHouseId;
		epid = MainActivity.epid;
		epname = MainActivity.epname;

		getIntent();
		// Built on the still-empty list; MyTask fills the list later and onPostExecute refreshes
		// the adapter.
		userAdapter = new DragAdapter(this, userChannelList);
		userGridView.setAdapter(userAdapter);
		// 设置GRIDVIEW的ITEM的点击监听
		otherGridView.setOnItemClickListener(this);
		userGridView.setOnItemClickListener(this);
	}

	/**
	 * 初始化布局
	 */
	private void initView() {
		tv_title = (TextView) findViewById(R.id.tv_common_title_other);
		imgBtn_back = (ImageButton) findViewById(R.id.img_common_back_other);
		tv_title.setText("选择类别");
		tv_add = (TextView) findViewById(R.id.tv_common_tvbtn);
		tv_commit = (TextView) findViewById(R.id.btn_channel_commit);
		userGridView = (DragGrid) findViewById(R.id.userGridView);
		otherGridView = (OtherGridView) findViewById(R.id.otherGridView);
		cb_editor = (CheckBox) findViewById(R.id.more_category_editor);
		tv_add.setText("添加");
		tv_add.setVisibility(View.VISIBLE);
		tv_add.setOnClickListener(this);
		tv_commit.setOnClickListener(this);
		imgBtn_back.setOnClickListener(this);

		// Toggles editor mode on the other-groups adapter and switches the box label between done
		// and edit.
		cb_editor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					VipOtherAdapter.showEditor(true);
					cb_editor.setText("完成");
				} else {
					VipOtherAdapter.showEditor(false);
					cb_editor.setText("编辑");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Does the same as the back key in onKeyDown: the current selected list goes back under
		// result code __CHANNELCODE before the activity finishes.
		case R.id.img_common_back_other:
			Intent intent = new Intent(OnChannelActivity.this, OnlineMainActivity.class);
			intent.putExtra("channel", userChannelList);
			setResult(OnlineMainActivity.__CHANNELCODE, intent);
			finish();
			break;
		case R.id.tv_common_tvbtn:
			showAddDialog();
			break;
		case R.id.btn_channel_commit:
			save();
			break;
		default:
			break;
		}
	}

	/**
	 * GRIDVIEW对应的ITEM点击监听接口
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 如果点击的时候，之前动画还没结束，那么就让点击事件无效
		if (isMove) {
			return;
		}
		// Both branches follow the same order. Snapshot the tapped cell, record its text position,
		// and add the item to the target adapter while that adapter is hidden. After 50 ms, read
		// the target cell's window position, start the move animation, and mark the source
		// position with setRemove; the real removal waits for onAnimationEnd. modi is called right
		// after the animation starts.
		switch (parent.getId()) {
		case R.id.userGridView:
			// position为0的不可以进行任何操作
			if (position != 0) {
				final ImageView moveImageView = getView(view);
				if (moveImageView != null) {
					TextView newTextView = (TextView) view.findViewById(R.id.text_item);
					final int[] startLocation = new int[2];
					newTextView.getLocationInWindow(startLocation);
					final ChannelItem channel = ((DragAdapter) parent.getAdapter()).getItem(position);// 获取点击的频道内容
					VipOtherAdapter.setVisible(false);
					// 添加到最后一个
					VipOtherAdapter.addItem(channel);
					// The 50 ms delay gives the grid time to lay out the item it just received
					// before its child is looked up for the end coordinates.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							try {
								int[] endLocation = new int[2];
								// 获取终点的坐标
								otherGridView
										.getChildAt(otherGridView.getFirstVisiblePosition()).getLocationInWindow(endLocation);
								MoveAnim(moveImageView, startLocation, endLocation, channel, userGridView);
								userAdapter.setRemove(position);
								// flag 0 makes modi read the id from userChannelList, and usetag 0
								// marks the group as not selected.
								modi(position, 0, 0);
							} catch (Exception e) {
								// If getChildAt returns null or anything else throws, the item
								// added to the other adapter is taken back out of index 0, the
								// same slot whose first visible child gave the end location.
								Log.e(TAG, "move channel failed", e);
								// 撤销已添加到可选频道开头的项
								VipOtherAdapter.setVisible(true);
								VipOtherAdapter.setRemove(0);
								VipOtherAdapter.remove();
							}
						}
					}, 50L);
				}
			}
			break;
		case R.id.otherGridView:
			final ImageView moveImageView = getView(view);
			if (moveImageView != null) {
				TextView newTextView = (TextView) view.findViewById(R.id.text_item);
				final int[] startLocation = new int[2];
				newTextView.getLocationInWindow(startLocation);
				final ChannelItem channel = ((VipOtherAdapter) parent.getAdapter()).getItem(position);
				userAdapter.setVisible(false);
				// 添加到最后一个
				userAdapter.addItem(channel);
				new Handler().postDelayed(new Runnable() {
					public void run() {
						try {
							int[] endLocation = new int[2];
							// 获取终点的坐标
							userGridView.getChildAt(userGridView.getLastVisiblePosition()).getLocationInWindow(endLocation);
							MoveAnim(moveImageView, startLocation, endLocation, channel, otherGridView);
							VipOtherAdapter.setRemove(position);
							// For example, tapping other position 2 calls modi(2, 1, 1): the id
							// comes from otherChannelList.get(2) and the server receives usetag
							// "1", the value MyTask treats as selected.
							modi(position, 1, 1);
						} catch (Exception e) {
							Log.e(TAG, "move channel failed", e);
							// 撤销已添加到已选频道末尾的项
							userAdapter.setVisible(true);
							userAdapter.setRemove(userAdapter.getCount() - 1);
							userAdapter.remove();
						}
					}
				}, 50L);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 点击ITEM移动动画
	 * 
	 * @param moveView
	 * @param startLocation
	 * @param endLocation
	 * @param moveChannel
	 * @param clickGridView
	 *            被点击的GridView
	 */
	@SuppressWarnings("static-access")
	private void MoveAnim(View moveView, int[] startLocation, int[] endLocation, final ChannelItem moveChannel,
			final GridView clickGridView) {
		// The snapshot is placed in a full-size LinearLayout on the window's decor view, so it can
		// pass over both grids while it slides.
		int[] initLocation = new int[2];
		// 获取传递过来的VIEW的坐标
		moveView.getLocationInWindow(initLocation);
		// 得到要移动的VIEW,并放入对应的容器中
		final ViewGroup moveViewGroup = getMoveViewGroup();
		final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
		// 创建移动动画
		TranslateAnimation moveAnimation = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1],
				endLocation[1]);
		// The snapshot slides from the start coordinates to the end coordinates in 300 ms;
		// fillAfter is false, so it does not stay drawn at the end point.
		moveAnimation.setDuration(300L);// 动画时间
		// 动画配置
		AnimationSet moveAnimationSet = new AnimationSet(true);
		moveAnimationSet.setFillAfter(false);// 动画效果执行完毕后，View对象不保留在终止的位置
		moveAnimationSet.addAnimation(moveAnimation);
		mMoveView.startAnimation(moveAnimationSet);
		moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {

			@SuppressWarnings("static-access")
			@Override
			public void onAnimationStart(Animation animation) {
				isMove = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@SuppressWarnings("static-access")
			@Override
			public void onAnimationEnd(Animation animation) {
				// Removes the snapshot, then shows the item hidden in the destination adapter and
				// removes the marked position from the source. clickGridView being a DragGrid
				// means the move went from selected to other.
				moveViewGroup.removeView(mMoveView);
				// instanceof 方法判断2边实例是不是一样，判断点击的是DragGrid还是OtherGridView
				if (clickGridView instanceof DragGrid) {
					VipOtherAdapter.setVisible(true);
					VipOtherAdapter.notifyDataSetChanged();
					userAdapter.remove();
				} else {
					userAdapter.setVisible(true);
					userAdapter.notifyDataSetChanged();
					VipOtherAdapter.remove();
				}
				isMove = false;
			}
		});
	}

	/**
	 * 获取移动的VIEW，放入对应ViewGroup布局容器
	 * 
	 * @param viewGroup
	 * @param view
	 * @param initLocation
	 * @return
	 */
	private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
		// The given window coordinates become the left and top margins inside the LinearLayout
		// created by getMoveViewGroup.
		int x = initLocation[0];
		int y = initLocation[1];
		viewGroup.addView(view);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mLayoutParams.leftMargin = x;
		mLayoutParams.topMargin = y;
		view.setLayoutParams(mLayoutParams);
		return view;
	}

	/**
	 * 创建移动的ITEM对应的ViewGroup布局容器
	 * 
	 * @return
	 */
	private ViewGroup getMoveViewGroup() {
		ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
		LinearLayout moveLinearLayout = new LinearLayout(this);
		moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		moveViewGroup.addView(moveLinearLayout);
		return moveLinearLayout;
	}

	/**
	 * 获取点击的Item的对应View，
	 * 
	 * @param view
	 * @return
	 */
	private ImageView getView(View view) {
		// The old cache is destroyed before the cache is turned on so the capture is fresh. The
		// copy made by createBitmap keeps the image after the cache is turned off again.
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		ImageView iv = new ImageView(this);
		iv.setImageBitmap(cache);
		return iv;
	}

	/**
	 * 对话框
	 */
	private void showAddDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		final EditText inputText = new EditText(this);
		// Names are limited to 4 characters. Trimming and then removing every space turns " a b "
		// into "ab"; a name that ends up empty only shows a toast.
		inputText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(4) });
		inputText.setBackground(null);
		inputText.setHint("请输入分组名称");
		inputText.setGravity(Gravity.CENTER);

		builder.setView(inputText).setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String groupName = inputText.getText().toString().trim().replace(" ", "");
				if (TextUtils.isEmpty(groupName)) {
					Toast.makeText(getApplicationContext(), "请输入分组名称", Toast.LENGTH_SHORT).show();
				} else {
					// 添加分组
					add(groupName);
				}

			}
		});

		builder.create().show();

	}

	/**
	 * Creates a group on the server. On result 1, msg is parsed as the new group's id and a
	 * ChannelItem(id, name, 0, 1) is appended to the selected grid, using the same constructor
	 * order as MyTask.
	 */
	protected void add(final String groupName) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				showProgressBar();
				String lastop = null;
				try {
					// Turns epname into bytes with the platform charset and back with UTF-8.
					// lastop would stay null only if UTF-8 were unsupported, and Java always
					// supports it.
					lastop = new String(epname.getBytes(), "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String str = "http://erp.example:62211/erp/buy?action=adddisplaycode";
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("pelvarel", "20150107");
					jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
					jsonObject.put("lastop", lastop);
					jsonObject.put("dspname", groupName);

					// getData returns the payload and its signature as elements 0 and 1, sent as
					// the "data" and "sign" form fields. A null result is thrown as an exception
					// so that it ends in the network-error toast.
					String[] signs = VipSingatureUtil.getData(jsonObject.toString());
					if (signs == null) {
						throw new NullPointerException("The data is empty!!");
					}

					URI uri = URI.create(str);
					List<NameValuePair> formparams = new ArrayList<NameValuePair>();
					formparams.add(new BasicNameValuePair("data", signs[0]));
					formparams.add(new BasicNameValuePair("sign", signs[1]));
					String string = HttpUtils.post(uri, formparams);
					JSONObject json = new JSONObject(string);
					Log.v("lk", json.toString() + "解析的数据");

					// The check runs on the whole serialized response, so "syserror" appearing
					// anywhere in it, not only as a key, takes this branch. getString then throws
					// if the key is absent, which lands in the catch.
					if (json.toString().contains("syserror")) {// 有sysError
						final String syserror = json.getString("syserror");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								LoadingDialog.setLoadingDialogDismiss(dialog);

								ShowDialog.showPromptDialog(OnChannelActivity.this, accid, accname, syserror);
							}
						});

					} else { // result:状态 1表示成功
						final int i = Integer.parseInt(json.getString("result"));
						final String msg = json.getString("msg");

						if (i == 1) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									LoadingDialog.setLoadingDialogDismiss(dialog);
									int dspId = Integer.parseInt(msg);
									ChannelItem item = new ChannelItem(dspId, groupName, 0, 1);
									userAdapter.addItem(item);
								}
							});
						} else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									LoadingDialog.setLoadingDialogDismiss(dialog);
									Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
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
							Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Sends a new usetag for one group. flag chooses which list the position indexes into (0 for
	 * selected, anything else for other), and statetag is sent as the usetag string. On result 1
	 * it only dismisses the loading dialog.
	 */
	protected void modi(final int position, final int flag, final int statetag) {
		new Thread(new Runnable() {
			// Holds the id for this one request and is set inside run before the JSON is built.
			private int dspid;

			@Override
			public void run() {
				showProgressBar();
				String lastop = null;
				try {
					lastop = new String(epname.getBytes(), "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				if (flag == 0) {// userGridView中点击的
					dspid = userChannelList.get(position).getId();
				} else {// otherGridView中点击的
					dspid = otherChannelList.get(position).getId();
				}
				String str = "http://erp.example:62211/erp/buy?action=updatedisplaycode";
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("pelvarel", "20150107");
					jsonObject.put("dspid", dspid);
					jsonObject.put("lastop", lastop);
					jsonObject.put("usetag", statetag + "");

					String[] signs = VipSingatureUtil.getData(jsonObject.toString());
					if (signs == null) {
						throw new NullPointerException("The data is empty!!");
					}

					URI uri = URI.create(str);
					List<NameValuePair> formparams = new ArrayList<NameValuePair>();
					formparams.add(new BasicNameValuePair("data", signs[0]));
					formparams.add(new BasicNameValuePair("sign", signs[1]));
					String string = HttpUtils.post(uri, formparams);
					JSONObject json = new JSONObject(string);
					Log.v("lk", json.toString() + "解析的数据");

					if (json.toString().contains("syserror")) {// 有sysError
						final String syserror = json.getString("syserror");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								LoadingDialog.setLoadingDialogDismiss(dialog);

								ShowDialog.showPromptDialog(OnChannelActivity.this, accid, accname, syserror);
							}
						});

					} else { // result:状态 1表示成功
						int i = Integer.parseInt(json.getString("result"));
						final String msg = json.getString("msg");

						if (i == 1) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									LoadingDialog.setLoadingDialogDismiss(dialog);
								}
							});
						} else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									LoadingDialog.setLoadingDialogDismiss(dialog);
									Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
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
							Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Rebuilt from scratch on every save, so earlier saves leave nothing behind in it.
	 */
	private JSONArray orderlist = new JSONArray(); // 上传的节点的ID

	/**
	 * Saves the selected groups' order. For selected ids 5 then 9, dspidlist is
	 * [{"dspid":"5"},{"dspid":"9"}], with each id as a string in grid order.
	 */
	private void save() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				showProgressBar();
				String lastop = null;
				try {
					lastop = new String(epname.getBytes(), "utf-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				orderlist = new JSONArray();
				try {
					for (int i = 0; i < userChannelList.size(); i++) {
						int dspid = userChannelList.get(i).getId();
						JSONObject orderlist2 = new JSONObject();
						orderlist2.put("dspid", dspid + "");
						orderlist.put(orderlist2);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				String str = "http://erp.example:62211/erp/buy?action=writeorderdisplaycode";
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("pelvarel", "20150107");
					jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
					jsonObject.put("dspidlist", orderlist);
					jsonObject.put("lastop", lastop);

					String[] signs = VipSingatureUtil.getData(jsonObject.toString());
					if (signs == null) {
						throw new NullPointerException("The data is empty!!");
					}

					URI uri = URI.create(str);
					List<NameValuePair> formparams = new ArrayList<NameValuePair>();
					formparams.add(new BasicNameValuePair("data", signs[0]));
					formparams.add(new BasicNameValuePair("sign", signs[1]));
					String string = HttpUtils.post(uri, formparams);
					JSONObject json = new JSONObject(string);
					Log.v("lk", json.toString() + "解析的数据");

					if (json.toString().contains("syserror")) {// 有sysError
						final String syserror = json.getString("syserror");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								LoadingDialog.setLoadingDialogDismiss(dialog);

								ShowDialog.showPromptDialog(OnChannelActivity.this, accid, accname, syserror);
							}
						});

					} else { // result:状态 1表示成功
						int i = Integer.parseInt(json.getString("result"));
						final String msg = json.getString("msg");

						if (i == 1) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									LoadingDialog.setLoadingDialogDismiss(dialog);
									Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
								}
							});
						} else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									LoadingDialog.setLoadingDialogDismiss(dialog);
									Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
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
							Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Can be called from any thread, since it posts to the UI thread. It reuses the existing
	 * dialog unless onPostExecute has set it to null.
	 */
	public void showProgressBar() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dialog != null) {
					dialog.show();
				} else {
					dialog = LoadingDialog.getLoadingDialog(OnChannelActivity.this);
					dialog.show();
				}
			}
		});
	}

	/** 返回键监听 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the back key, returning the selected list the same way as the back button
		// and consuming the event; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(OnChannelActivity.this, OnlineMainActivity.class);
			intent.putExtra("channel", userChannelList);
			setResult(OnlineMainActivity.__CHANNELCODE, intent);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Loads every group once at startup. doInBackground fills both lists on the worker thread, and
	 * onPostExecute then binds them on the UI thread.
	 */
	class MyTask extends AsyncTask<String, Void, List<ChannelItem>> {

		@Override
		protected void onPostExecute(List<ChannelItem> result) {
			super.onPostExecute(result);
			// The dialog is cancelled and set to null, so the next showProgressBar call builds a
			// new one.
			if (dialog.isShowing()) {
				dialog.cancel();
				dialog = null;
			}

			// The other-groups adapter is created even when loading failed or found nothing, so
			// later VipOtherAdapter calls have an adapter to use.
			VipOtherAdapter = new VipOtherAdapter(OnChannelActivity.this, otherChannelList);
			otherGridView.setAdapter(VipOtherAdapter);
			// A null result (error, syserror or total below 1) or an empty selected list skips the
			// refresh of the selected grid.
			if (result == null || result.size() == 0) {
				return;
			} else {
				userAdapter.update(userChannelList);
			}

		}

		@Override
		protected List<ChannelItem> doInBackground(String... params) {
			showProgressBar();
			String lastop = null;
			try {
				lastop = new String(epname.getBytes(), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String str = "http://erp.example:62211/erp/buy?action=listdisplaycode";
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("pelvarel", "20150107");
				jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
				jsonObject.put("usetag", "2");
				jsonObject.put("lastop", lastop);

				String[] signs = VipSingatureUtil.getData(jsonObject.toString());
				if (signs == null) {
					throw new NullPointerException("The data is empty!!");
				}

				URI uri = URI.create(str);
				List<NameValuePair> formparams = new ArrayList<NameValuePair>();
				formparams.add(new BasicNameValuePair("data", signs[0]));
				formparams.add(new BasicNameValuePair("sign", signs[1]));
				String string = HttpUtils.post(uri, formparams);
				JSONObject json = new JSONObject(string);
				Log.v("lk", json.toString() + "解析的数据");

				if (json.toString().contains("syserror")) {// 有sysError
					final String syserror = json.getString("syserror");
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							ShowDialog.showPromptDialog(OnChannelActivity.this, accid, accname, syserror);
						}
					});
				} else {
					// total is parsed from a string. When it is below 1, rows are not read and the
					// method returns null.
					int total = Integer.parseInt(json.getString("total"));
					if (total >= 1) {
						JSONArray jsonArray = json.getJSONArray("rows");

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject obj = jsonArray.getJSONObject(i);
							int dspId = Integer.parseInt(obj.getString("DSPID"));
							String dspName = obj.getString("DSPNAME");
							int orderId = Integer.parseInt(obj.getString("ORDERID"));
							// A row with USETAG 1 goes to the selected list and any other value
							// goes to the other list. For example, rows tagged 1, 0 and 2 put one
							// item in userChannelList and two in otherChannelList.
							int selected = obj.getInt("USETAG"); // 1：已选，其他：未选
							ChannelItem channelItem = new ChannelItem(dspId, dspName, orderId, selected);
							if (selected == 1) {// 已选的分组
								userChannelList.add(channelItem);
							} else {
								otherChannelList.add(channelItem);
							}
						}
						// Returns the shared field itself, not a copy; onPostExecute uses it only
						// to check the size before refreshing from the field.
						return userChannelList;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常", Toast.LENGTH_LONG).show();
					}
				});
			}
			return null;
		}

	}

}
