/*
 * Picks a Bluetooth receipt printer and prints one business document or report on it. onCreate
 * reads the document kind (tag) and its header object from the launching intent. It then lists
 * paired and nearby devices whose names pass the printer filters, and a tap on a paired device
 * connects it through BluetoothService, which reports state back as messages to mHandler. Pressing
 * print starts a chain of AsyncTasks: getParameterTask loads print parameters, printTask pages the
 * detail rows into printList, and getWareSalePayTask adds payment data for four kinds. The rows
 * then go to one of four printer utilities, chosen per call by isSUNMI, isWoosim and isZQ in that
 * order, and stay in printList so later presses reprint without fetching again.
 */
package com.pelvarel.skydstore.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.adapter.DeviceAdapter;
import com.pelvarel.skydstore.adapter.DeviceAdapter2;
import com.pelvarel.skydstore.bean.BlueToothBean;
import com.pelvarel.skydstore.domain.Allotinh;
import com.pelvarel.skydstore.domain.Allotorderh;
import com.pelvarel.skydstore.domain.Allotouth;
import com.pelvarel.skydstore.domain.Custorderh;
import com.pelvarel.skydstore.domain.FirstIncome;
import com.pelvarel.skydstore.domain.FirstPay;
import com.pelvarel.skydstore.domain.Firsthouseh;
import com.pelvarel.skydstore.domain.Incomecost;
import com.pelvarel.skydstore.domain.Incomecurr;
import com.pelvarel.skydstore.domain.Incomedisc;
import com.pelvarel.skydstore.domain.Jxchz;
import com.pelvarel.skydstore.domain.PayWay;
import com.pelvarel.skydstore.domain.Paycost;
import com.pelvarel.skydstore.domain.Paycurr;
import com.pelvarel.skydstore.domain.Paydisc;
import com.pelvarel.skydstore.domain.Provorderh;
import com.pelvarel.skydstore.domain.Tempcheckh;
import com.pelvarel.skydstore.domain.Warecheckh;
import com.pelvarel.skydstore.domain.Wareinh;
import com.pelvarel.skydstore.domain.Wareouth;
import com.pelvarel.skydstore.domain.Wareoutm;
import com.pelvarel.skydstore.utils.ArithUtils;
import com.pelvarel.skydstore.utils.Constants;
import com.pelvarel.skydstore.utils.HttpUtils;
import com.pelvarel.skydstore.utils.LoadingDialog;
import com.pelvarel.skydstore.utils.PrinterUtil;
import com.pelvarel.skydstore.utils.ShowDialog;
import com.pelvarel.skydstore.utils.SunmiPrinterUtils;
import com.pelvarel.skydstore.utils.WoosimPrinterUtil;
import com.pelvarel.skydstore.utils.ZQPrinterUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The AsyncTask bodies below write map, total, page, printList, listPayWay and incomebalMap on a
 * worker thread, and each task's onPostExecute reads them back on the main thread after that body
 * has finished. Every other member is used from the main thread.
 */
public class ScanBluetoothActivity2 extends Activity {

	/**
	 * Paired printers, shown as BlueToothBean entries whose state field carries the connection
	 * state drawn by DeviceAdapter2.
	 */
	private ListView infoList;
	/**
	 * Unpaired devices found by discovery, added as raw BluetoothDevice objects by the receiver;
	 * tapping one starts pairing.
	 */
	private ListView otherList;
	private Button flushBtn;
	private Button printBtn;

	private ImageButton backBtn;
	private TextView titleTxt;

	/**
	 * Default adapter of the phone; onDestroy checks it for null because onCreate can finish
	 * before it is set.
	 */
	private BluetoothAdapter bluetoothAdapter;

	/**
	 * Registered in addAction during onCreate and unregistered in onDestroy, so it lives exactly
	 * as long as this screen.
	 */
	private BlueToothReceiver receiver;

	/**
	 * Paired-device adapter (beans with state) and nearby-device adapter (plain devices); both
	 * must exist before initBluetooth, which fills them.
	 */
	private DeviceAdapter2 deviceNameAdapter;
	private DeviceAdapter otherDeviceAdapter;

	/**
	 * Set only by conn when the bind from connection2 completes and cleared when it drops;
	 * startService in connection() does not fill it. Printing needs it non-null and reporting
	 * getState() equal to 3.
	 */
	private BluetoothService service;

	private final String MD5 = "MD5_PLACEHOLDER";

