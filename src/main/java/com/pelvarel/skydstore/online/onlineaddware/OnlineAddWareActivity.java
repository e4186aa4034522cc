/*
 * Screen for adding a new ware or editing an existing one, chosen by an integer tag passed in the
 * launching intent. The tag sets the title, which bottom button bar is shown and each button's
 * label. It also decides which upload status each button sends. When editing, the presenter loads
 * the ware, and showWareDisplay fills the fields, the color/size/channel grids, the picture list
 * and the matching-ware list. Saving is a chain of presenter callbacks: pictures are posted, then
 * attached to the ware when new ones came back, then the ware data is written and the screen
 * finishes. Several child screens are started with request code 1, and their replies are told
 * apart by result code.
 */
package com.pelvarel.skydstore.online.onlineaddware;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.adapter.OnlineAddWareMatchAdapter;
import com.pelvarel.skydstore.online.adapter.OnlineGridViewColorAdapter;
import com.pelvarel.skydstore.online.adapter.OnlineGridViewDspAdapter;
import com.pelvarel.skydstore.online.adapter.OnlineGridViewSizeAdapter;
import com.pelvarel.skydstore.online.model.ChannelItem;
import com.pelvarel.skydstore.online.model.OnlineWare;
import com.pelvarel.skydstore.online.model.OnlineWareCode;
import com.pelvarel.skydstore.online.ui.OnlineChoosePhotosActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.ui.OnlineWareHelpActivity;
import com.pelvarel.skydstore.online.ui.OnlineWareManageActivity;
import com.pelvarel.skydstore.online.ui.PhotoViewPagerActivity;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;
import com.pelvarel.skydstore.online.util.MyItemTouchHelperCallback;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.view.OtherGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 添加商品  (编辑商品也在这个界面)
 */
