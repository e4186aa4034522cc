/*
 * Shows goods detail images in a list whose rows the library base class can drag to reorder, with
 * each row loading one image URL through Glide. Taps on the image and the delete icon go to the
 * adapter's item child click listener. The delete icon is hidden when the on-sale value is "1".
 */
package com.pelvarel.skydstore.exh.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvarel.skydstore.R;

import java.util.List;

/**
 * 描述：商品详情图片的适配器
 */

public class GoodsDetailImgDraggableAdapter extends BaseItemDraggableAdapter<String, BaseViewHolder> {
    /**
     * Compared with "1" on every bind, so it must be non-null; one value applies to all rows.
     */
    private String isOnSale;

    public GoodsDetailImgDraggableAdapter(@Nullable List<String> data, String isOnSale) {
        super(R.layout.item_exh_goods_drag_img, data);
        this.isOnSale = isOnSale;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext)
                .load(item)
                .placeholder(R.drawable.default_photo)
                .into((ImageView) helper.getView(R.id.iv_goods));
        helper.addOnClickListener(R.id.iv_delete);
        helper.addOnClickListener(R.id.iv_goods);
        // The delete icon is only hidden here; this method never makes it visible again.
        if (isOnSale.equals("1")){
            helper.getView(R.id.iv_delete).setVisibility(View.GONE);
        }
    }

}
