/*
 * Shows one product for editing: it loads the details from the server, lets the user reorder,
 * delete and add images up to six, and submits stock, price and image changes. initView reads
 * productId and isOnsale from the Intent and builds the image adapter. initData then requests the
 * details and fills the views. Photos come back through onActivityResult, upImg uploads them, and
 * the returned URLs join httpUrlList. Deleted URLs collect in deteleList. save sends everything,
 * and on success it posts a refresh event and closes.
 */
package com.pelvarel.skydstore.exh.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.LoginActivity;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.exh.adapter.GoodsDetailImgDraggableAdapter;
import com.pelvarel.skydstore.exh.bean.GoodsDetailBean;
import com.pelvarel.skydstore.exh.bean.GoodsImgBean;
import com.pelvarel.skydstore.exh.bean.event.GoodsMangeRefreshEvent;
import com.pelvarel.skydstore.exh.fragment.dialog.ButtomDialogView;
import com.pelvarel.skydstore.exh.util.EPhotoUtil;
import com.pelvarel.skydstore.exh.util.EUtil;
import com.pelvarel.skydstore.exh.util.PriceUtil;
import com.pelvarel.skydstore.exh.util.UriToPtahUtil;
import com.pelvarel.skydstore.exh.view.filter.MoneyValueFilter;
import com.pelvarel.skydstore.httpUtil.HttpUtilRetrofit;
import com.pelvarel.skydstore.httpUtil.httpinterface.HttpResult;
import com.pelvarel.skydstore.utils.LengthFilter;
import com.pelvarel.skydstore.utils.ToastUtils;
import com.google.gson.Gson;
import com.scrat.app.selectorlibrary.ImageSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述： 商品详情
 */