public class OnlineAddWareActivity extends BaseActivity implements OnlineAddWareMatchAdapter.AddOnClickListener2,
        OnlineAddWareMatchAdapter.ClickDeleteListener2, OnlineAddWareMatchAdapter.OnShowDeleteListener2, OnlineAddWareMatchAdapter.ClickWareImgListener2,
        WareImgAdapter.AddOnClickListener, WareImgAdapter.ClickDeleteListener, WareImgAdapter.OnShowDeleteListener, WareImgAdapter.ClickWareImgListener, OnlineAddWareActivityView {

    /**
     * Page tags read from the CLASS_TAG extra. Odd values mean editing, and the other values mean
     * adding. Any other value, including the default 0, shows neither bottom bar.
     */
    public static final int FASHION_CLASS_ADD_TAG = 2;
    public static final int FASHION_CLASS_EDIT_TAG = 1;
    public static final int MANAGER_CLASS_HOUSE_ADD_TAG = 18;
    public static final int MANAGER_CLASS_SALE_ADD_TAG = 16;
    public static final int MANAGER_CLASS_SALE_EDIT_TAG = 17;
    public static final int MANAGER_CLASS_HOUSE_EDIT_TAG = 19;
    /**
     * Result code handed back to the caller after a successful save or a state change.
     */
    public static final int EXTRA_UPDATE_WARE_CODE = 200;
    /**
     * Result code for a reply carrying a newly chosen photo URL under the __PHOTOURL key.
     */
    public static final int __PHOTOCODE = 300;
    public static final String __PHOTOURL = "URL";
    public static final String CLASS_TAG = "TAG"; //这个标识进入的是那个页面

    @BindView(R.id.tv_common_title_other)   TextView titleTxt; //标题
    @BindView(R.id.rv_wareimg)              RecyclerView wareImgRV;
    @BindView(R.id.tv_wareno)               TextView wareNoTxt;
    @BindView(R.id.edt_add_ware_wareName)   EditText wareNameEdt;
    @BindView(R.id.edt_add_ware_price)      EditText priceEdt;
    @BindView(R.id.gv_color)                OtherGridView colorGV;
    @BindView(R.id.gv_size)                 OtherGridView sizeGV;
    @BindView(R.id.gv_dsp)                  OtherGridView dspGV;
    @BindView(R.id.vs_add_ware_bottom1)     RelativeLayout bottom1; //第一个底部视图
    @BindView(R.id.vs_add_ware_bottom2)     RelativeLayout bottom2; //第二个底部视图
    @BindView(R.id.rv_match)                RecyclerView matchRV; //搭配商品图片RV
    @BindView(R.id.cbx_allcolor)            CheckBox allColorCbx; //颜色全选cbx
    @BindView(R.id.cbx_allsize)             CheckBox allSizeCbx; //尺码全选cbx
    @BindView(R.id.cbx_allDsp)              CheckBox allDspCbx; //投放全选cbx
    @BindView(R.id.cbx_remai)               CheckBox reMaiCbx; //多选框  热卖
    @BindView(R.id.cbx_cuxiao)              CheckBox chuXiaoCbx; //多选框  促销
    @BindView(R.id.rl_wareno)               RelativeLayout wareNoLayout; //选择商品布局
    @BindView(R.id.ly_keyword)              LinearLayout keyWordLayout; //商品关键词
    @BindView(R.id.add_ware_btn_submit)     Button submitBtn; //新增时候的提交按钮
    @BindView(R.id.add_ware_btn_issue)      Button issBtn; //编辑时候的按钮
    @BindView(R.id.save_ware_btn_warehouse) Button saveBtn; //编辑中的保存

    /**
     * Ware pictures, handed to WareImgAdapter when it is built. delete and clickWareImg index into
     * it by adapter position.
     */
    private List<Picture> list = new ArrayList<>();
    /**
     * Matching wares. Its size drives the reminder shown when fewer than three are present, and
     * its WAREIDs fill wareidlist.
     */
    private List<OnlineWare> matchList = new ArrayList<>();
    private List<Size> sizeList = new ArrayList<>();
    private List<Color> colorList = new ArrayList<>();
    private List<ChannelItem> channelItemList = new ArrayList<>();

    private WareImgAdapter adapter;
    private OnlineGridViewColorAdapter colorAdapter;
    private OnlineGridViewSizeAdapter sizeAdapter;
    private OnlineGridViewDspAdapter dspAdapter;
    private OnlineAddWareMatchAdapter onlineAddWareMatchAdapter;

    private ItemTouchHelper mItemTouchHelper;
    private ItemTouchHelper mItemTouchHelper2;

    private OnlineAddWareActivityPresenter onlineAddWareActivityPresenter;
    private OnlineWareCode wareCode;
    private OnlineWare onlineWare;
    /**
     * Compared against each channel id in showWareDisplay to pre-select that channel.
     */
    private String dspId; //（从哪个账户进编辑页面销售的那就是这个账户的投放方式）
    private String wareId;

    /**
     * Page tag from the intent, which every button handler switches on.
     */
    private int TAG;
    /**
     * Rebuilt on each save from the current selections and sent with the ware data.
     */
    private JSONArray wareidlist = new JSONArray(); //搭配商品 集合
    private JSONArray dspidlist = new JSONArray(); //投放方式 集合
    private JSONArray coloridlist = new JSONArray(); //颜色集合
    private JSONArray sizeidlist = new JSONArray(); //尺码集合
    private JSONObject wareidlist2 = null;
    private JSONObject dspidlist2 = null;
    private JSONObject coloridlist2 = null;
    private JSONObject sizeidlist2 = null;
    private String INFOCS; //热卖  促销
    /**
     * Flag digits: index 0 is hot sale and index 1 is promotion. The remaining eight stay 0 but
     * are still sent; for example, with only hot sale ticked the string is "1000000000".
     */
    private int[] infocs = new int[10];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_add_ware);
        // Views must be bound before any of the setup below touches them.
        ButterKnife.bind(this);
        // The presenter is created before getExtraParam, because edit tags request the ware
        // through it right away.
        onlineAddWareActivityPresenter = new OnlineAddWareActivityPresenter(this, service);
        onlineAddWareActivityPresenter.attachView(this);
        // The adapters must exist before getExtraParam, since the loaded ware's pictures, grids
        // and matching wares are pushed into them.
        initRecyclerView();
        setGridViewAdapter();
        getExtraParam();
    }

    /**
     * 给GridView 设置 Adapter
     */
    private void setGridViewAdapter() {
        colorAdapter = new OnlineGridViewColorAdapter(this);
        colorGV.setAdapter(colorAdapter);
        sizeAdapter = new OnlineGridViewSizeAdapter(this);
        sizeGV.setAdapter(sizeAdapter);
        dspAdapter = new OnlineGridViewDspAdapter(this);
        dspGV.setAdapter(dspAdapter);
    }

    /**
     * 获取传递过来的参数
     */
    private void getExtraParam() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which matches no case below.
        TAG = intent.getIntExtra(CLASS_TAG, 0);
        dspId = intent.getStringExtra("DSPID");
        // Only the edit cases read this object, for its WAREID. selectTagClick later reuses its
        // UPTAG to keep the current status.
        onlineWare = (OnlineWare) intent.getSerializableExtra("onlineWare");
        switch (TAG) {
            case FASHION_CLASS_EDIT_TAG:
                titleTxt.setText("编辑商品");
                bottom2.setVisibility(View.VISIBLE);
                saveBtn.setText("保存");
                issBtn.setText("放入仓库");
                wareId = onlineWare.getWAREID();
                getWareDisplay(wareId);
                break;
            case FASHION_CLASS_ADD_TAG:
                titleTxt.setText("添加商品");
                bottom1.setVisibility(View.VISIBLE);
                submitBtn.setText("上架");
                break;
            case MANAGER_CLASS_SALE_ADD_TAG:
                titleTxt.setText("添加商品");
                bottom1.setVisibility(View.VISIBLE);
                submitBtn.setText("上架");
                break;
            case MANAGER_CLASS_SALE_EDIT_TAG:
                titleTxt.setText("编辑商品");
                bottom2.setVisibility(View.VISIBLE);
                saveBtn.setText("保存");
                issBtn.setText("放入仓库");
                wareId = onlineWare.getWAREID();
                getWareDisplay(wareId);
                break;
            case MANAGER_CLASS_HOUSE_ADD_TAG:
                titleTxt.setText("添加商品");
                bottom1.setVisibility(View.VISIBLE);
                submitBtn.setText("放入仓库");
                break;
            // Labels are swapped here compared with the other edit cases. saveBtn puts the ware on
            // sale, and issBtn keeps its current status.
            case MANAGER_CLASS_HOUSE_EDIT_TAG: //编辑仓库的时候
                titleTxt.setText("编辑商品");
                bottom2.setVisibility(View.VISIBLE);
                saveBtn.setText("上架");
                issBtn.setText("保存");
                wareId = onlineWare.getWAREID();
                getWareDisplay(wareId);
                break;
        }
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        // Four pictures per row. The touch helper below lets the user drag pictures to reorder
        // them.
        wareImgRV.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new WareImgAdapter(this, list);
        adapter.setAddOnClickListener(this);
        adapter.setClickDeleteListener(this);
        adapter.setOnShowDeleteListener(this);
        adapter.setOnClickWareImgListener(this);
        wareImgRV.setAdapter(adapter);

        ItemTouchHelper.Callback callback = new MyItemTouchHelperCallback(adapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(wareImgRV);

        //搭配商品图片的 RecyclerView
        matchRV.setLayoutManager(new GridLayoutManager(this, 4));
        onlineAddWareMatchAdapter = new OnlineAddWareMatchAdapter(this, matchList);
        onlineAddWareMatchAdapter.setAddOnClickListener2(this);
        onlineAddWareMatchAdapter.setClickDeleteListener2(this);
        onlineAddWareMatchAdapter.setOnShowDeleteListener2(this);
        onlineAddWareMatchAdapter.setOnClickWareImgListener2(this);
        matchRV.setAdapter(onlineAddWareMatchAdapter);

        ItemTouchHelper.Callback callback2 = new MyItemTouchHelperCallback(onlineAddWareMatchAdapter);
        mItemTouchHelper2 = new ItemTouchHelper(callback2);
        mItemTouchHelper2.attachToRecyclerView(matchRV);

        // The second character of OnlineMainActivity.qxpublic gates price editing: a digit 0 makes
        // the price field non-editable. A non-digit there makes parseInt throw.
        if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(1))) == 0) {
            priceEdt.setFocusableInTouchMode(false);
            Log.v("lk", "价格修改不了");
        }
    }

    /**
     * 当未添加三个搭配商品时候的提醒
     * type 代表是那个按钮   0 submitBtn  1 saveBtn   2 issBtn
     */
    private void createInfoDialog(final int type) {
        // Warns that fewer than three matching wares are set. Confirming continues with the same
        // button type, and cancelling just closes the dialog without saving.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定不添加三款相关搭配吗?添加三款效果更好哦");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                selectTagClick(type);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * 根据所选的   选择上架的状态
     */
    private void selectTagClick(int type) {
        // Maps button type and page tag to the upload status. With a 1 the ware goes on sale
        // (shelf label), and with a 0 it goes to the warehouse label. Edit buttons whose label
        // keeps the status reuse the loaded ware's UPTAG. Pairs not listed do nothing.
        if (type == 0) {
            switch (TAG) {
                case FASHION_CLASS_ADD_TAG: //新增上架
                    writeWareDisplay(1);
                    break;
                case MANAGER_CLASS_SALE_ADD_TAG: //新增上架
                    writeWareDisplay(1);
                    break;
                case MANAGER_CLASS_HOUSE_ADD_TAG: //新增仓库
                    writeWareDisplay(0);
                    break;
            }
        } else if (type == 1) {
            // saveBtn: sale edits keep their status, and a warehouse edit moves the ware on sale.
            switch (TAG) {
                case FASHION_CLASS_EDIT_TAG:
                    writeWareDisplay(onlineWare.getUPTAG());
                    break;
                case MANAGER_CLASS_SALE_EDIT_TAG:
                    writeWareDisplay(onlineWare.getUPTAG());
                    break;
                case MANAGER_CLASS_HOUSE_EDIT_TAG: //仓库编辑时候的上架
                    writeWareDisplay(1);
                    break;
            }
        } else if (type == 2) {
            // issBtn: sale edits move the ware to the warehouse, and a warehouse edit keeps its
            // status.
            switch (TAG) {
                case FASHION_CLASS_EDIT_TAG:
                    writeWareDisplay(0);
                    break;
                case MANAGER_CLASS_SALE_EDIT_TAG:
                    writeWareDisplay(0);
                    break;
                case MANAGER_CLASS_HOUSE_EDIT_TAG:
                    writeWareDisplay(onlineWare.getUPTAG());
                    break;
            }
        }
    }

    /**
     * 点击保存 上传
     */
    private void writeWareDisplay(int upTag) {
        // First step of the save chain. The presenter posts the pictures and reports back through
        // savePicturResult with the same upTag.
        showDialog();
        onlineAddWareActivityPresenter.postPicture(dialog, wareId, list, upTag);
    }

    /**
     * 存储照片成功
     */
    @Override
    public void savePicturResult(List<Picture> tmpList, int upTag) {
        showDialog();
        // A returned list of more than one picture is attached to the ware first. The ware data is
        // then written from softPicResult; otherwise it is written straight away here.
        if (tmpList != null && tmpList.size() > 1) { //更新 保存图片的信息 粘接图片成功返回图片
            onlineAddWareActivityPresenter.softWarePictur(dialog, wareId, tmpList, upTag);
        } else { //无图片 或 无新增图片
            // Rebuilds the JSON id arrays from the current selections. This must come before the
            // write call below, which sends those arrays.
            addExtraParam(upTag); //添加多余的参数
            StringBuilder builder = new StringBuilder();
            for (int j = 0; j < infocs.length; j++) {
                builder.append(infocs[j] + "");
            }
            onlineAddWareActivityPresenter.writeWareDisplay(dialog, wareNameEdt.getText().toString(), wareId,
                    priceEdt.getText().toString(), upTag + "", builder.toString(),
                    dspId, wareidlist, dspidlist, coloridlist, sizeidlist);
        }
    }

    /**
     * 图片绑定成功
     */
    @Override
    public void softPicResult(int result, int upTag) {
        // Only a result of 1 continues to the ware write. Any other value ends the chain silently.
        if (result == 1) { //图片粘接到商品成功  上传商品信息
            showDialog();
            addExtraParam(upTag); //添加多余的参数
            StringBuilder builder = new StringBuilder();
            for (int j = 0; j < infocs.length; j++) {
                builder.append(infocs[j] + "");
            }
            onlineAddWareActivityPresenter.writeWareDisplay(dialog, wareNameEdt.getText().toString(), wareId,
                    priceEdt.getText().toString(), upTag + "", builder.toString(),
                    dspId, wareidlist, dspidlist, coloridlist, sizeidlist);
        }
    }

    /**
     * 商品信息提交完成  并返回结果
     */
    @Override
    public void saveResult(int result) {
        // A positive result closes the screen with EXTRA_UPDATE_WARE_CODE. Shop-page tags report
        // to OnlineMainActivity and manager tags to OnlineWareManageActivity; zero or negative
        // leaves the screen open.
        if (result > 0) {
            switch (TAG) {
                case FASHION_CLASS_EDIT_TAG:
                case FASHION_CLASS_ADD_TAG:
                    Intent intent = new Intent(this, OnlineMainActivity.class);
                    setResult(EXTRA_UPDATE_WARE_CODE, intent);
                    finish();
                    break;

                case MANAGER_CLASS_SALE_EDIT_TAG:
                case MANAGER_CLASS_SALE_ADD_TAG:
                case MANAGER_CLASS_HOUSE_EDIT_TAG:
                case MANAGER_CLASS_HOUSE_ADD_TAG:
                    Intent intent1 = new Intent(this, OnlineWareManageActivity.class);
                    setResult(EXTRA_UPDATE_WARE_CODE, intent1);
                    finish();
                    break;
            }
        }
    }

    /**
     * 获取商品信息
     */
    private void getWareDisplay(String wareId) {
        // The reply arrives in showWareDisplay.
        showDialog();
        onlineAddWareActivityPresenter.getWareDisplay(dialog, wareId);
    }

    /**
     * 显示服务器返回的商品信息
     */
    @Override
    public void showWareDisplay(OnlineWare2 onlineWare) {
        INFOCS = onlineWare.getINFOCS();
        // An empty INFOCS leaves both flag boxes unchecked and infocs unchanged. Otherwise its
        // first two characters set hot sale and promotion; for example, "10" checks only hot sale.
        if (TextUtils.isEmpty(INFOCS) || INFOCS.equals("")) { //新建的时候没有这个值
            Log.v("lk", "新建的时候");
        } else {
            Log.v("lk", "修改的时候");
            String remai = String.valueOf(INFOCS.charAt(0));
            String chuxiao = String.valueOf(INFOCS.charAt(1));
            if (remai.equals("1")) {
                reMaiCbx.setChecked(true);
                infocs[0] = 1;
            } else {
                reMaiCbx.setChecked(false);
                infocs[0] = 0;
            }
            if (chuxiao.equals("1")) {
                chuXiaoCbx.setChecked(true);
                infocs[1] = 1;
            } else {
                chuXiaoCbx.setChecked(false);
                infocs[1] = 0;
            }
        }

        wareNoTxt.setText(onlineWare.getWARENO()); //商品名字
        wareNameEdt.setText(onlineWare.getREMARK()); //备注
        priceEdt.setText(onlineWare.getSALEPRICE()); //价格

        //颜色
        if (colorList != null && colorList.size() != 0) {
            colorList.clear();
            colorAdapter.clear();
        }
        colorList = onlineWare.getColorlist();
        // Each select-all box appears only when its list has entries.
        if (colorList.size() > 0) {
            allColorCbx.setVisibility(View.VISIBLE);
        }
        colorAdapter.setList(colorList);

        //size
        if (sizeList != null && sizeList.size() != 0) {
            sizeList.clear();
            sizeAdapter.clear();
        }
        sizeList = onlineWare.getSizelist();
        if (sizeList.size() > 0) {
            allSizeCbx.setVisibility(View.VISIBLE);
        }
        sizeAdapter.setList(sizeList);

        //显示投放方式的 GridView
        if (channelItemList != null && channelItemList.size() != 0) {
            channelItemList.clear();
            dspAdapter.clear();
        }
        channelItemList = onlineWare.getDsplist();
        if (channelItemList.size() > 0) {
            allDspCbx.setVisibility(View.VISIBLE);
        }
        // For example, a dspId of "5" selects the channel whose id is 5, before the list reaches
        // the adapter.
        if (!TextUtils.isEmpty(dspId)) {
            for (ChannelItem channelItem : channelItemList) {
                if (dspId.equals(channelItem.getId() + "")) {
                    channelItem.setSelected(1);
                }
            }
        }
        dspAdapter.setList(channelItemList);

        //商品图片
        List<Picture> pictures = onlineWare.getPicturelist();
        for (Picture picture : pictures) {
            adapter.addItem(picture);
        }
        //搭配商品
        List<OnlineWare> onlineWares = onlineWare.getWarelist();
        for (OnlineWare onlineWare2 : onlineWares) {
            onlineAddWareMatchAdapter.addItem(onlineWare2);
        }
    }

    @OnClick(R.id.add_ware_btn_submit)
    void onAdd() {
        // Writes the current adapter item count to the log before the checks below.
        Log.v("lk", "到了这一步" + adapter.getItemCount());
        if (checkSubmit()) {
            // A count of 1 or less is treated as no pictures added.
            if (adapter.getItemCount() <= 1) {
                ToastUtil.showToast("请添加商品图片");
            } else {
                if (matchList.size() < 3) {
                    createInfoDialog(0);
                } else {
                    selectTagClick(0);
                }
            }
        }
    }

    //选择商品
    @OnClick(R.id.rl_wareno)
    void clickWareNo() {
        // The reply comes back with result code 1 and is handled in onActivityResult.
        Intent intent = new Intent(this, OnlineWareDisplayHelpActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.save_ware_btn_warehouse)
    void onSave() {
        if (checkSubmit()) {
            if (matchList.size() < 3) {
                createInfoDialog(1);
            } else {
                selectTagClick(1);
            }
        }
    }

    @OnClick(R.id.add_ware_btn_issue)
    void onIss() {
        if (checkSubmit()) {
            if (matchList.size() < 3) {
                createInfoDialog(2);
            } else {
                selectTagClick(2);
            }
        }
    }

    @OnClick(R.id.img_common_back_other)
    void back() {
        onBackPressed();
    }

    /**
     * 尺码全选
     */
    @OnClick(R.id.cbx_allsize)
    void selectAllSize(View view) {
        // The box's new checked state decides whether every size is selected or every size is
        // cleared.
        if (((CheckBox) view).isChecked()) {
            sizeAdapter.setAllCheck();
        } else {
            sizeAdapter.setAllCancel();
        }
    }

    /**
     * 颜色全选
     */
    @OnClick(R.id.cbx_allcolor)
    void selectAllColor(View view) {
        if (((CheckBox) view).isChecked()) {
            colorAdapter.setAllCheck();
        } else {
            colorAdapter.setAllCancel();
        }
    }

    /**
     * 投放方式全选
     */
    @OnClick(R.id.cbx_allDsp)
    void selectAllDsp(View view) {
        if (((CheckBox) view).isChecked()) {
            dspAdapter.setAllCheck();
        } else {
            dspAdapter.setAllCancel();
        }
    }

    /**
     * 热卖
     */
    @OnClick(R.id.cbx_remai)
    void selectRemai(View view) {
        // Only infocs is updated here. The string is built from it at save time.
        if (((CheckBox) view).isChecked()) {
            infocs[0] = 1;
        } else {
            infocs[0] = 0;
        }
    }

    /**
     * 促销
     */
    @OnClick(R.id.cbx_cuxiao)
    void selectCuxiao(View view) {
        if (((CheckBox) view).isChecked()) {
            infocs[1] = 1;
        } else {
            infocs[1] = 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies are told apart by result code, because every child screen here is started with
        // request code 1.
        switch (resultCode) {
            case 1:
                // A newly picked ware replaces everything: pictures and matching wares are cleared
                // before its details load.
                adapter.clear();
                list.clear();
                onlineAddWareMatchAdapter.clear();
                matchList.clear();
                wareCode = (OnlineWareCode) data.getSerializableExtra("OnlineWareCode");
                wareNoTxt.setText(wareCode.getWARENO()); //商品名字
                wareNameEdt.setText(wareCode.getWARENAME()); //备注
                wareId = wareCode.getWAREID();
                getWareDisplay(wareCode.getWAREID());
                break;
            case __PHOTOCODE:
                String url = data.getStringExtra(__PHOTOURL);// 得到新Activity 关闭后返回的数据
                // An empty or missing URL adds nothing. Otherwise a new picture with state 0 and
                // no IMAGEID is added; delete treats that as local only.
                if (!"".equals(url) && url != null) {
                    Picture picture = new Picture();
                    picture.setState(0);
                    picture.setIMAGENAME(url);
                    adapter.addItem(picture);
                }
                break;
            case OnlineWareHelpActivity.EXTRA_WARE_CODE:
                OnlineWare onlineWare = (OnlineWare) data.getSerializableExtra("extra_ware");
                // A ware already in matchList (by equals) is rejected with a toast and is not
                // added again.
                if (matchList.contains(onlineWare)) {
                    ToastUtil.showToast("搭配商品不能添加自身");
                    return;
                }
                onlineAddWareMatchAdapter.addItem(onlineWare);
                break;
        }
    }

    /**
     * 上传图片--> 点击添加按钮
     */
    @Override
    public void addOnClick(int position, View view) {
        // Until a ware is picked, the add tile opens the ware chooser instead of the photo
        // chooser.
        if (TextUtils.isEmpty(wareNoTxt.getText())) {
            Intent intent = new Intent(this, OnlineWareDisplayHelpActivity.class);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, OnlineChoosePhotosActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 图片删除
     */
    @Override
    public void delete(int position, View view) {
        String imgId = list.get(position).getIMAGEID();
        // Pictures that have an IMAGEID are removed on the server first. deleteResult then removes
        // them from the adapter; pictures without one are dropped from the adapter at once.
        if (!TextUtils.isEmpty(imgId)) { //说明是服务端的网络图片
            showDialog();
            onlineAddWareActivityPresenter.delWareImg(dialog, wareId, imgId, position);
        } else {
            adapter.delete(position);
        }
    }

    /**
     * 服务端删除图片后的处理
     */
    @Override
    public void deleteResult(int result) {
        // The value reported back is used as the adapter position to remove.
        adapter.delete(result);
    }

    /**
     * 返回更改商品状态的结果
     */
    @Override
    public void changWareStateShow(int result) {
        // 0 closes the screen with the update result code. 3 resets the loaded ware's STATETAG to
        // 0, and other values do nothing.
        switch (result) {
            case 0:
                Intent intent = new Intent(this, OnlineMainActivity.class);
                setResult(EXTRA_UPDATE_WARE_CODE, intent);
                finish();
                break;
            case 3:
                onlineWare.setSTATETAG(0);
                break;
        }
    }

    /**
     * 拖动图片
     */
    @Override
    public void update() {
        // Called after a drag so the grid redraws in the new order.
        adapter.notifyDataSetChanged();
    }

    /**
     * 点击查看图片
     */
    @Override
    public void clickWareImg(int position) {
        // Passes every picture's name and the tapped position, so the viewer opens on the tapped
        // picture.
        List<String> tmpList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            tmpList.add(list.get(i).getIMAGENAME());
        }
        Intent intent = new Intent(this, PhotoViewPagerActivity.class);
        intent.putExtra("EXTRA_LIST", (Serializable) tmpList);
        intent.putExtra("EXTRA_INI", position);
        startActivity(intent);
    }

    /**
     * 添加搭配
     */
    @Override
    public void addOnClick2(int position, View view) {
        // Matching wares need a chosen ware, whose WAREID is passed to the chooser.
        if (!wareNoTxt.getText().toString().equals("")) {
            Intent intent = new Intent(this, OnlineWareHelpActivity.class);
            intent.putExtra("WAREID", wareId);
            startActivityForResult(intent, 1);
        } else {
            ToastUtil.showToast("请先选择商品");
        }
    }

    /**
     * 删除搭配之后的处理  (只是从UI上面移除  不用在本地存储)
     */
    @Override
    public void delete2(int position, View view) {
        onlineAddWareMatchAdapter.delete(position);
    }

    @Override
    public void clickWareImg2(int position) {
        List<String> tmpList = new ArrayList<>();
        for (int i = 0; i < matchList.size(); i++) {
            // Same viewer as the ware pictures, built from each matching ware's first image name.
            tmpList.add(matchList.get(i).getIMAGENAME0());
        }
        Intent intent = new Intent(this, PhotoViewPagerActivity.class);
        intent.putExtra("EXTRA_LIST", (Serializable) tmpList);
        intent.putExtra("EXTRA_INI", position);
        startActivity(intent);
    }

    @Override
    public void update2() {
        onlineAddWareMatchAdapter.notifyDataSetChanged();
    }

    /**
     * 添加除了图片之外的其他的 多余的参数
     */
    private void addExtraParam(int upTag) {
        //搭配商品的
        try {
            // Each array is emptied before it is refilled, so repeated saves do not pile up ids.
            // For example, two matching wares give two {"wareid": ...} objects.
            if (wareidlist.length() != 0) {
                wareidlist = new JSONArray("[]");
            }
            for (int i = 0; i < matchList.size(); i++) {
                wareidlist2 = new JSONObject();
                wareidlist2.put("wareid", matchList.get(i).getWAREID());
                wareidlist.put(wareidlist2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //尺码的集合
        addSizeParam(sizeAdapter.getList());
        //颜色的集合
        addColorParam(colorAdapter.getList());
        //投放的集合
        addDspParam(dspAdapter.getList());
    }

    /**
     * 颜色集合
     */
    private void addColorParam(List<Color> tmpList) {
        try {
            if (coloridlist.length() != 0) {
                coloridlist = new JSONArray("[]");
            }
            for (int i = 0; i < tmpList.size(); i++) {
                // Only colors whose SELBJ is 1 are sent, with colorid as a string.
                if (tmpList.get(i).getSELBJ() == 1) {
                    coloridlist2 = new JSONObject();
                    coloridlist2.put("colorid", tmpList.get(i).getCOLORID() + "");
                    coloridlist.put(coloridlist2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 尺码集合
     */
    private void addSizeParam(List<Size> tmpList) {
        try {
            if (sizeidlist.length() != 0) {
                sizeidlist = new JSONArray("[]");
            }
            for (int i = 0; i < tmpList.size(); i++) {
                if (tmpList.get(i).getSELBJ() == 1) {
                    sizeidlist2 = new JSONObject();
                    // Unlike colorid and dspid, sizeid is put as the getter's value without
                    // conversion to a string.
                    sizeidlist2.put("sizeid", tmpList.get(i).getSIZEID());
                    sizeidlist.put(sizeidlist2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 投放方式集合
     */
    private void addDspParam(List<ChannelItem> tmpList) {
        try {
            if (dspidlist.length() != 0) {
                dspidlist = new JSONArray("[]");
            }
            for (int i = 0; i < tmpList.size(); i++) {
                // Only channels with selected equal to 1 are sent, including the one pre-selected
                // from dspId.
                if (tmpList.get(i).getSelected() == 1) {
                    dspidlist2 = new JSONObject();
                    dspidlist2.put("dspid", tmpList.get(i).getId() + "");
                    dspidlist.put(dspidlist2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进行提交验证
     */
    private boolean checkSubmit() {
        boolean flag = false;
        // Checks run in order, so only the first failure shows a toast: a missing ware number
        // first, then an empty price.
        if (TextUtils.isEmpty(wareNoTxt.getText().toString())) {
            ToastUtil.showToast("请先选择商品");
        } else if (TextUtils.isEmpty(priceEdt.getText().toString())) {
            ToastUtil.showToast("价格不能为空");
        } else {
            flag = true;
        }
        return flag;
    }
}