	/**
	 * Connection for bindService in connection2; the same instance is passed to unbindService in
	 * onDestroy.
	 */
	private ServiceConnection conn = new ServiceConnection() {

		public void onServiceDisconnected(ComponentName name) {
			service = null;
		}

		// Either reports that the service already holds a printable connection (state 3 with
		// CANPRINT) or asks it to connect the selected bean's device. blueboothdevice is non-null
		// here because connection2 is only called after a device has been tapped, or from
		// getPairedDevice when one is already selected.
		public void onServiceConnected(ComponentName name, IBinder ser) {
			service = ((BluetoothService.MyBinder) ser).getService();
			if (service != null) {

				if (service.getState() == 3 && service.CANPRINT) {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(getApplicationContext(), "已连接打印机",
									Toast.LENGTH_SHORT).show();
						}
					});

				} else {
					service.connect(blueboothdevice.getDevice());
				}

			}
		}

	};

	// 标识蓝牙是否正在连接
	private boolean blueToothIsConnecting;

	/**
	 * Document kind from the TAG extra, 0 when absent. It picks the header object in getBundle, is
	 * sent as progid, chooses the print method, and names the SharedPreferences file holding that
	 * kind's parameters, e.g. tag 1201 uses the file "1201".
	 */
	private int tag;
	/**
	 * Single loading dialog, created lazily by showProgressBar and shared by every task in the
	 * print chain.
	 */
	private Dialog dialog;

	// 所有单据表名
	private String tableName;
	// 所有单据单据号
	private String noteno;

	/* 批发订货单 */
	private Provorderh provorderh;

	/* 批发进货单/批发退货申请单 */
	private Wareinh wareinh;

	/**
	 * Read for 1103, 1201, 1301, 1302, 1303 and 1308. getParameterTask sends it only for the first
	 * five; getWareSalePayTask sends it whenever it is non-empty.
	 */
	private String houseId;

	/* 零售单 */
	private String salename;
	/**
	 * Shared by retail (1201), wholesale out (1302) and 1303; each reads it from a different
	 * intent extra.
	 */
	private Wareouth wareouth;

	/* 配货单/调拨申请单/调拨出货单/调拨进货单 */
	private Custorderh custorder;
	private Allotorderh allotorder;
	private Allotouth allouth;
	private Allotinh allotinh;

	private Firsthouseh firsthouseh;

	// 盘点接单
	private Tempcheckh tempcheckh;
	private Warecheckh warecheckh;

	/* 收支单 */
	private Paycurr paycurr;
	private Paycost paycost;
	private Paydisc paydisc;
	private Incomecurr incomecurr;
	private Incomecost incomecost;
	private Incomedisc incomedisc;
	private FirstPay firstpay;
	private FirstIncome firstincome;

	// 出货单汇总
	private List<Jxchz> wareoutCheckList = new ArrayList<Jxchz>();

	/**
	 * Replaced on every print press; tasks already running read these fields when they print, so
	 * they use the set from the latest press.
	 */
	private PrinterUtil printutil;
	private SunmiPrinterUtils sunmiPrinterUtils;
	private WoosimPrinterUtil woosimPrinterUtil;
	private ZQPrinterUtil mZQPrinterUtil;
	/**
	 * Totals from the payment request for 1102, 1302 and 1303, under TOTALCURR, TOTALAMT, BALCURR,
	 * BALCURR0, QKCURR, FREECURR and CHECKCURR. Passed to the printers for those kinds; retail
	 * printing does not take it.
	 */
	Map<String, String> incomebalMap = new HashMap<String, String>();
	/**
	 * Raw parameter string from getprintcs, at least three characters long after
	 * getParameterTask's defaulting. Its characters feed hzfs, quote and sortfs, and the whole
	 * string is handed to several printer calls and to the 1102 payment request.
	 */
	private String xxx;
	/**
	 * Row layout code. With 0 a row carries color and size, with 1 color only, with 2 neither, as
	 * printTask parses them. It comes from the first character of xxx, from the per-tag cache, or
	 * from the HZFS extra for tag 2010.
	 */
	private int hzfs = 0;
	/**
	 * Sent with each page request. It is set only when the third character of xxx resolves to 0
	 * and xxx has an 18th character; otherwise it keeps 0 or its previous value.
	 */
	private int sortfs;
	/**
	 * One-based page of the next detail request. printTask increments it after each non-empty page
	 * and resets it to 1 once every row is in.
	 */
	private int page = 1;
	/**
	 * Row count reported by the latest page response. Printing starts when printList reaches it,
	 * and the print button treats a full, non-zero match as a loaded cache.
	 */
	private int total;
	/**
	 * Cleared when the service sends MESSAGE_READ and only logged when printing.
	 */
	private boolean isIllegal;
	/**
	 * Payment lines appended by getWareSalePayTask. The cached print path clears it before
	 * fetching again so lines are not doubled.
	 */
	ArrayList<PayWay> listPayWay = new ArrayList<PayWay>();
	// 付款数据是否已加载
	private boolean payLoaded;
	/**
	 * Detail rows accumulated across all pages. Nothing here clears it, so once it holds total
	 * rows every later press prints from memory.
	 */
	ArrayList<Wareoutm> printList = new ArrayList<Wareoutm>();
	/**
	 * Footer and header text from getprintcs, set only for 1103, 1201, 1301, 1302 and 1303; other
	 * kinds leave them null.
	 */
	private String foot;
	private String header;
	/**
	 * Second character of xxx, with "0" turned into "1"; the print button defaults it to "1" when
	 * the tag has no cached value.
	 */
	private String quote;
	//预制经营月报表
	private String basicInfo;
	/**
	 * Report sections for tag 2030. Each of xsList, fyList and szList pairs with the subtotal
	 * string after it, and together with money and remark they go unchanged to printMoneyHouse.
	 */
	private List<Map<String, String>> xsList;
	private List<Map<String, String>> fyList;
	private List<Map<String, String>> szList;
	private String xshzxj;
	private String fyhzxj;
	private String szhzxj;
	private String money;
	private String remark;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String phonetype = Build.MODEL;
		Log.v("info", "设备名称=" + phonetype);
		// On these three models the same intent, extras included, is handed to LakalaPrintActivity
		// and this activity finishes without a layout, receiver or binding. isLklDevice records
		// this so onDestroy skips cleanup for things that were never set up.
		if (phonetype.equals("APOS A8") || phonetype.equals("V8") || phonetype.equals("V8.4")) {
			isLklDevice = true;
			Intent it = getIntent();
			it.setClass(this, LakalaPrintActivity.class);
			startActivity(it);
			finish();
		} else {
			// 去除标题栏
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.bluetoothdevice_list);

			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			// Without an adapter the screen closes and neither initView nor getBundle runs, so tag
			// and all document fields stay unset.
			if (bluetoothAdapter == null) {
				Toast.makeText(getApplicationContext(), "此设备不支持蓝牙",
						Toast.LENGTH_LONG).show();
				finish();
			} else {

				initView();
				getBundle();
			}

		}

	}

	/**
	 * Binds views and listeners, creates both adapters, turns Bluetooth on if it is off, then
	 * starts listing devices. The adapters must be created before initBluetooth, because
	 * getPairedDevice and the receiver add to them.
	 */
	private void initView() {
		titleTxt = (TextView) findViewById(R.id.tv_common_title_other);
		titleTxt.setText("打印票据");
		backBtn = (ImageButton) findViewById(R.id.img_common_back_other);
		backBtn.setOnClickListener(new MyClick());

		flushBtn = (Button) findViewById(R.id.btn_flush);
		printBtn = (Button) findViewById(R.id.btn_print);

		infoList = (ListView) findViewById(R.id.lv_paired_device);
		otherList = (ListView) findViewById(R.id.lv_other_device);

		infoList.setOnItemClickListener(new MyItemClick(1));
		otherList.setOnItemClickListener(new MyItemClick(2));

		flushBtn.setOnClickListener(new MyClick());
		printBtn.setOnClickListener(new MyClick());

		deviceNameAdapter = new DeviceAdapter2(this);
		otherDeviceAdapter = new DeviceAdapter(this);

		infoList.setAdapter(deviceNameAdapter);
		otherList.setAdapter(otherDeviceAdapter);

		// 打开蓝牙
		if (!bluetoothAdapter.isEnabled()) {
			// enable() returns before the radio is actually on. When the STATE_ON broadcast
			// arrives, the receiver rebuilds both lists.
			bluetoothAdapter.enable();
		}

		initBluetooth();

	}

	/**
	 * Registers the receiver before scanning so that ACTION_FOUND results are caught. Discovery is
	 * skipped when isSUNMI, isWoosim or isZQ is true. At startup no device is selected yet, so
	 * only the brand check can skip it then.
	 */
	private void initBluetooth() {
		addAction();
		getPairedDevice();
		if (!isSUNMI() && !isWoosim() && !isZQ()) {

			scanBluetooth();
		}

	}

	// 获取之前配对的设备
	private void getPairedDevice() {
		// 获取所有已配对的设备
		Set<BluetoothDevice> pairedDevice = bluetoothAdapter.getBondedDevices();

		// Only paired devices whose name contains "AB-", "蓝窗", "LC" or "WOOSIM" are listed.
		if (pairedDevice.size() > 0) {
			// Address written by mHandler on MESSAGE_READ. An empty or malformed value fails
			// checkBluetoothAddress, and then no automatic bind happens.
			SharedPreferences sp = getSharedPreferences("MYPRINT", Context.MODE_PRIVATE);
			String bluetoothAddress = sp.getString("BluetoothAddress", "");

			for (BluetoothDevice device : pairedDevice) {
				if (device.getName().contains("AB-") || device.getName().contains("蓝窗") || device.getName().contains("LC") || device.getName().contains("WOOSIM")) {

					BlueToothBean bean;
					// Reusing the selected bean keeps its connection state visible after the list
					// is cleared and rebuilt by Refresh or STATE_ON. Beans are matched by device
					// name here, not address.
					if (blueboothdevice != null) {
						if (blueboothdevice.getDevice().getName().equals(device.getName())) {
							// 沿用当前选中的设备
							bean = blueboothdevice;
						} else {
							bean = new BlueToothBean(device, 0);
						}
					} else {
						bean = new BlueToothBean(device, 0);
					}
					deviceNameAdapter.addDevice(bean);
				}
			}
			// Binds only when a saved address exists and a device is already selected, which
			// happens on a rebuild after a tap. On first launch blueboothdevice is null, so
			// nothing binds from here.
			if (BluetoothAdapter.checkBluetoothAddress(bluetoothAddress) && blueboothdevice != null) {
				connection2();
			}
		}

	}

	@Override
	protected void onStart() {
		// 启动服务
		super.onStart();
		// Runs on every onStart while unbound. startService only hands the service mHandler's
		// Messenger so it can post state and toast messages; service stays null until
		// connection2's bind completes.
		if (service == null) {
			connection();
		}
	}

	// 搜索附近的蓝牙设备
	private void scanBluetooth() {
		// Cancelling first restarts a scan already in progress instead of stacking a second one.
		// Each device found arrives later as an ACTION_FOUND broadcast.
		if (bluetoothAdapter.isDiscovering()) {
			bluetoothAdapter.cancelDiscovery();
		}
		bluetoothAdapter.startDiscovery();
	}

	private void addAction() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND); // 发现设备
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED); // 搜索结束
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED); // 配对状态改变
		filter.addAction("CONNECTFAILED");
		filter.addAction("CANPRINT");
		filter.addAction("FALSEPRINT");
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

		receiver = new BlueToothReceiver();
		registerReceiver(receiver, filter);
	}

	/**
	 * Runs on the main thread and keeps the two lists in step with discovery, pairing and adapter
	 * power.
	 */
	class BlueToothReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (action.equals(BluetoothDevice.ACTION_FOUND)) { // 发现设备
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// This branch guards against a null name because discovered devices may report
				// none. Devices that are already bonded are left to the paired list.
				if (device.getBondState() != BluetoothDevice.BOND_BONDED && device.getName() != null
						&& (device.getName().contains("AB-") || device.getName().contains("蓝窗") || device.getName().contains("LC") || device.getName().contains("WOOSIM"))) {
					otherDeviceAdapter.addDevice(device);
				}
			} else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) { // 配对状态改变
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// Once pairing completes, the device moves from the nearby list to the paired
				// list, and the selected bean takes the newly paired device object when it is the
				// same device.
				if (device.getBondState() == BluetoothDevice.BOND_BONDED) { // 已配对

					if (blueboothdevice != null && blueboothdevice.getDevice().getAddress().equals(device.getAddress())) {
						blueboothdevice.setDevice(device);
					}
					deviceNameAdapter.addDevice(new BlueToothBean(device, 0));
					otherDeviceAdapter.deleteDevice(device);

					Toast.makeText(getApplicationContext(), "配对完成", Toast.LENGTH_SHORT)
							.show();
				}
			} else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
				// Bluetooth finished turning on, so the lists are loaded again.
				if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
					// Both lists are cleared first so entries from before the radio went off are
					// not shown twice.
					deviceNameAdapter.clear();
					otherDeviceAdapter.clear();
					getPairedDevice();
					if (!isSUNMI() && !isWoosim() && !isZQ()) {
						scanBluetooth();
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (service != null) {
			if (service.getState() == 0) {
				service.start();
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops discovery whenever the screen leaves the foreground. onResume does not restart it;
		// only Refresh or a STATE_ON broadcast does.
		bluetoothAdapter.cancelDiscovery();

	}

	/**
	 * True only on the redirected models; onDestroy then skips unregistering and unbinding.
	 */
	private boolean isLklDevice;

	// 是否已绑定服务
	private boolean isBound;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isLklDevice == false) {
			if (bluetoothAdapter != null)
				bluetoothAdapter.cancelDiscovery();
			if (receiver != null)
				unregisterReceiver(receiver);
			if (isBound) {
				// isBound is set once connection2 has bound, whether or not the service has
				// connected yet.
				unbindService(conn);
			}
		}
		// Drops any service messages still queued, so they cannot reach the adapters and views
		// after the screen is gone.
		mHandler.removeCallbacksAndMessages(null);
	}

	private void connection() {
		Intent intent = new Intent(this, BluetoothService.class);
		intent.putExtra("Handler", new Messenger(mHandler));
		startService(intent);
	}

	/**
	 * BIND_AUTO_CREATE creates the service if needed. conn.onServiceConnected then fills service
	 * and connects the selected device, and isBound is set only when bindService accepts the
	 * request.
	 */
	private void connection2() {
		Intent intent = new Intent(this, BluetoothService.class);
		intent.putExtra("Handler", new Messenger(mHandler));
		if (bindService(intent, conn, BIND_AUTO_CREATE)) {
			isBound = true;
		}
	}

	/**
	 * For document kinds, reads the header object plus the detail table name and note number that
	 * printTask sends. Ledger kinds 2000 to 2007 keep only their single object, 2010 carries a
	 * ready list and layout code, and 2030 the report sections. Document kinds need their header
	 * extra present, since getNoteno() is called on it directly. An unknown tag leaves every field
	 * unset, and print then does nothing.
	 */
	private void getBundle() {
		Intent intent = getIntent();
		tag = intent.getIntExtra("TAG", 0);
		switch (tag) {
		// 批发订货单
		case 1101:
			provorderh = (Provorderh) intent.getSerializableExtra("PROVORDERH");
			tableName = "provorderm";
			noteno = provorderh.getNoteno();
			break;

		// 批发进货单
		case 1102:
			wareinh = (Wareinh) intent.getSerializableExtra("WAREINH");
			tableName = "wareinm";
			noteno = wareinh.getNoteno();
			break;

		// 批发退货申请单
		case 1103:
			// Same header type and detail table as 1102, but read from the REFUNDINH extra, and
			// this kind also needs houseId.
			wareinh = (Wareinh) intent.getSerializableExtra("REFUNDINH");
			tableName = "wareinm";
			houseId = intent.getStringExtra("HOUSEID");
			noteno = wareinh.getNoteno();
			break;

		// 零售出货单
		case 1201:
			wareouth = (Wareouth) intent.getSerializableExtra("SHOPSALE");
			salename = intent.getStringExtra("SALENAME");
			houseId = intent.getStringExtra("HOUSEID");
			tableName = "wareoutm";
			noteno = wareouth.getNoteno();
			break;

		// 配货单
		case 1301:
			custorder = (Custorderh) intent.getSerializableExtra("CUSTORDER");
			houseId = intent.getStringExtra("HOUSEID");
			tableName = "custorderm";
			noteno = custorder.getNoteno();
			break;

		// 批发出货单
		case 1302:
			wareouth = (Wareouth) intent.getSerializableExtra("WAREOUTH");
			houseId = intent.getStringExtra("HOUSEID");
			tableName = "wareoutm";
			noteno = wareouth.getNoteno();
			break;

		// 电子批发出货
		case 1303:
			wareouth = (Wareouth) intent.getSerializableExtra("REFOUNDOUT");
			houseId = intent.getStringExtra("HOUSEID");
			tableName = "wareoutm";
			noteno = wareouth.getNoteno();
			break;

		// 申请退货
		case 1308:
			custorder = (Custorderh) intent.getSerializableExtra("CUSTORDER");
			houseId = intent.getStringExtra("HOUSEID");
			tableName = "refundoutm";
			noteno = custorder.getNoteno();
			break;

		// 调拨申请单
		case 1401:
			allotorder = (Allotorderh) intent.getSerializableExtra("ALLOTORDER");
			tableName = "allotorderm";
			noteno = allotorder.getNoteno();
			break;

		// 调拨出货单
		case 1402:
			allouth = (Allotouth) intent.getSerializableExtra("ALLOUTH");
			tableName = "allotoutm";
			noteno = allouth.getNoteno();
			break;

		// 调拨进货单
		case 1403:
			allotinh = (Allotinh) intent.getSerializableExtra("ALLOTINH");
			tableName = "allotinm";
			noteno = allotinh.getNoteno();
			break;

		/* 店内盘点 */
		// 临时盘点接单
		case 1501:
			tempcheckh = (Tempcheckh) intent.getSerializableExtra("TEMPCHECKH");
			tableName = "tempcheckm";
			noteno = tempcheckh.getNoteno();
			break;

		// 库存盘点接单
		case 1502:
			warecheckh = (Warecheckh) intent.getSerializableExtra("WARECHECKH");
			tableName = "warecheckm";
			noteno = warecheckh.getNoteno();
			break;

		// 接单模板
		case 1508:
			firsthouseh = (Firsthouseh) intent.getSerializableExtra("FIRSTHOUSEH");
			tableName = "firsthousem";
			noteno = firsthouseh.getNoteno();
			break;

		/* 收支单 */
		// 支出流水
		case 2000:
			paycurr = (Paycurr) intent.getSerializableExtra("PAYCURR");
			break;

		// 支出流水明细
		case 2001:
			paycost = (Paycost) intent.getSerializableExtra("PAYCOST");
			break;

		// 支出优惠流水
		case 2002:
			paydisc = (Paydisc) intent.getSerializableExtra("PAYDISC");
			break;

		// 收入流水
		case 2003:
			incomecurr = (Incomecurr) intent.getSerializableExtra("INCOMECURR");
			break;

		// 收入流水明细
		case 2004:
			incomecost = (Incomecost) intent.getSerializableExtra("INCOMECOST");
			break;

		// 收入优惠流水
		case 2005:
			incomedisc = (Incomedisc) intent.getSerializableExtra("INCOMEDISC");
			break;

		// 百货启初应付
		case 2006:
			firstpay = (FirstPay) intent.getSerializableExtra("FIRSTPAY");
			break;

		// 百货启初应收
		case 2007:
			firstincome = (FirstIncome) intent.getSerializableExtra("FIRSTINCOME");
			break;

		// 出货单汇总表
		case 2010:
			hzfs = intent.getIntExtra("HZFS", 0);
			// The LIST extra must hold a serializable list of Jxchz; the unchecked cast fails only
			// when an element is used.
			wareoutCheckList = (List<Jxchz>) intent.getSerializableExtra("LIST");
			break;
		case 2030:
			basicInfo = intent.getStringExtra("BasicInfo");
			xsList = (List<Map<String, String>>) intent.getSerializableExtra("xshz");
			xshzxj = intent.getStringExtra("xshzxj");
			fyList = (List<Map<String, String>>) intent.getSerializableExtra("fyhz");
			fyhzxj = intent.getStringExtra("fyhzxj");
			szList = (List<Map<String, String>>) intent.getSerializableExtra("szhz");
			szhzxj = intent.getStringExtra("szhzxj");
			money = intent.getStringExtra("money");
			remark = intent.getStringExtra("remark");
			break;
		default:
			break;
		}

	}

	/**
	 * One listener shared by print, refresh and back; it tells them apart by view id.
	 */
	private class MyClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_print:
				// Printing needs the bound service and state 3. Both failure branches show the
				// same toast, so the user cannot tell an unbound service from a dropped
				// connection.
				if (service != null) {

					if (service.getState() == 3) {
						Log.v("info", "isIllegal=" + isIllegal);

						printutil = new PrinterUtil();
						sunmiPrinterUtils = new SunmiPrinterUtils();
						woosimPrinterUtil = new WoosimPrinterUtil();
						mZQPrinterUtil = new ZQPrinterUtil();

						// A list that already holds every row (size equals a non-zero total) is
						// reprinted from memory, fetching only payment data that did not load
						// before. total and printList are only
						// filled by printTask, so the first press always takes the else branch.
						if (printList != null && printList.size() == total && printList.size() != 0 && total != 0) {
							// Only these four kinds print payment data. If their payment fetch has
							// not yet succeeded, getWareSalePayTask prints when it completes, so
							// this press stops here.
							if ((tag == 1102 || tag == 1201 || tag == 1302 || tag == 1303) && !payLoaded) {
								listPayWay.clear();
								new getWareSalePayTask().execute();
								return;
							}
							// Same per-kind dispatch as at the end of printTask and
							// getWareSalePayTask, reusing the hzfs and quote from the earlier
							// fetch. Every case tries the brand check first, then the exact device
							// names, then the generic utility.
							switch (tag) {
								// 批发订货单
								case 1101:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printProver(provorderh, printList, hzfs, quote, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printProver(provorderh, printList, hzfs, quote, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printProver(provorderh, printList, hzfs, quote, service);
										} else {
											printutil.printProver(provorderh, printList, hzfs, quote, service);
										}
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 批发进货单
								case 1102:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printWareinh(wareinh, printList, listPayWay,
													incomebalMap, hzfs, quote, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printWareinh(wareinh, printList, listPayWay,
													incomebalMap, hzfs, quote, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printWareinh(wareinh, printList, listPayWay, incomebalMap,
													hzfs, quote, service);
										} else {
											Log.v("info", "normal---print");
											printutil.printWareinh(wareinh, printList, listPayWay, incomebalMap,
													hzfs, quote, service);
										}
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 批发退货申请单
								case 1103:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printRefoundinh(wareinh, printList, hzfs, quote, foot, header, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printRefoundinh(wareinh, printList, hzfs, quote, foot, header, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printRefoundinh(wareinh, printList, hzfs, quote, foot, header, service);
										} else {
											printutil.printRefoundinh(wareinh, printList, hzfs, quote, foot, header, service);
										}
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 零售出货单
								case 1201:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printShopsale(wareouth, printList, listPayWay, salename,
													hzfs, quote, foot, header, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printShopsale(wareouth, printList, listPayWay, salename,
													hzfs, quote, foot, header, service, xxx, ScanBluetoothActivity2.this);
										} else if (isZQ()) {
											mZQPrinterUtil.printShopsale(wareouth, printList, listPayWay, salename,
													hzfs, quote, foot, header, service, xxx, ScanBluetoothActivity2.this);
										} else {
											printutil.printShopsale(wareouth, printList, listPayWay, salename,
													hzfs, quote, foot, header, service, xxx, ScanBluetoothActivity2.this);
										}
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 配货单
								case 1301:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printCustomerh(custorder, printList, hzfs, quote, foot, header, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printCustomerh(custorder, printList, hzfs, quote, foot, header, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printCustomerh(custorder, printList, hzfs, quote, foot, header, service);
										}else
											{
											printutil.printCustomerh(custorder, printList, hzfs, quote, foot, header, service);
										}
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 批发出货单
								case 1302:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printWareouth(wareouth, printList, listPayWay,
													incomebalMap, hzfs, quote, foot, header, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printWareouth(wareouth, printList, listPayWay,
													incomebalMap, hzfs, quote, foot, header, service, xxx, ScanBluetoothActivity2.this);
										} else if (isZQ()) {
											mZQPrinterUtil.printWareouth(wareouth, printList, listPayWay,
													incomebalMap, hzfs, quote, foot, header, service, xxx, ScanBluetoothActivity2.this);
										} else {
											printutil.printWareouth(wareouth, printList, listPayWay, incomebalMap,
													hzfs, quote, foot, header, service, xxx, ScanBluetoothActivity2.this);
										}
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 电子批发出货单
								case 1303:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printRefundouth(wareouth, printList, listPayWay,
													incomebalMap, hzfs, quote, foot, header, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printRefundouth(wareouth, printList, listPayWay,
													incomebalMap, hzfs, quote, foot, header, service, xxx, ScanBluetoothActivity2.this);
										} else if (isZQ()) {
											mZQPrinterUtil.printRefundouth(wareouth, printList, listPayWay,
													incomebalMap, hzfs, quote, foot, header, service, xxx, ScanBluetoothActivity2.this);
										} else {
											printutil.printRefundouth(wareouth, printList, listPayWay, incomebalMap,
													hzfs, quote, foot, header, service, xxx, ScanBluetoothActivity2.this);
										}
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 店内申请单
								case 1308:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printApplyOfReturn(custorder, printList, hzfs, quote, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printApplyOfReturn(custorder, printList, hzfs, quote, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printApplyOfReturn(custorder, printList, hzfs, quote, service);
										}else 
										{
											printutil.printApplyOfReturn(custorder, printList, hzfs, quote, service);
										}
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 调拨申请单
								case 1401:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printAllotorderh(allotorder, printList, hzfs, quote, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printAllotorderh(allotorder, printList, hzfs, quote, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printAllotorderh(allotorder, printList, hzfs, quote, service);
										} else {
											printutil.printAllotorderh(allotorder, printList, hzfs, quote, service);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
									break;

								// 调拨出货单
								case 1402:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printAllotouth(allouth, printList, hzfs, quote, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printAllotouth(allouth, printList, hzfs, quote, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printAllotouth(allouth, printList, hzfs, quote, service);
										} else {
											printutil.printAllotouth(allouth, printList, hzfs, quote, service);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
									break;

								// 调拨进货单
								case 1403:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printAllotinh(allotinh, printList, hzfs, quote, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printAllotinh(allotinh, printList, hzfs, quote, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printAllotinh(allotinh, printList, hzfs, quote, service);
										} else {
											printutil.printAllotinh(allotinh, printList, hzfs, quote, service);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
									break;

								// 临时盘点
								case 1501:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printTempcheckh(tempcheckh, printList, hzfs, quote, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printTempcheckh(tempcheckh, printList, hzfs, quote, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printTempcheckh(tempcheckh, printList, hzfs, quote, service);
										} else {
											printutil.printTempcheckh(tempcheckh, printList, hzfs, quote, service);
										}

									} catch (Exception e) {
										e.printStackTrace();
									}
									break;

								// 电子采购单
								case 1508:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printFirsthouseh(firsthouseh, printList, hzfs, quote, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printFirsthouseh(firsthouseh, printList, hzfs, quote, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printFirsthouseh(firsthouseh, printList, hzfs, quote, service);
										} else {
											printutil.printFirsthouseh(firsthouseh, printList, hzfs, quote, service);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
									break;

								/* 收支单 */
								// 支出流水
								case 2000:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printPaycurr(paycurr, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printPaycurr(paycurr, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printPaycurr(paycurr, service);
										} else {
											printutil.printPaycurr(paycurr, service);
										}

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 支出流水明细
								case 2001:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printPaycost(paycost, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printPaycost(paycost, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printPaycost(paycost, service);
										} else {
											printutil.printPaycost(paycost, service);
										}

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 支出优惠流水
								case 2002:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printPaydisc(paydisc, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printPaydisc(paydisc, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printPaydisc(paydisc, service);
										} else {
											printutil.printPaydisc(paydisc, service);
										}

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 收入流水
								case 2003:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printIncomecurr(incomecurr, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printIncomecurr(incomecurr, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printIncomecurr(incomecurr, service);
										} else {
											printutil.printIncomecurr(incomecurr, service);
										}

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 收入流水明细
								case 2004:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printIncomecost(incomecost, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printIncomecost(incomecost, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printIncomecost(incomecost, service);
										} else {
											printutil.printIncomecost(incomecost, service);
										}

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 收入优惠流水
								case 2005:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printIncomedisc(incomedisc, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printIncomedisc(incomedisc, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printIncomedisc(incomedisc, service);
										} else {
											printutil.printIncomedisc(incomedisc, service);
										}

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 百货启初应付
								case 2006:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printFirstpay(firstpay, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printFirstpay(firstpay, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printFirstpay(firstpay, service);
										} else {
											printutil.printFirstpay(firstpay, service);
										}

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 百货启初应收
								case 2007:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printFirstIncome(firstincome, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printFirstIncome(firstincome, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printFirstIncome(firstincome, service);
										} else {
											printutil.printFirstIncome(firstincome, service);
										}

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;
								case 2030:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printMoneyHouse(basicInfo, xsList, xshzxj, fyList, fyhzxj, szList, szhzxj, money, remark, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printMoneyHouse(basicInfo, xsList, xshzxj, fyList, fyhzxj, szList, szhzxj, money, remark, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printMoneyHouse(basicInfo, xsList, xshzxj, fyList, fyhzxj, szList, szhzxj, money, remark, service);
										} else {
											printutil.printMoneyHouse(basicInfo, xsList, xshzxj, fyList, fyhzxj, szList, szhzxj, money, remark, service);
										}

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;
								default:
									break;
							}

						} else {
							// 2010 needs no server data and always prints straight from the intent
							// list. isSUNMI is not consulted here, so that brand goes to the
							// generic utility.
							if (tag == 2010) {
								try {
									if (isWoosim()) {
										woosimPrinterUtil.printWareoutCheck(wareoutCheckList, hzfs, service);
									} else if (isZQ()) {
										mZQPrinterUtil.printWareoutCheck(wareoutCheckList, hzfs, service);
									} else {
										printutil.printWareoutCheck(wareoutCheckList, hzfs, service);
									}
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								return;
							}

							// Reads the cache written by getParameterTask's onPostExecute for this
							// tag. Defaults of 0 and "1" apply until a fetch has saved values.
							SharedPreferences sp = getSharedPreferences("" + tag, Context.MODE_PRIVATE);
							hzfs = sp.getInt("HZFS", 0);
							quote = sp.getString("QUOTE", "1");
							// Document kinds start the chain getParameterTask, then printTask,
							// then (for four kinds) getWareSalePayTask. 1502 only shows a toast.
							// Ledger and report kinds print at once from their intent objects
							// because they have no detail rows.
							switch (tag) {
								// 批发订货单
								case 1101:
									new getParameterTask().execute();
									break;

								// 批发进货单
								case 1102:
									new getParameterTask().execute();
									break;

								// 零售出货单
								case 1201:
									new getParameterTask().execute();
									break;

								// 配货单
								case 1301:
									new getParameterTask().execute();
									break;

								// 批发出货单
								case 1302:
									new getParameterTask().execute();
									break;

								// 电子批发出货
								case 1303:
									new getParameterTask().execute();
									break;

								// 批发退货申请单
								case 1103:
									new getParameterTask().execute();
									break;

								// 申请退货
								case 1308:
									new getParameterTask().execute();
									break;

								// 调拨申请单
								case 1401:
									new getParameterTask().execute();
									break;

								// 调拨出货单
								case 1402:
									new getParameterTask().execute();
									break;

								// 调拨进货单
								case 1403:
									new getParameterTask().execute();
									break;

								// 临时盘点
								case 1501:
									new getParameterTask().execute();
									break;

								// 库存盘点
								case 1502:
									Toast.makeText(getApplicationContext(),
											"库存盘点暂不支持打印",
											Toast.LENGTH_SHORT).show();
									break;

								// 电子采购单
								case 1508:
									new getParameterTask().execute();
									break;

								/* 收支单 */
								// 支出流水
								case 2000:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printPaycurr(paycurr, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printPaycurr(paycurr, service);
										}  else if (isZQ()) {
											mZQPrinterUtil.printPaycurr(paycurr, service);
										}else {
											printutil.printPaycurr(paycurr, service);
										}

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 支出流水明细
								case 2001:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printPaycost(paycost, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printPaycost(paycost, service);

										} else if (isZQ()) {
											mZQPrinterUtil.printPaycost(paycost, service);
										}else {
											printutil.printPaycost(paycost, service);
										}

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 支出优惠流水
								case 2002:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printPaydisc(paydisc, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printPaydisc(paydisc, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printPaydisc(paydisc, service);
										}  else {
											printutil.printPaydisc(paydisc, service);
										}

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 收入流水
								case 2003:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printIncomecurr(incomecurr, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printIncomecurr(incomecurr, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printIncomecurr(incomecurr, service);
										} else {
											printutil.printIncomecurr(incomecurr, service);
										}

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 收入流水明细
								case 2004:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printIncomecost(incomecost, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printIncomecost(incomecost, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printIncomecost(incomecost, service);
										} else {
											printutil.printIncomecost(incomecost, service);
										}

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 收入优惠流水
								case 2005:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printIncomedisc(incomedisc, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printIncomedisc(incomedisc, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printIncomedisc(incomedisc, service);
										} else {
											printutil.printIncomedisc(incomedisc, service);
										}

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 百货启初应付
								case 2006:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printFirstpay(firstpay, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printFirstpay(firstpay, service);
										}else if (isZQ()) {
											mZQPrinterUtil.printFirstpay(firstpay, service);
										} else {
											printutil.printFirstpay(firstpay, service);
										}

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								// 百货启初应收
								case 2007:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printFirstIncome(firstincome, service);
										} else if (isWoosim()) {
											woosimPrinterUtil.printFirstIncome(firstincome, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printFirstIncome(firstincome, service);
										} else {
											printutil.printFirstIncome(firstincome, service);
										}

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;
								case 2030:
									try {
										if (isSUNMI()) {
											sunmiPrinterUtils.printMoneyHouse(basicInfo, xsList, xshzxj, fyList, fyhzxj, szList, szhzxj, money, remark, service);
										}else if (isWoosim()) {
											woosimPrinterUtil.printMoneyHouse(basicInfo, xsList, xshzxj, fyList, fyhzxj, szList, szhzxj, money, remark, service);
										} else if (isZQ()) {
											mZQPrinterUtil.printMoneyHouse(basicInfo, xsList, xshzxj, fyList, fyhzxj, szList, szhzxj, money, remark, service);
										}else {
											printutil.printMoneyHouse(basicInfo, xsList, xshzxj, fyList, fyhzxj, szList, szhzxj, money, remark, service);
										}

									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									break;

								default:
									break;
							}
						}

					} else {
						// 还未连接
						Toast.makeText(getApplicationContext(), "你没有连接到一个设备!",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					// 服务未绑定
					Toast.makeText(getApplicationContext(), "你没有连接到一个设备!",
							Toast.LENGTH_SHORT).show();
				}

				break;
			case R.id.btn_flush:
				// Unlike initBluetooth, Refresh always starts discovery, whatever printer type is
				// detected.
				if (deviceNameAdapter != null)
					deviceNameAdapter.clear();
				if (otherDeviceAdapter != null)
					otherDeviceAdapter.clear();

				getPairedDevice();
				scanBluetooth();
				break;
			case R.id.img_common_back_other:
				onBackPressed();
				break;
			default:
				break;
			}

		}

	}

	/**
	 * Its own tag field hides the activity's tag, so inside onItemClick tag is 1 for the paired
	 * list and 2 for the nearby list.
	 */
	private class MyItemClick implements AdapterView.OnItemClickListener {

		// 1-已配对，2-未配对，主要用于区别
		private int tag;

		public MyItemClick(int tag) {
			this.tag = tag;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Discovery is stopped before connecting or pairing.
			if (bluetoothAdapter.isDiscovering()) {
				bluetoothAdapter.cancelDiscovery();
			}

			switch (tag) {
			case 1:
				// mHandler sets blueToothIsConnecting on state 2 and clears it on 3, 1 and 0, so
				// taps are refused while a connection attempt runs. The tapped bean becomes the
				// selected device before any connect.
				if (!blueToothIsConnecting) {
					// 获取该选中项的内容，并且交给service
					blueboothdevice = (BlueToothBean) deviceNameAdapter.getList().get(position);

					// mHandler sets a bean's state to 3 when the service reports connected, so a
					// second tap on the same printer does nothing.
					if (blueboothdevice.getState() == 3) {
						Toast.makeText(getApplicationContext(), "该设备已连接",
								Toast.LENGTH_SHORT).show();
						return;
					}

					// Every other bean drops to 0 so that only the chosen one can show a
					// connection state.
					for (BlueToothBean bean : deviceNameAdapter.getList()) {
						if (!bean.equals(blueboothdevice)) {
							bean.setState(0);
						}
					}

					// With no bound service, connection2 binds first and onServiceConnected
					// performs the connect.
					if (service != null) {
						// 连接蓝牙设备
						service.connect(blueboothdevice.getDevice());

					} else {
						connection2();
					}

				} else {
					Toast.makeText(getApplicationContext(), "正在连接，请勿重复点击",
							Toast.LENGTH_SHORT).show();
				}
				break;

			case 2:
				// 点击进行配对
				Log.v("info", "tag = 2");
				// Pairing runs asynchronously. Its result arrives as ACTION_BOND_STATE_CHANGED in
				// the receiver, which moves the device to the paired list.
				BluetoothDevice otherDevice = (BluetoothDevice) otherList.getItemAtPosition(position);
				otherDevice.createBond();
				break;
			}

		}
	}

	// 当前选中的设备
	private BlueToothBean blueboothdevice;

	/**
	 * Values of msg.what that mHandler switches on; DEVICE_NAME and TOAST are the Bundle keys read
	 * with them.
	 */
	public static final int MESSAGE_STATE_CHANGE = 1;
	public static final int MESSAGE_READ = 2;
	public static final int MESSAGE_WRITE = 3;
	public static final int MESSAGE_DEVICE_NAME = 4;
	public static final int MESSAGE_TOAST = 5;
	// Key names received from the BluetoothService Handler
	public static final String DEVICE_NAME = "device_name";
	public static final String TOAST = "toast";

	/**
	 * Created on the main thread, so handleMessage runs there and may touch adapters and toasts.
	 * The service reaches it through the Messenger put into the service intents.
	 */
	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_STATE_CHANGE:
				Log.v("info", "MESSAGE_STATE_CHANGE");
				// arg1 is the service state: 3 connected, 2 connecting, 1 and 0 disconnected. The
				// service also reports states before any device is selected; those change no entry.
				if (blueboothdevice != null)
				switch (msg.arg1) {
				case 3:
					blueToothIsConnecting = false;
					blueboothdevice.setState(3);
					Log.e("infohandle", "已连接");					

					break;

				case 2:
					blueToothIsConnecting = true;
					blueboothdevice.setState(2);
					Log.e("infohandle", "正在连接");
					Toast.makeText(getApplicationContext(), "正在连接",
							Toast.LENGTH_SHORT).show();
					break;

				case 1:
				case 0:
					blueToothIsConnecting = false;
					blueboothdevice.setState(0);
					Log.e("infohandle", "已断开");
					break;

				default:
					break;
				}
				// Runs even when no device is selected, so the paired list always redraws after a
				// state report.
				deviceNameAdapter.notifyDataSetChanged();
				break;

			case MESSAGE_WRITE:
				Log.v("info", "MESSAGE_WRITE");
				break;

			case MESSAGE_READ:
				Log.v("info", "MESSAGE_READ");

				// Saving name and address here is what later lets getPairedDevice bind
				// automatically. All three branches write the same two keys, and each needs a
				// selected device to read them from.
				isIllegal = false;

				if (isSUNMI()) {
					SharedPreferences sp = getSharedPreferences("MYPRINT", Context.MODE_PRIVATE);
					SharedPreferences.Editor et = sp.edit();
					et.putString("BluetoothName", blueboothdevice.getDevice().getName());
					et.putString("BluetoothAddress", blueboothdevice.getDevice().getAddress());
					et.commit();

				} else if (isWoosim() || isZQ()) {
					SharedPreferences sp = getSharedPreferences("MYPRINT", Context.MODE_PRIVATE);
					SharedPreferences.Editor et = sp.edit();
					et.putString("BluetoothName", blueboothdevice.getDevice().getName());
					et.putString("BluetoothAddress", blueboothdevice.getDevice().getAddress());
					et.commit();

				} else {
					String obj = (String) msg.obj;

					SharedPreferences sp = getSharedPreferences("MYPRINT", Context.MODE_PRIVATE);
					SharedPreferences.Editor et = sp.edit();
					et.putString("BluetoothName", blueboothdevice.getDevice().getName());
					et.putString("BluetoothAddress", blueboothdevice.getDevice().getAddress());
					et.commit();
				}
				break;

			case MESSAGE_DEVICE_NAME:
				// Save the connected device's name
				Log.v("info", "MESSAGE_DEVICE_NAME");
				// The name comes from the message's Bundle under DEVICE_NAME; a missing key gives
				// null, and the toast then shows "null".
				String dname = msg.getData().getString(DEVICE_NAME);

				Toast.makeText(getApplicationContext(), "已连接" + dname, Toast.LENGTH_SHORT).show();
				break;

			case MESSAGE_TOAST:
				Log.v("info", "MESSAGE_TOAST");
				// Shows whatever text the service put under TOAST.
				Toast.makeText(getApplicationContext(), msg.getData().getString(TOAST), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	/**
	 * Parses space-separated two-digit hex tokens, case-insensitively, into bytes: "0a FF" gives
	 * {0x0a, (byte) 0xff}. Each token needs at least two characters or indexing throws
	 * ArrayIndexOutOfBoundsException, and characters after the second are ignored. A non-hex first
	 * digit maps to -1, so "g0" gives (byte)(-1 << 4 | 0) = (byte) 0xf0.
	 */
	public static byte[] hexStringToBytes(String hexString) {
		hexString = hexString.toLowerCase();
		final String[] hexStrings = hexString.split(" ");
		final byte[] bytes = new byte[hexStrings.length];
		for (int i = 0; i < hexStrings.length; i++) {
			final char[] hexChars = hexStrings[i].toCharArray();
			bytes[i] = (byte) (charToByte(hexChars[0]) << 4 | charToByte(hexChars[1]));
		}
		return bytes;
	}

	private static byte charToByte(char c) {
		// The position in the lowercase digit string is the nibble value, e.g. 'c' gives 12;
		// uppercase input is lowercased by the caller first.
		return (byte) "0123456789abcdef".indexOf(c);
	}

	/**
	 * Reads the system brand property, independent of the selected device, so it takes precedence
	 * over the device-name checks in every dispatch.
	 */
	private boolean isSUNMI() {
		if (SystemProperties.get("ro.product.brand").equalsIgnoreCase("SUNMI")) {
			return true;
		}
		return false;
	}

	/**
	 * An exact name match, unlike the substring filter used for listing: a device named "WOOSIM-2"
	 * is listed but printed by the generic utility.
	 */
	private boolean isWoosim() {
		if (blueboothdevice != null) {
			if (blueboothdevice.getDevice().getName().equals("WOOSIM")) {
				Log.v("info", blueboothdevice.getDevice().getName() + "---" + blueboothdevice.getDevice().getAddress());
				return true;
			}
		}
		return false;
	}

	/**
	 * Also exact: only a device named "AB-341M" qualifies, and other "AB-" names fall through to
	 * PrinterUtil.
	 */
	private boolean isZQ() {
		if (blueboothdevice != null) {
			if (blueboothdevice.getDevice().getName().equals("AB-341M")) {
				Log.v("info", blueboothdevice.getDevice().getName() + "---" + blueboothdevice.getDevice().getAddress());
				return true;
			}
		}
		return false;
	}

	/**
	 * Written by getParameterTask on the worker thread and read in its onPostExecute. It holds XXX
	 * and, for five kinds, HEADER and FOOTER.
	 */
	Map<String, String> map;

	/**
	 * Fetches the print parameters for tag from getprintcs. On success it caches them per tag and
	 * starts printTask. On a syserror, a result of 0 or less, or any exception, it reports on the
	 * UI thread and returns null, and onPostExecute then only closes the dialog.
	 */
	private class getParameterTask extends AsyncTask<String, List<String>, Map<String, String>> {

		@Override
		protected Map<String, String> doInBackground(String... params) {
			// Posted to the UI thread, because doInBackground runs on a worker thread.
			showProgressBar();

			try {

				JSONObject jsonObject = new JSONObject();
				jsonObject.put("pelvarel", "20150107");
				jsonObject.put("progid", tag);
				// These five kinds send houseid; 1308 reads a houseId from its intent but does not
				// send it here.
				if (tag == 1201 || tag == 1302 || tag == 1303
						|| tag == 1103 || tag == 1301) {
					jsonObject.put("houseid", houseId);
				}

				String response = HttpUtils.doPost("getprintcs", jsonObject, 0);

				final JSONObject json = new JSONObject(response);

				// The syserror text is shown in a prompt dialog, and the method falls through to
				// return null.
				if (json.has("syserror")) {

					runOnUiThread(new Runnable() {

						final String syserror = json.getString("syserror");

						public void run() {
							ShowDialog.showPromptDialog(ScanBluetoothActivity2.this, "", "", syserror);
						}
					});

				} else {

					// This local total is separate from the field that printTask fills.
					int total = json.getInt("result");
					if (total > 0) {
						String xxx = json.getString("XXX");
						// 防止空指针异常
						if (TextUtils.isEmpty(xxx)) {
							xxx = "00000000000000000";
						}

						// After these two checks xxx has at least three characters, which the
						// substring(2, 3) in onPostExecute relies on.
						if (xxx.length() <= 2) {
							// 至少要为3
							xxx = "00000000000000000";
						}

						map = new HashMap<String, String>();

						// Same five kinds as the houseid check. The response must then carry
						// PRTFOOTER and PRTHEADER, or getString throws and the network toast is
						// shown instead.
						if (("" + tag).equals("1201") || ("" + tag).equals("1302")
								|| ("" + tag).equals("1303") || ("" + tag).equals("1103")
								|| ("" + tag).equals("1301")) {

							String footer = json.getString("PRTFOOTER");
							String header = json.getString("PRTHEADER");

							map.put("HEADER", header);
							map.put("FOOTER", footer);

						}

						map.put("XXX", xxx);
						return map;

					} else {
						final String msg = json.getString("msg");
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(), msg,
										Toast.LENGTH_SHORT).show();
							}
						});
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常",
								Toast.LENGTH_SHORT).show();
					}
				});
			}

			return null;
		}

		@Override
		protected void onPostExecute(Map<String, String> result) {
			super.onPostExecute(result);
			if (result == null) {
				// 失败，关闭dialog
				LoadingDialog.setLoadingDialogDismiss(dialog);
			} else {
				xxx = map.get("XXX");
				// Worked example: XXX "1021..." gives hzfs 1, quote "0" turned into "1", and third
				// digit 2 folded to fangshiItem 0. sortfs then reads index 17 only when the string
				// has at least 18 characters. The first and third characters must be digits for
				// these parseInt calls.
				hzfs = Integer.parseInt(map.get("XXX").substring(0, 1));
				quote = map.get("XXX").substring(1, 2);
				int fangshiItem;

				if ("0".equals(quote)) {
					quote = "1";
				}

				if (map.get("XXX").length() < 3) {
					fangshiItem = 0;
				} else {
					fangshiItem = Integer.parseInt(map.get("XXX").substring(2, 3));
					if (fangshiItem == 2) {
						fangshiItem = 0;
					}

					if (fangshiItem == 0 && xxx.length() > 17) {
						sortfs = Integer.parseInt(String.valueOf(xxx.charAt(17)));
					}

				}

				// Saved in the preference file named by tag, the same file the print button reads
				// HZFS and QUOTE from.
				SharedPreferences sp = getSharedPreferences("" + tag, Context.MODE_PRIVATE);
				SharedPreferences.Editor et = sp.edit();
				et.putInt("HZFS", hzfs);
				et.putInt("PrintClass", fangshiItem);
				et.putString("QUOTE", quote);

				if (("" + tag).equals("1201") || ("" + tag).equals("1302")
						|| ("" + tag).equals("1303") || ("" + tag).equals("1103")
						|| ("" + tag).equals("1301")) {
					foot = map.get("FOOTER");
					header = map.get("HEADER");

					// "&nbsp;" becomes a space and "<br/> " (with its trailing space) a newline; a
					// bare "<br/>" is left as it is.
					if (foot.contains("&nbsp;")) {
						foot = foot.replace("&nbsp;", " ");
					}

					if (foot.contains("<br/> ")) {
						foot = foot.replace("<br/> ", "\n");
					}

					et.putString("FOOTER", foot);
					et.putString("HEADER", header);
				}

				et.commit();
				// printTask starts from page as left by the previous load; a complete load resets
				// it to 1.
				new printTask().execute();

			}
		}
	}

	/**
	 * Requests one page of detail rows for noteno from tableName and appends them to printList in
	 * the shape given by hzfs. onPostExecute starts another printTask until printList holds total
	 * rows. For example, a total of 45 delivered 20 per page arrives as 20, 40, then 45 across
	 * three tasks; page is then reset and the document is printed or passed to getWareSalePayTask.
	 */
	class printTask extends AsyncTask<String, Void, ArrayList<Wareoutm>> {

		@Override
		protected ArrayList<Wareoutm> doInBackground(String... params) {
			showProgressBar();
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("pelvarel", "20150107");
				jsonObject.put("noteno", noteno);
				jsonObject.put("page", page);
				jsonObject.put("rows", Constants.ROWS);
				jsonObject.put("tablename", tableName);
				jsonObject.put("noteno", noteno);

				jsonObject.put("hzfs", hzfs);
				jsonObject.put("sortfs", sortfs);

				String response = HttpUtils.doPost("loadprintnoteno", jsonObject, 0);

				JSONObject json = new JSONObject(response);

				if (json.has("syserror")) {
					final String syserror = json.getString("syserror");
					runOnUiThread(new Runnable() {
						public void run() {
							ShowDialog.showPromptDialog(ScanBluetoothActivity2.this, "", "", syserror);
						}
					});

				} else {

					// The total is refreshed from each page. When it is 0 nothing is added and
					// null is returned, so the dialog closes without printing.
					total = json.getInt("total");

					JSONArray jsonArray = json.getJSONArray("rows");
					if (total > 0) {
						page++;

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject obj = (JSONObject) jsonArray.get(i);

							// The columns read for the current hzfs must be present in every row.
							// Otherwise getString throws, this page stops part-way and the network
							// toast is shown.
							switch (hzfs) {
								case 0:
									String warename = obj.getString("WARENAME");
									String wareno = obj.getString("WARENO");

									String colorname = obj.getString("COLORNAME");
									String sizename = obj.getString("SIZENAME");

									String amount = obj.getString("AMOUNT");
									// 调拨、盘点、申请退货等单据不带折扣
									String discount = null;
									String price0;

									// Transfer, stock count, return-request and 1508 rows read
									// PRICE and keep no discount; other kinds read PRICE0 and
									// DISCOUNT.
									if (tag == 1401 || tag == 1402 || tag == 1403
											|| tag == 1501 || tag == 1308
											|| tag == 1508) {
										price0 = obj.getString("PRICE");
										price0 = ArithUtils.format(0, price0);
									} else {
										discount = obj.getString("DISCOUNT");
										discount = ArithUtils.format(1, discount);
										price0 = obj.getString("PRICE0");
										price0 = ArithUtils.format(0, price0);
									}

									String curr = obj.getString("CURR");
									curr = ArithUtils.format(0, curr);

									Wareoutm warm = new Wareoutm();
									warm.setWarename(warename);
									warm.setWareno(wareno);

									warm.setColor(colorname);
									warm.setSize(sizename);

									warm.setPrice0(price0);
									warm.setAmount(amount);

									if (tag != 1401 && tag != 1402 && tag != 1403
											&& tag != 1501 && tag != 1308
											&& tag != 1508) {
										warm.setDiscount(discount);
									}

									warm.setCurr(curr);
									printList.add(warm);
									break;

								// Layout 1 keeps color but not size and reads PRICE for every
								// kind.
								case 1:
									String warename1 = obj.getString("WARENAME");
									String wareno1 = obj.getString("WARENO");

									String colorname1 = obj.getString("COLORNAME");
									String amount1 = obj.getString("AMOUNT");

									String price01 = obj.getString("PRICE");
									price01 = ArithUtils.format(0, price01);

									String curr1 = obj.getString("CURR");
									curr1 = ArithUtils.format(0, curr1);

									Wareoutm warm1 = new Wareoutm();
									warm1.setWarename(warename1);
									warm1.setWareno(wareno1);
									warm1.setColor(colorname1);
									warm1.setPrice0(price01);
									warm1.setAmount(amount1);
									warm1.setCurr(curr1);
									printList.add(warm1);
									break;

								// Layout 2 keeps neither color nor size.
								case 2:
									String warename2 = obj.getString("WARENAME");
									String wareno2 = obj.getString("WARENO");

									String amount2 = obj.getString("AMOUNT");
									String price02 = obj.getString("PRICE");
									price02 = ArithUtils.format(0, price02);

									String curr2 = obj.getString("CURR");
									curr2 = ArithUtils.format(0, curr2);

									Wareoutm warm2 = new Wareoutm();
									warm2.setWarename(warename2);
									warm2.setWareno(wareno2);

									warm2.setPrice0(price02);
									warm2.setAmount(amount2);
									warm2.setCurr(curr2);

									printList.add(warm2);
									break;

								default:
									break;
							}

						}
						// Returns the shared list, not just this page, so onPostExecute compares
						// its full size with total.
						return printList;
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常",
								Toast.LENGTH_SHORT).show();
					}
				});
			}

			return null;
		}

		@Override
		protected void onPostExecute(ArrayList<Wareoutm> result) {
			super.onPostExecute(result);
			if (result == null) {
				// 失败，关闭dialog
				LoadingDialog.setLoadingDialogDismiss(dialog);
			} else {
				// 判断是否读取完毕
				if (printList.size() == total) {
					LoadingDialog.setLoadingDialogDismiss(dialog);
					page = 1;
					// 1102, 1201, 1302 and 1303 need payment data first, so they start
					// getWareSalePayTask, which prints when it completes; the other document kinds
					// print here.
					switch (tag) {
						// 批发订货单
						case 1101:
							try {
								if (isSUNMI()) {
									sunmiPrinterUtils.printProver(provorderh, printList, hzfs, quote, service);
								} else if (isWoosim()) {
									woosimPrinterUtil.printProver(provorderh, printList, hzfs, quote, service);
								} else if (isZQ()) {
									mZQPrinterUtil.printProver(provorderh, printList, hzfs, quote, service);
								} else {
									printutil.printProver(provorderh, printList, hzfs, quote, service);
								}
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							break;

						// 批发进货单
						case 1102:
							new getWareSalePayTask().execute();
							break;

						// 批发退货申请单
						case 1103:
							try {
								if (isSUNMI()) {
									sunmiPrinterUtils.printRefoundinh(wareinh, printList, hzfs, quote, foot, header, service);
								} else if (isWoosim()) {
									woosimPrinterUtil.printRefoundinh(wareinh, printList, hzfs, quote, foot, header, service);
								} else if (isZQ()) {
									mZQPrinterUtil.printRefoundinh(wareinh, printList, hzfs, quote, foot, header, service);
								} else {
									printutil.printRefoundinh(wareinh, printList, hzfs, quote, foot, header, service);
								}
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							break;

						// 零售出货单
						case 1201:
							new getWareSalePayTask().execute();
							break;

						// 配货单
						case 1301:
							try {
								if (isSUNMI()) {
									sunmiPrinterUtils.printCustomerh(custorder, printList, hzfs, quote, foot, header, service);
								} else if (isWoosim()) {
									woosimPrinterUtil.printCustomerh(custorder, printList, hzfs, quote, foot, header, service);
								} else if (isZQ()) {
									mZQPrinterUtil.printCustomerh(custorder, printList, hzfs, quote, foot, header, service);
								} else {
									printutil.printCustomerh(custorder, printList, hzfs, quote, foot, header, service);
								}
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							break;

						// 批发出货单
						case 1302:
							new getWareSalePayTask().execute();
							break;

						// 电子批发出货
						case 1303:

							new getWareSalePayTask().execute();

							break;

						// 申请退货单
						case 1308:
							try {
								if (isSUNMI()) {
									sunmiPrinterUtils.printApplyOfReturn(custorder, printList, hzfs, quote, service);
								} else if (isWoosim()) {
									woosimPrinterUtil.printApplyOfReturn(custorder, printList, hzfs, quote, service);
								} else if (isZQ()) {
									mZQPrinterUtil.printApplyOfReturn(custorder, printList, hzfs, quote, service);
								} else {
									printutil.printApplyOfReturn(custorder, printList, hzfs, quote, service);
								}
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							break;

						// 调拨申请单
						case 1401:
							try {
								if (isSUNMI()) {
									sunmiPrinterUtils.printAllotorderh(allotorder, printList, hzfs, quote, service);
								} else if (isWoosim()) {
									woosimPrinterUtil.printAllotorderh(allotorder, printList, hzfs, quote, service);
								} else if (isZQ()) {
									mZQPrinterUtil.printAllotorderh(allotorder, printList, hzfs, quote, service);
								} else {
									printutil.printAllotorderh(allotorder, printList, hzfs, quote, service);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;

						// 调拨出货单
						case 1402:
							try {
								if (isSUNMI()) {
									sunmiPrinterUtils.printAllotouth(allouth, printList, hzfs, quote, service);
								} else if (isWoosim()) {
									woosimPrinterUtil.printAllotouth(allouth, printList, hzfs, quote, service);
								} else if (isZQ()) {
									mZQPrinterUtil.printAllotouth(allouth, printList, hzfs, quote, service);
								} else {
									printutil.printAllotouth(allouth, printList, hzfs, quote, service);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;

						// 调拨进货单
						case 1403:
							try {
								if (isSUNMI()) {
									sunmiPrinterUtils.printAllotinh(allotinh, printList, hzfs, quote, service);
								} else if (isWoosim()) {
									woosimPrinterUtil.printAllotinh(allotinh, printList, hzfs, quote, service);
								} else if (isZQ()) {
									mZQPrinterUtil.printAllotinh(allotinh, printList, hzfs, quote, service);
								} else {
									printutil.printAllotinh(allotinh, printList, hzfs, quote, service);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;

						// 临时盘点
						case 1501:
							try {
								if (isSUNMI()) {
									sunmiPrinterUtils.printTempcheckh(tempcheckh, printList, hzfs, quote, service);
								} else if (isWoosim()) {
									woosimPrinterUtil.printTempcheckh(tempcheckh, printList, hzfs, quote, service);
								} else if (isZQ()) {
									mZQPrinterUtil.printTempcheckh(tempcheckh, printList, hzfs, quote, service);
								} else {
									printutil.printTempcheckh(tempcheckh, printList, hzfs, quote, service);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;

						// 电子采购单
						case 1508:
							try {
								if (isSUNMI()) {
									sunmiPrinterUtils.printFirsthouseh(firsthouseh, printList, hzfs, quote, service);
								} else if (isWoosim()) {
									woosimPrinterUtil.printFirsthouseh(firsthouseh, printList, hzfs, quote, service);
								} else if (isZQ()) {
									mZQPrinterUtil.printFirsthouseh(firsthouseh, printList, hzfs, quote, service);
								} else {
									printutil.printFirsthouseh(firsthouseh, printList, hzfs, quote, service);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;

						default:
							break;
					}

					// 还没读取完毕
				} else {
					// Fetches the next page. Each task starts only from the previous one's
					// onPostExecute, so pages arrive in order.
					new printTask().execute();
				}

			}
		}

	}

	/**
	 * Loads payment lines, and for three kinds the totals, for 1102, 1201, 1302 and 1303, the only
	 * kinds that start it, then prints. It returns listPayWay even when the server reports none,
	 * so the document still prints with an empty payment section. It returns null only on a
	 * syserror or an exception.
	 */
	@SuppressLint("InlinedApi")
	public class getWareSalePayTask extends AsyncTask<String, List<String>, ArrayList<PayWay>> {

		@Override
		protected ArrayList<PayWay> doInBackground(String... params) {

			showProgressBar();

			try {

				JSONObject jsonObject = new JSONObject();
				jsonObject.put("pelvarel", "20150107");
				jsonObject.put("noteno", noteno);

				// Sent whenever the intent supplied one, including for 1102, whose intent carries
				// no houseId, so the key is then left out.
				if (!TextUtils.isEmpty(houseId))
					jsonObject.put("houseid", houseId);

				String action = null;

				// Each kind has its own endpoint; only 1102 also sends the raw xxx string.
				if (tag == 1102) {
					action = "getwareinpaye";
					jsonObject.put("xxx", xxx);
				}
				else if (tag == 1201) {
					action = "getwaresalepay";
				} else if (tag == 1302) {
					action = "getwareoutpaye";

				} else if (tag == 1303) {
					action = "getrefundoutpaye";
				}

				String response = HttpUtils.doPost(action, jsonObject, 0);

				JSONObject json = new JSONObject(response);

				if (json.has("syserror")) {

					final String syserror = json.getString("syserror");
					runOnUiThread(new Runnable() {
						public void run() {
							ShowDialog.showPromptDialog(ScanBluetoothActivity2.this, "", "", syserror);
						}
					});

					return null;

				} else {

					switch (tag) {

					/*** 进货单和 批发/电子批发出货单***/
						case 1102:
						case 1302:
						case 1303:
							// The store-side response uses result and a PAYLIST with PAYNO. put
							// replaces earlier totals, so a repeated fetch still leaves one set.
							int result2 = json.getInt("result");
						/*
						 * totalcurr 合计 balcurr 实收 balcurr0 结余 qkcurr 欠款
						 * freecurr 免单 checkcurr 应收
						 */
							if (result2 > 0) {

								incomebalMap.put("TOTALCURR", ArithUtils.format(0, json.getString("TOTALCURR")));
								incomebalMap.put("TOTALAMT", json.getString("TOTALAMT"));
								incomebalMap.put("BALCURR", ArithUtils.format(0, json.getString("BALCURR")));
								incomebalMap.put("BALCURR0", ArithUtils.format(0, json.getString("BALCURR0")));
								incomebalMap.put("QKCURR", ArithUtils.format(0, json.getString("QKCURR")));
								incomebalMap.put("FREECURR", ArithUtils.format(0, json.getString("FREECURR")));
								incomebalMap.put("CHECKCURR", ArithUtils.format(0, json.getString("CHECKCURR")));

								JSONArray jsonArray2 = json.getJSONArray("PAYLIST");
								for (int i = 0; i < jsonArray2.length(); i++) {
									JSONObject obj = jsonArray2.getJSONObject(i);
									String payno = obj.getString("PAYNO");
									String payname = obj.getString("PAYNAME");

									String curr = obj.getString("CURR");
									curr = ArithUtils.format(0, curr);

									PayWay payway = new PayWay();
									payway.setPayname(payname);
									payway.setCurr(curr);
									payway.setPayno(payno);

									listPayWay.add(payway);
								}

							}
							break;

						case 1201: {
							// The retail response uses total and rows instead, carries no PAYNO
							// and fills no totals.
							int result = json.getInt("total");
							if (result > 0) {
								JSONArray jsonArray = json.getJSONArray("rows");
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject obj = jsonArray.getJSONObject(i);
									String payname = obj.getString("PAYNAME");

									String curr = obj.getString("CURR");
									curr = ArithUtils.format(0, curr);

									PayWay payway = new PayWay();
									payway.setPayname(payname);
									payway.setCurr(curr);
									listPayWay.add(payway);
								}

							}

						}
							break;
						default:
							break;
					}

					return listPayWay;

				}

			} catch (Exception e) {
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(getApplicationContext(), "您的网络不佳，请检查连接是否正常",
								Toast.LENGTH_SHORT).show();
					}
				});
			}

			return null;
		}

		@Override
		protected void onPostExecute(ArrayList<PayWay> result) {
			super.onPostExecute(result);
			// Always closes the dialog; for these four kinds the print chain ends here.
			LoadingDialog.setLoadingDialogDismiss(dialog);
			if (result != null) {
				// Set even when no payment lines came back, so later presses print from the cache
				// without asking again.
				payLoaded = true;
				try {
					switch (tag) {
						// 零售出
						case 1201:
							if (isSUNMI()) {
								sunmiPrinterUtils.printShopsale(wareouth, printList, listPayWay, salename, hzfs, quote, foot, header, service);

							} else if (isWoosim()) {
								woosimPrinterUtil.printShopsale(wareouth, printList, listPayWay, salename, hzfs, quote, foot, header, service, xxx, ScanBluetoothActivity2.this);

							} else if (isZQ()) {
								mZQPrinterUtil.printShopsale(wareouth, printList, listPayWay, salename, hzfs, quote, foot, header, service, xxx, ScanBluetoothActivity2.this);

							} else {
								printutil.printShopsale(wareouth, printList, listPayWay, salename, hzfs, quote, foot, header, service, xxx, ScanBluetoothActivity2.this);
							}
							break;

						// 批发进货单
						case 1102:
							if (isSUNMI()) {
								sunmiPrinterUtils.printWareinh(wareinh, printList, listPayWay, incomebalMap, hzfs, quote, service);

							} else if (isWoosim()) {
								woosimPrinterUtil.printWareinh(wareinh, printList, listPayWay, incomebalMap, hzfs, quote, service);

							} else if (isZQ()) {
								mZQPrinterUtil.printWareinh(wareinh, printList, listPayWay, incomebalMap, hzfs, quote, service);

							} else {
								printutil.printWareinh(wareinh, printList, listPayWay, incomebalMap, hzfs, quote, service);
							}
							break;

						// 批发出货单/电子批发出货
						case 1302:
						case 1303:
							// 1302 and 1303 share this case and split on tag into printWareouth
							// and printRefundouth.
							if (tag == 1302) {
								if (isSUNMI()) {
									sunmiPrinterUtils.printWareouth(wareouth, printList, listPayWay, incomebalMap, hzfs, quote, foot, header, service);

								} else if (isWoosim()) {
									woosimPrinterUtil.printWareouth(wareouth, printList, listPayWay, incomebalMap, hzfs, quote, foot, header, service, xxx, ScanBluetoothActivity2.this);

								} else if (isZQ()) {
									mZQPrinterUtil.printWareouth(wareouth, printList, listPayWay, incomebalMap, hzfs, quote, foot, header, service, xxx, ScanBluetoothActivity2.this);

								} else {
									printutil.printWareouth(wareouth, printList, listPayWay, incomebalMap, hzfs, quote, foot, header, service, xxx, ScanBluetoothActivity2.this);
								}
							} else {
								if (isSUNMI()) {
									sunmiPrinterUtils.printRefundouth(wareouth, printList, listPayWay, incomebalMap, hzfs, quote, foot, header, service);

								} else if (isWoosim()) {
									woosimPrinterUtil.printRefundouth(wareouth, printList, listPayWay, incomebalMap, hzfs, quote, foot, header, service, xxx, ScanBluetoothActivity2.this);

								} else if (isZQ()) {
									mZQPrinterUtil.printRefundouth(wareouth, printList, listPayWay, incomebalMap, hzfs, quote, foot, header, service, xxx, ScanBluetoothActivity2.this);

								} else {
									printutil.printRefundouth(wareouth, printList, listPayWay, incomebalMap, hzfs, quote, foot, header, service, xxx, ScanBluetoothActivity2.this);
								}

							}

							break;

						default:
							break;
					}

				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}

		}
	}

	/**
	 * Called from worker threads, so it posts to the UI thread. The one dialog is created on first
	 * use and re-shown as each task in the chain starts. It is dismissed when a task fails or when
	 * the chain reaches its printing step.
	 */
	private void showProgressBar() {
		runOnUiThread(new Runnable() {
			public void run() {

				if (dialog == null) {
					dialog = LoadingDialog.getLoadingDialog(ScanBluetoothActivity2.this);
					dialog.show();

				} else if (!dialog.isShowing()) {
					dialog.show();
				}

			}
		});
	}

}