public class EGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.rlv_img)
    RecyclerView rlvImg;
    @BindView(R.id.tv_goods_no)
    TextView tvGoodsNo;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.et_goods_price)
    EditText etGoodsPrice;
    @BindView(R.id.et_goods_num)
    EditText etGoodsNum;
    @BindView(R.id.et_goods_detail)
    EditText etGoodsDetail;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.stateView)
    RelativeLayout stateView;
    @BindView(R.id.tv_price_name)
    TextView tvPriceName;
    /**
     * Add-image tile used as the adapter footer. A click opens photoDialog, and the tile is added
     * or removed as the image count changes.
     */
    private View footView;
    private GoodsDetailImgDraggableAdapter goodsDetailImgDraggableAdapter;
    /**
     * Local paths waiting for upload. The gallery or crop result fills it, and a successful upload
     * replaces it with an empty list.
     */
    private List<String> imgList;
    /**
     * File the camera writes to. It is then used as both source and destination of the crop and
     * finally resolved to a path.
     */
    private Uri photoUri;
    private ButtomDialogView photoDialog;
    private String productId = "";
    /**
     * Server URLs of the product images, passed to the adapter through setNewData. Uploads append
     * to it.
     */
    private List<String> httpUrlList;
    /**
     * "1" disables price, stock and image editing; "0" enables the delete and drag handlers.
     */
    private String isOnsale;
    /**
     * Taken from the detail response and sent back in both the save and upImg requests.
     */
    private String no = "";
    /**
     * URLs the user removed on this screen. save sends them as deleteUrlList only when the list is
     * non-empty.
     */
    private List<String> deteleList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_exh_goods_detail;
    }

    @Override
    protected void initData() {
        // The stateView overlay stays visible until a response arrives. Both callbacks hide it.
        // The callback uses isOnsale and the adapter, so initView must already have set them.
        stateView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("accId", MainActivity.accid);
        map.put("productId", productId);//商品ID
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
                btnCommit.setEnabled(true);
                stateView.setVisibility(View.GONE);
                JSONObject result = new JSONObject(json);
                // A missing code reads as 0 and goes to onFailed with the server msg. Codes other
                // than 0, 1, 402 and 403 only hide the overlay.
                int code = result.optInt("code", 0);
                switch (code) {
                    // 402 opens LoginActivity and closes this screen; 403 only shows a notice.
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(EGoodsDetailActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                    case 0:
                        onFailed(result.optString("msg", "请求失败"));
                        break;
                    case 1:
                        Gson gson = new Gson();
                        GoodsDetailBean goodsDetailBean = gson.fromJson(json, GoodsDetailBean.class);
                        GoodsDetailBean.DataBean data = goodsDetailBean.getData();
                        tvGoodsName.setText(data.getProductName());
                        if (!data.getUrl().isEmpty()) {
                            httpUrlList = data.getUrl();
                            // Example: 4 URLs with isOnsale "0" get the add tile. 6 URLs, or any
                            // count while on sale, remove it.
                            if (httpUrlList.size() < 6 && isOnsale.equals("0")) {
                                goodsDetailImgDraggableAdapter.addFooterView(footView);
                            } else {
                                goodsDetailImgDraggableAdapter.removeAllFooterView();
                            }
                            goodsDetailImgDraggableAdapter.setNewData(httpUrlList);
                        } else {
                            // With no images the add tile is added in every case. For an on-sale
                            // product the whole image row is hidden instead.
                            goodsDetailImgDraggableAdapter.addFooterView(footView);
                            if (isOnsale.equals("1")) {
                                rlvImg.setVisibility(View.GONE);
                            }
                        }
                        tvGoodsNo.setText(data.getProductNo());
                        // tvGoodsPrice shows mailPrice unconverted, while the editable price goes
                        // through PriceUtil.changeF2Y. When price is 0, the field shows mailPrice
                        // instead.
                        String mailPrice = "" + data.getMailPrice();
                        String price = PriceUtil.changeF2Y("" + data.getPrice());
                        tvGoodsPrice.setText(mailPrice);
                        tvPriceName.setText(data.getMailPriceName());
                        etGoodsNum.setText("" + data.getStock());

                        etGoodsPrice.setText((data.getPrice() == 0 ? mailPrice : price));

                        no = data.getNo();
                        break;
                }
            }

            @Override
            public void onFailed(String error) {
                btnCommit.setEnabled(true);
                stateView.setVisibility(View.GONE);
                ToastUtils.show(error);
            }
        }, map, "appProduct/getProductDetails");
    }

    @Override
    protected void initView() {
        initDialog();
        Intent intent = getIntent();
        productId = intent.getStringExtra("productId");
        isOnsale = intent.getStringExtra("isOnsale");

        // "1" disables the price and stock inputs; any other value enables them.
        if (isOnsale.equals("1")) {
            etGoodsPrice.setEnabled(false);
            etGoodsNum.setEnabled(false);
        } else {
            etGoodsPrice.setEnabled(true);
            etGoodsNum.setEnabled(true);
        }

        etGoodsPrice.setFilters(new InputFilter[]{new MoneyValueFilter(), new LengthFilter(10)});
        tvTitle.setText("商品信息");
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        // initImgAdapter reads isOnsale, so it must run after the Intent extras are read.
        initImgAdapter();
    }

    /**
     * Builds the horizontal image list on a fresh httpUrlList and inflates the footer tile. Delete
     * and drag handlers are attached only when isOnsale is "0", so otherwise the images cannot be
     * changed through the list.
     */
    private void initImgAdapter() {
        imgList = new ArrayList<>();
        httpUrlList = new ArrayList<>();
        goodsDetailImgDraggableAdapter = new GoodsDetailImgDraggableAdapter(httpUrlList, isOnsale);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvImg.setLayoutManager(linearLayoutManager);
        rlvImg.setAdapter(goodsDetailImgDraggableAdapter);

        footView = View.inflate(this, R.layout.item_exh_goods_img_add, null);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoDialog.show();
            }
        });

        if (isOnsale.equals("0")) {
            goodsDetailImgDraggableAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_delete://删除
                            // httpUrlList is refreshed from the adapter first, because position is
                            // an adapter index and a drag may have reordered the data.
                            httpUrlList = goodsDetailImgDraggableAdapter.getData();
                            deteleList.add(httpUrlList.get(position));
                            httpUrlList.remove(position);
                            // Removing before adding keeps a single add tile even if one was
                            // already shown. Example: deleting from 6 leaves 5, so the tile comes
                            // back.
                            if (httpUrlList.size() < 6) {
                                goodsDetailImgDraggableAdapter.removeAllFooterView();
                                goodsDetailImgDraggableAdapter.addFooterView(footView);
                            }
                            goodsDetailImgDraggableAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(goodsDetailImgDraggableAdapter);
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
            itemTouchHelper.attachToRecyclerView(rlvImg);
            // Items are dragged by their iv_goods view through the ItemTouchHelper attached to
            // rlvImg.
            goodsDetailImgDraggableAdapter.enableDragItem(itemTouchHelper, R.id.iv_goods, true);
        }
    }

    private void initDialog() {
        View dv = getLayoutInflater().inflate(R.layout.dialog_exh_photo_select, null);
        photoDialog = new ButtomDialogView(this, dv, true, true);
        photoDialog.setOnClickBack(new ButtomDialogView.OnClickBack() {
            @Override
            public void setOnClick(View id) {
                switch (id.getId()) {
                    case R.id.tv_photos:
                        // The gallery limit is what remains of six. Example: 4 images allow 2
                        // more. With none it is 6, which 6 - 0 would also give.
                        ImageSelector.show(EGoodsDetailActivity.this, ACT_GALLERY, (httpUrlList.size() == 0 ? 6 : 6 - httpUrlList.size()));
                        break;
                    case R.id.tv_camera:
                        // photoUri is replaced by the URI that takePhoto returns. The crop step in
                        // onActivityResult uses it later.
                        photoUri = EPhotoUtil.takePhoto(EGoodsDetailActivity.this, photoUri);
                        break;

                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_commit, R.id.stateView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_commit:
                save();
                break;
        }
    }

    private void save() {
        // Builds the update from the current screen state. The adapter's data order, after any
        // drags, becomes the image order sent.
        stateView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("accId", EUtil.ACCID);
        map.put("productId", productId);
        map.put("shopId", EUtil.SHOPID);
        map.put("no",no);

        Gson gson = new Gson();
        // deleteUrlList and productUrlList are sent as JSON arrays and are left out when empty.
        if (!deteleList.isEmpty()){
            map.put("deleteUrlList", gson.toJson(deteleList));
        }
        if (goodsDetailImgDraggableAdapter.getData().size() > 0) {
            map.put("productUrlList", gson.toJson(goodsDetailImgDraggableAdapter.getData()));
        }
        // An empty stock field is sent as "0". An empty price is left out; any other price goes
        // through PriceUtil.changeY2F.
        map.put("stock", TextUtils.isEmpty(etGoodsNum.getText().toString()) ? "0" : etGoodsNum.getText().toString());
        if (!TextUtils.isEmpty(etGoodsPrice.getText().toString()))
            map.put("price", PriceUtil.changeY2F(etGoodsPrice.getText().toString()));
        HttpUtilRetrofit.exhPost(new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
                btnCommit.setEnabled(true);
                stateView.setVisibility(View.GONE);
                JSONObject result = new JSONObject(json);
                int code = result.optInt("code", 0);
                switch (code) {
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(EGoodsDetailActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                    case 0:
                        onFailed(result.optString("msg", "请求失败"));
                        break;
                    case 1:
                        ToastUtils.show("保存成功");
                        // On success it posts GoodsMangeRefreshEvent on the default EventBus
                        // before closing the screen.
                        EventBus.getDefault().post(new GoodsMangeRefreshEvent());
                        finish();
                        break;
                }
            }

            @Override
            public void onFailed(String error) {
                btnCommit.setEnabled(true);
                stateView.setVisibility(View.GONE);
                ToastUtils.show(error);
            }
        }, map, "appProduct/updateProduct");
    }

    /**
     * Request code for ImageSelector. onActivityResult handles 111 and 112 for the camera and crop
     * steps.
     */
    private static final int ACT_GALLERY = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ACT_GALLERY:
                // Any result other than RESULT_CANCELED counts as a selection. The chosen paths
                // replace imgList and are uploaded at once.
                if (resultCode != RESULT_CANCELED) {
                    imgList = ImageSelector.getImagePaths(data);
                    upImg();
                }
                break;
            // Camera result: the crop is started on the same URI unless the camera was cancelled.
            case 111:
                if (resultCode != RESULT_CANCELED) {
                    Intent intent = EPhotoUtil.cropPicture(photoUri, photoUri);
                    startActivityForResult(intent, 112);
                }
                break;
            case 112:
                // Crop result: the file at photoUri is resolved to a path and appended to imgList
                // before upload.
                if (resultCode != RESULT_CANCELED) {
                    String realPathFromURI = UriToPtahUtil.getRealPathFromURI(this, photoUri);
                    imgList.add(realPathFromURI);
                    upImg();
                }
                break;
        }
    }

    /**
     * Uploads every path in imgList together with productId and no, then merges the returned URLs
     * into the image list.
     */
    public void upImg() {
        stateView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("no",no);
        HttpUtilRetrofit.upImg(new HttpResult() {
            @Override
            public void onSuccess(String json) throws JSONException {
                stateView.setVisibility(View.GONE);
                JSONObject result = new JSONObject(json);
                int code = result.optInt("code", 0);
                switch (code) {
                    case 1:
                        // imgList is emptied so the next upload sends only newly chosen files.
                        imgList = new ArrayList<>();
                        Gson gson = new Gson();
                        GoodsImgBean goodsImgBean = gson.fromJson(json, GoodsImgBean.class);
                        // With no images yet, the response list becomes httpUrlList. Otherwise it
                        // is appended. Example: 3 existing and 2 returned give 5.
                        if (httpUrlList.size() == 0) {
                            httpUrlList = goodsImgBean.getData();
                        } else {
                            httpUrlList.addAll(goodsImgBean.getData());
                        }
                        goodsDetailImgDraggableAdapter.setNewData(httpUrlList);
                        // The footer is recomputed from the new count: 5 keeps the add tile, 6 or
                        // more removes it.
                        if (goodsDetailImgDraggableAdapter.getData().size() < 6) {
                            goodsDetailImgDraggableAdapter.removeAllFooterView();
                            goodsDetailImgDraggableAdapter.addFooterView(footView);
                        } else {
                            goodsDetailImgDraggableAdapter.removeAllFooterView();
                        }
                        break;
                    case 402:
                        ToastUtils.show("授权失败,请重新登录");
                        startActivity(new Intent(EGoodsDetailActivity.this, LoginActivity.class));
                        finish();
                        break;
                    case 403:
                        ToastUtils.show("未经许可访问的设备");
                        break;
                    case 0:
                        // A missing or 0 code shows the server msg, or an upload-timeout text when
                        // msg is absent.
                        onFailed(result.optString("msg", "图片保存超时"));
                        break;
                }
            }

            @Override
            public void onFailed(String error) {
                stateView.setVisibility(View.GONE);
                ToastUtils.show(error);
            }
        }, map, imgList, "appProduct/uploadPic");
    }
}
