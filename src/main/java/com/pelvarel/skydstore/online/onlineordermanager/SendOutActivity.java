/*
 * Ships an order: the user enters a tracking number, picks a carrier from a list dialog, may edit
 * the delivery address, and submits. onCreate binds the views, loads the panel animations,
 * subscribes to RxBus, requests the carrier list and reads the vip id, order number and address
 * from the Intent. Row events from the carrier list arrive through RxBus as delete, edit or
 * select. Edit and add both open one form dialog, which chooses between create and update. Each
 * server call builds a JSON object, passes its string through VipSingatureUtil.getData, sends the
 * first two resulting strings to the service, and hands the progress dialog to the response
 * observer.
 */
package com.pelvarel.skydstore.online.onlineordermanager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.RxBus;
import com.pelvarel.skydstore.online.RxEvent.AdapterClickEvent;
import com.pelvarel.skydstore.online.model.BaseCall;
import com.pelvarel.skydstore.online.model.ListBaseCall;
import com.pelvarel.skydstore.online.retrofit.BaseCallResponseObserver;
import com.pelvarel.skydstore.online.retrofit.ListBaseCallResponseObserver;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.utils.Constants;
import com.pelvarel.skydstore.online.util.OnlineUtil;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 发货
 */
public class SendOutActivity extends BaseActivity {

    @BindView(R.id.tv_common_title_other)
    TextView titleTxt;

    @BindView(R.id.edt_no)
    EditText noEdt;

    @BindView(R.id.edt_shoujianaddress)
    EditText addressEdt;

    @BindView(R.id.txt_kuaidi)
    TextView carryTxt;

    /**
     * One adapter is created once and reused by every list dialog. The list loaded in onCreate
     * therefore survives closing and reopening the dialog, and RxBus positions index into it.
     */
    private ListCarryAdapter adapter = new ListCarryAdapter();
    /**
     * Holds the most recently opened carrier list dialog so that a selection event can close it.
     */
    private AlertDialog alertDialog1;
    private XRecyclerView recyclerView;

    private List<ListCarry> list = new ArrayList<>();

    private int page = 1;
    /**
     * The carrier being edited. null makes the form dialog open blank in add mode;
     * getCarryLineById sets it before opening the form in edit mode.
     */
    private Carry carry;
    private int modiTag = 0; // 点击修改次数的tag

    private Animation expandAnimation;
    private Animation closeAnimation;
    private boolean mExpand;

    private String vipId; // 买手ID
    /**
     * Set only when a list row is selected (event state 2), and sent with the shipment.
     */
    private String carryId; // 物流ID
    private String noteNo; // 订单ID
    private String address; // 送件地址

    private LinearLayout layout;


