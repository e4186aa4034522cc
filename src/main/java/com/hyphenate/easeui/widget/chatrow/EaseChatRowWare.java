/*
 * Chat row that shows a product card built from a message's extension attributes. The row inflates
 * its layout, finds the name, price and image views, then fills them in onSetUpView only when the
 * message is tagged as a product. Updates refresh the whole owning adapter rather than this row
 * alone.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseEXTConstant;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class EaseChatRowWare extends EaseChatRow {


    private ImageView wareImg;
    private TextView wareNameTxt;
    private TextView priceTxt;
    public EaseChatRowWare(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Inflates into this row itself, so the views found in onFindViewById are children of this
        // row.
        inflater.inflate(R.layout.ease_row_chat_ware_message, this);
    }

    @Override
    protected void onFindViewById() {
        wareNameTxt = (TextView) findViewById(R.id.txt_warename);
        wareImg = (ImageView) findViewById(R.id.img_ware);
        priceTxt = (TextView) findViewById(R.id.txt_price);
    }

    @Override
    protected void onUpdateView() {
        // Asks the whole list adapter to redraw, not just this row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetUpView() {
        // Messages not tagged as product cards are skipped, so the three views keep whatever they
        // last showed.
        if (EaseEXTConstant._EXTNAME.equals(message.getStringAttribute(EaseEXTConstant._EXTTYPE,""))) {
            // "未设置" is the text shown when the attribute is absent.
            final String wareName =  message.getStringAttribute(EaseEXTConstant._WARENAME, "未设置");
            wareNameTxt.setText(wareName);

            final String price =  message.getStringAttribute(EaseEXTConstant._SALEPRICE, "未设置");
            // The yuan sign is prepended even to the default, so a missing price reads "￥未设置".
            priceTxt.setText("￥"+price);

            final String imgName = message.getStringAttribute(EaseEXTConstant._IMAGENAME, "");
            // Looks the drawable up by name; getIdentifier returns 0 if no resource of that name
            // exists.
            int resId = context.getResources().getIdentifier("ease_default_image", "drawable", context.getPackageName());
            // The same drawable serves as placeholder and error image, so an empty or unloadable
            // URL still shows the default picture, with corners rounded by radius 25 and margin 0.
            Glide.with(context).load(imgName).crossFade().placeholder(resId).error(resId)
                    .bitmapTransform(new RoundedCornersTransformation(context, 25, 0))
                    .into(wareImg);
        }
    }

    @Override
    protected void onBubbleClick() {

    }
}