    private CompositeSubscription _subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_out);

        ButterKnife.bind(this);

        // The address cannot be typed into until onModi enables touch focus.
        addressEdt.setFocusableInTouchMode(false);
        titleTxt.setText("发货");

        // Must run before any form dialog opens, because the panel toggle starts these animations.
        initAnimation();
        rxSubscription();
        getCarryLine();
        getExtra();

    }

    @OnClick(R.id.img_common_back_other)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.textView4)
    void onModi() {

        // Makes the address editable. sendVipOrder reads this field's current text, so an edit
        // here replaces the address from the Intent.
        addressEdt.setFocusableInTouchMode(true);
        modiTag ++;

    }

    @OnClick({R.id.img_btn_go, R.id.txt_kuaidi})
    void onSlectKuaidi() {

        onCreateAlertDialog();

    }

    @OnClick(R.id.btn_submit)
    void onSendOut() {

        // Checks the tracking number first, then the carrier name; sendVipOrder runs only when
        // both trimmed texts are non-empty. Input of only spaces, e.g. "  ", trims to "" and is
        // rejected. The carrier check reads the shown name, not carryId.
        if (noEdt.getText().toString().trim().equals("")) {

            ToastUtil.showToast("快递单号不能为空");

        } else if (carryTxt.getText().toString().trim().equals("")) {

            ToastUtil.showToast("快递公司名称不能为空");

        } else {

            sendVipOrder();

        }

    }

    /**
     * Reads the three string extras; the address extra fills the address field as the default
     * delivery address.
     */
    private void getExtra() {

        Intent intent = getIntent();
        vipId = intent.getStringExtra("vipid");
        noteNo = intent.getStringExtra("noteno");
        address = intent.getStringExtra("address");

        addressEdt.setText(address);

    }


    /**
     * RxBus回调
     */
    public void rxSubscription() {
        // Each bus object is cast to AdapterClickEvent, and its position indexes the shared
        // adapter. State 0 deletes that carrier on the server. State 1 loads it into the edit
        // form. State 2 selects it: it stores the id, shows the name and closes the list dialog.
        // Any other state is ignored.
        Subscription subscription = RxBus.newInstance().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {

                AdapterClickEvent et = (AdapterClickEvent) o;

                if (et.getState() == 0) {

                    deleteCarry(adapter.getItem(et.getPosition()).getCARRYID(), et.getPosition());

                } else if (et.getState() == 1) {

                    getCarryLineById(adapter.getItem(et.getPosition()).getCARRYID());

                } else if (et.getState() == 2) {

                    carryId = adapter.getItem(et.getPosition()).getCARRYID();
                    carryTxt.setText(adapter.getItem(et.getPosition()).getCARRYNAME());

                    alertDialog1.cancel();

                }

            }
        });

        // Collected so that onDestroy can cancel all subscriptions at once.
        addSubscription(subscription);

    }

    /**
     * 添加订阅
     */
    private void addSubscription(Subscription subscription) {

        // The composite is created lazily on the first add.
        if (_subscription == null) {

            _subscription = new CompositeSubscription();

        }

        _subscription.add(subscription);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unsubscribing stops bus events from reaching this activity after it is destroyed.
        if (_subscription != null) {

            _subscription.unsubscribe();

        }

    }

    /**
     * 选择物流对话框
     */
    private void onCreateAlertDialog() {

        // Each call builds a new list dialog and replaces alertDialog1, so selection closes only
        // the latest one.
        alertDialog1 = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).create();

        View v = LayoutInflater.from(this).inflate(R.layout.layout_express_list, null);
        alertDialog1.setView(v);
        alertDialog1.show();
        // The window attributes are read after show(). Height is 4/5 of the screen with integer
        // division, e.g. 1920 / 5 * 4 = 1536. Width / 9 * 9 rounds down to a multiple of 9, e.g.
        // 1081 becomes 1080.
        WindowManager.LayoutParams params = alertDialog1.getWindow().getAttributes();
        params.height = OnlineUtil.getScreenHeight(this) / 5 * 4;
        params.width = OnlineUtil.getScreenWidth(this) / 9 * 9;
        params.gravity = Gravity.CENTER;
        alertDialog1.getWindow().setAttributes(params);

        ImageButton addBtn = ButterKnife.findById(v, R.id.img_btn_add);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing carry makes the form open blank in add mode.
                carry = null;

                onCreateAddDialog();

            }
        });

        recyclerView = ButterKnife.findById(v, R.id.rv_info);

        // Attaches the shared adapter to this dialog's list.
        initRecyclerView();

    }

    /**
     * 新建对话框
     *
     */
    private void onCreateAddDialog() {

        // A single form serves both add and edit; the mode depends on whether carry is set when it
        // opens.
        final Dialog alertDialog = new Dialog(this, R.style.MyAlertDialogStyle);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_add_express, null);

        // The content view is set on the window after show(), and the size rules match the list
        // dialog's.
        alertDialog.show();
        Window alertDialogWindow = alertDialog.getWindow();
        alertDialogWindow.setContentView(view);
        WindowManager.LayoutParams params = alertDialogWindow.getAttributes();
        params.height = OnlineUtil.getScreenHeight(this) / 5 * 4;
        params.width = OnlineUtil.getScreenWidth(this) / 9 * 9;
        params.gravity = Gravity.CENTER;
        alertDialogWindow.setAttributes(params);


        ImageButton sjxBtn = ButterKnife.findById(view, R.id.img_btn_sjx);
        // layout is a field because the animation listeners use it. It always points at the panel
        // of the most recently opened form. mExpand is reset here to the new panel's visibility, so
        // the toggle starts in step with it.
        layout = ButterKnife.findById(view, R.id.ly);
        mExpand = layout.getVisibility() == View.VISIBLE;
        sjxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // mExpand flips at once, but visibility changes come from the animation listeners:
                // expand shows the panel when it starts, and close hides it when it ends.
                // clearAnimation stops a running animation first, so quick taps restart cleanly.
                if (mExpand) {

                    mExpand = false;
                    layout.clearAnimation();
                    layout.startAnimation(closeAnimation);

                } else {

                    mExpand = true;
                    layout.clearAnimation();
                    layout.startAnimation(expandAnimation);

                }

            }
        });

        Button cancelBtn = ButterKnife.findById(view, R.id.btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.cancel();

            }
        });

        final EditText carryNameEdt = ButterKnife.findById(view, R.id.edt_name);
        final EditText linkManEdt = ButterKnife.findById(view, R.id.edt_lian);
        final EditText telEdt = ButterKnife.findById(view, R.id.edt_phone);
        final EditText addressEdt = ButterKnife.findById(view, R.id.edt_address);
        final EditText postCodeEdt = ButterKnife.findById(view, R.id.edt_youbian);
        final EditText phoneEdt = ButterKnife.findById(view, R.id.edt_tel);
        final EditText bankEdt = ButterKnife.findById(view, R.id.edt_bank);
        final EditText bankNumEdt = ButterKnife.findById(view, R.id.edt_banknum);
        final Button submitBtn = ButterKnife.findById(view, R.id.btn_submit);


        // Edit mode fills every field from carry and relabels the button. The submit listener
        // later compares that label to choose update.
        if (carry != null) {

            carryNameEdt.setText(carry.getCARRYNAME());
            linkManEdt.setText(carry.getLINKMAN());
            telEdt.setText(carry.getTEL());
            addressEdt.setText(carry.getADDRESS());
            postCodeEdt.setText(carry.getPOSTCODE());
            phoneEdt.setText(carry.getMOBILE());
            bankEdt.setText(carry.getBANKNAME());
            bankNumEdt.setText(carry.getACCOUNTNO());
            submitBtn.setText("修改");

        }

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Company name, contact and phone are required, checked in that order with
                // TextUtils.isEmpty and without trimming, so a single space passes. The other five
                // fields may be empty.
                String carryName = carryNameEdt.getText().toString();
                if (TextUtils.isEmpty(carryName)) {

                    ToastUtil.showToast("公司名称不能为空");

                } else {

                    String linkman = linkManEdt.getText().toString();
                    if (TextUtils.isEmpty(linkman)) {

                        ToastUtil.showToast("联系人不能为空");

                    } else {

                        String tel = telEdt.getText().toString();
                        if (TextUtils.isEmpty(tel)) {

                            ToastUtil.showToast("电话不能为空");

                        } else {

                            // The mode comes from the button label set above, not from carry
                            // directly.
                            if (submitBtn.getText().toString().equals("修改")) {

                                updateCarryLineById( carry.getCARRYID(), carryNameEdt.getText().toString(),
                                        linkManEdt.getText().toString(), telEdt.getText().toString(), addressEdt.getText().toString(),
                                        postCodeEdt.getText().toString(), phoneEdt.getText().toString(), bankEdt.getText().toString(),
                                        bankNumEdt.getText().toString(), alertDialog);

                            } else {

                                addCarryLine(carryNameEdt.getText().toString(), linkManEdt.getText().toString(), telEdt.getText().toString(), addressEdt.getText().toString(),
                                        postCodeEdt.getText().toString(), phoneEdt.getText().toString(), bankEdt.getText().toString(),
                                        bankNumEdt.getText().toString(), alertDialog);

                            }

                        }

                    }

                }

            }
        });

    }


    /**
     * 获取物流
     */
    private void getCarryLine() {

        // The same request pattern is used by every server call in this class.
        showDialog();

        // getData must return at least two elements; the service call passes the first two. An
        // exception inside the try is logged and ends the call.
        String[] signs = null;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "YOUR_ACCESS_KEY_ID");
            jsonObject.put("sort", "carryid");
            // page is never changed in this class, so this always asks for the first page of
            // Constants.ROWS carriers, sorted ascending by carryid.
            jsonObject.put("page", page);
            jsonObject.put("rows", Constants.ROWS);
            jsonObject.put("order", "asc");
            jsonObject.put("fieldlist", "carryid, carryname");
            jsonObject.put("findbox", "");
            jsonObject.put("noused", 2);

            signs = VipSingatureUtil.getData(jsonObject.toString());

            // A null result becomes an exception, so the catch dismisses the progress dialog and
            // returns before any service call.
            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }

        } catch (Exception e ) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }

        service.carryLineList(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListBaseCallResponseObserver<ListBaseCall<ListCarry>>(SendOutActivity.this, dialog) {
                    @Override
                    public void onNext(ListBaseCall<ListCarry> listCarryListBaseCall) {
                        super.onNext(listCarryListBaseCall);

                        // Replaces both the field and the adapter contents with the response data.
                        list = listCarryListBaseCall.getData();
                        adapter.setList(list);

                    }
                });

    }


    /**
     * 初始化动画
     */
    private void initAnimation() {

        expandAnimation = AnimationUtils.loadAnimation(this, R.anim.expand);
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                layout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        closeAnimation = AnimationUtils.loadAnimation(this, R.anim.close);
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                layout.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 添加物流
     * @param carryName 公司名称
     * @param linkman 联系人
     * @param tel 电话
     * @param address 地址
     * @param postCode 邮编
     * @param mobile 手机
     * @param bankName 银行名称
     * @param accountNo 账户号码
     * @param alertDialog 对话框
     */
    private void addCarryLine(final String carryName, final String linkman, final String tel, final String address,
                              final String postCode, final String mobile, final String bankName, final String accountNo, final Dialog alertDialog) {

        // Sends every form field. On success it appends only id and name to the list, because the
        // list shows only those.
        showDialog();

        String[] signs = null;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "YOUR_ACCESS_KEY_ID");
            jsonObject.put("carryname", carryName);
            jsonObject.put("linkman", linkman);
            jsonObject.put("tel", tel);
            jsonObject.put("address", address);
            jsonObject.put("mobile", mobile);
            jsonObject.put("accountno", accountNo);
            jsonObject.put("bankname", bankName);
            jsonObject.put("postcode", postCode);

            signs = VipSingatureUtil.getData(jsonObject.toString());

            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }

        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }

        service.addCarryLine(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(SendOutActivity.this, dialog) {
                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);

                        // A result of 0 is a failure and shows the server message. Any other
                        // result is a success, and msg is used as the new carrier id. E.g. result
                        // 1 with msg "17" appends a row with id "17" and the typed name, then
                        // closes the form.
                        if (baseCall.getResult() == 0) {

                            ToastUtil.showToast(baseCall.getMsg());

                        } else {
                            ToastUtil.showToast("添加成功");

                            ListCarry carry = new ListCarry();
                            carry.setCARRYID(baseCall.getMsg());
                            carry.setCARRYNAME(carryName);

                            adapter.addItem(carry);

                            alertDialog.dismiss();

                        }

                    }
                });

    }

    /**
     * 删除物流
     * @param id ID
     */
    private void deleteCarry(String id, final int position) {

        // position is the adapter row from the bus event, kept so the row can be removed after the
        // server confirms.
        showDialog();

        String[] signs = null;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "YOUR_ACCESS_KEY_ID");
            jsonObject.put("carryid", id);
            signs = VipSingatureUtil.getData(jsonObject.toString());

            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }

        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }

        service.delCarryLineById(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(this, dialog) {
                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);
                        ToastUtil.showToast(baseCall.getMsg());

                        // The server message is always shown, but the row is removed only when the
                        // result is exactly 1.
                        if (baseCall.getResult() == 1) {

                            adapter.deleteItem(position);

                        }

                    }
                });

    }


    /**
     * 修改物流
     * @param id ID
     * @param carryName 公司名称
     * @param linkman 联系人
     * @param tel 电话
     * @param address 地址
     * @param postCode 邮编
     * @param mobile 手机
     * @param bankName 银行名称
     * @param accountNo 银行账号
     * @param alertDialog 对话框
     */
    private void updateCarryLineById(String id, String carryName, String linkman, String tel, String address,
                                     String postCode, String mobile, String bankName, String accountNo, final Dialog alertDialog) {

        // Like addCarryLine, but it also sends carryid, so the server changes that carrier.
        showDialog();

        String[] signs = null;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "YOUR_ACCESS_KEY_ID");
            jsonObject.put("carryname", carryName);
            jsonObject.put("linkman", linkman);
            jsonObject.put("tel", tel);
            jsonObject.put("carryid", id);
            jsonObject.put("address", address);
            jsonObject.put("mobile", mobile);
            jsonObject.put("accountno", accountNo);
            jsonObject.put("bankname", bankName);
            jsonObject.put("postcode", postCode);

            signs = VipSingatureUtil.getData(jsonObject.toString());

            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }

        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }

        service.updateCarryLineById(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(this, dialog) {
                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);

                        ToastUtil.showToast(baseCall.getMsg());

                        // On success it closes the form, empties the adapter and reloads the whole
                        // list through getCarryLine, instead of patching the one row.
                        if (baseCall.getResult() == 1) {

                            alertDialog.dismiss();

                            if (adapter != null) {
                                adapter.clear();
                            }

                            getCarryLine();

                        }

                    }
                });

    }


    /**
     * 获取一条物流
     * @param id ID
     */
    private void getCarryLineById(String id) {

        // fieldlist asks for every column the edit form shows.
        showDialog();

        String[] signs = null;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "YOUR_ACCESS_KEY_ID");
            jsonObject.put("carryid", id);
            jsonObject.put("fieldlist", "carryname,carryid,linkman,tel,address,postcode,mobile,bankname,accountno");
            signs = VipSingatureUtil.getData(jsonObject.toString());

            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }

        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }

        service.getCarryLineById(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListBaseCallResponseObserver<ListBaseCall<Carry>>(this, dialog) {
                    @Override
                    public void onNext(ListBaseCall<Carry> carryListBaseCall) {
                        super.onNext(carryListBaseCall);

                        // The first data element becomes carry, so the form opens in edit mode
                        // with its values.
                        carry = carryListBaseCall.getData().get(0);

                        onCreateAddDialog();

                    }
                });

    }


    /**
     * 发送VIP订单(VIP订单发货)
     */
    private void sendVipOrder() {

        // Sends the shipment with the values gathered on this screen.
        showDialog();

        String[] signs = null;

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pelvarel", "YOUR_ACCESS_KEY_ID");
            jsonObject.put("vipid", vipId);
            jsonObject.put("noteno", noteNo);
            // Sends the trimmed-checked but untrimmed tracking number, the carryId from the last
            // selection, the house id held by OnlineMainActivity and the current address text.
            jsonObject.put("ydnoteno", noEdt.getText().toString());
            jsonObject.put("carryid", carryId);
            jsonObject.put("houseid", OnlineMainActivity.onHouseId);
            jsonObject.put("address", addressEdt.getText().toString());
            signs = VipSingatureUtil.getData(jsonObject.toString());

            if (signs == null) {
                throw new NullPointerException("The data is empty!!");
            }

        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
            return;
        }

        service.sendVipOrder(signs[0], signs[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallResponseObserver<BaseCall>(this, dialog) {
                    @Override
                    public void onNext(BaseCall baseCall) {
                        super.onNext(baseCall);

                        try {

                            // Both branches show the server message, so the user sees its text
                            // whatever the result; the screen stays open either way.
                            if (baseCall.getResult() > 0) {

                                ToastUtil.showToast(baseCall.getMsg());

                            } else {
                                ToastUtil.showToast(baseCall.getMsg());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }


    /**
     * 初始化加载更多控件
     */
    private void initRecyclerView() {

        // A vertical list with pull-to-refresh and load-more both off. It shows only what
        // getCarryLine, addCarryLine and deleteCarry put in the adapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        //下拉刷新
        recyclerView.setPullRefreshEnabled(false);

        //加载更多数据
        recyclerView.setLoadingMoreEnabled(false);

    }
}
