/*
 * Shows a list of OnlineWare items in a RecyclerView, with two modes switched by setCbxView. In
 * normal mode, tapping mCheckBox or the row toggles the item's expand flag and calls
 * ClickZhanKaiListener.onZhanKai with the row's button layout. In selection mode, the second
 * checkbox, the image or the row toggles the item's IsChecked flag and calls onIsSelect. The edit,
 * shelf and delete buttons reach ClickItemListener only when the first character of
 * OnlineMainActivity.qxpublic is not 0. The adapter owns its list, and every list mutator ends
 * with a refresh notification.
 */
package com.pelvarel.skydstore.online.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.OnlineWare;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.util.GlideUtil;
import com.pelvarel.skydstore.online.util.ToastUtil;
import com.pelvarel.skydstore.online.widget.DrawableCenterTextView;

import java.util.ArrayList;
import java.util.List;

public class WareManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * True means selection mode. It is read on every bind, so changing it needs the full refresh
     * that setCbxView does.
     */
    private boolean cbxView = false;
    private Boolean ZhangKaView = false;
    /**
     * Owned by the adapter: setList copies the given items into it and clearList only removes
     * matching items, so no caller's list is shared.
     */
    private List<OnlineWare> list = new ArrayList<>();
    private Context mContext;

    /**
     * Receives row-level events: onZhanKai with the row's button layout after an expand toggle,
     * and onIsSelect after a selection change. It must be set before the user taps a row, because
     * the click handlers call it without a null check.
     */
    public interface ClickZhanKaiListener {
        void onZhanKai(View view, int position);

        void onIsSelect(int position);
    }

    private ClickZhanKaiListener clickZhanKaiListener;

    public void setClickZhanKaiListener(ClickZhanKaiListener clickZhanKaiListener) {
        this.clickZhanKaiListener = clickZhanKaiListener;
    }

    /**
     * Actions for the three row buttons, each given the position captured when the row was bound.
     * They are called only when the permission digit is not 0.
     */
    public interface ClickItemListener {
        void edit(int position);

        void saleOut(int position);

        void delete(int position);
    }

    private ClickItemListener clickItemListener;

    public void setClickItemListener(ClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getItemCount()-1.
     */
    public OnlineWare getItem(int position) {
        return list.get(position);
    }

    /**
     * Appends rather than replaces, so calling it twice with the same three items gives six rows.
     * Call clear first to replace the contents.
     */
    public void setList(List<OnlineWare> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's layout_ attributes in item_online_ware_manage are not
        // applied. The context is kept for image loading in onBindViewHolder, which only runs
        // after a holder has been created.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_ware_manage, null);
        mContext = parent.getContext();
        return new SampleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, so this cast always succeeds.
        final SampleViewHolder viewHolder = (SampleViewHolder) holder;
        final OnlineWare onlineWare = list.get(position);
        viewHolder.wareNoTxt.setText(onlineWare.getWARENO());
        viewHolder.wareNameTxt.setText(onlineWare.getWARENAME());
        viewHolder.priceTxt.setText("￥" + onlineWare.getSALEPRICE());
        // Holders are recycled, so the button layout and the expand box are reset on every bind.
        // An expand state saved with setExpan is not restored here.
        viewHolder.btnLayout.setVisibility(View.GONE);
        viewHolder.mCheckBox.setChecked(false);
        viewHolder.cbxChecked.setClickable(true);
        // In selection mode no expand listeners are attached here. Instead, mCheckBox is made
        // unclickable and the row's listener is replaced further down.
        if (cbxView) {
            Log.v("lk", "到了这一步");
        } else {
            viewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A CheckBox has already toggled itself when onClick runs, so isChecked is the
                    // new state: an unchecked box that is tapped gives setExpan(true).
                    list.get(position).setExpan(((CheckBox) v).isChecked());
                    clickZhanKaiListener.onZhanKai(viewHolder.btnLayout, position);
                }
            });
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is not the checkbox, so the new state is the inverse of the box. It
                    // is written to the item and then mirrored back onto the box.
                    list.get(position).setExpan(!viewHolder.mCheckBox.isChecked());
                    viewHolder.mCheckBox.setChecked(list.get(position).isExpan());
                    clickZhanKaiListener.onZhanKai(viewHolder.btnLayout, position);
                }
            });
        }
        // 权限
        int power = Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(0)));
        if (power == 0) {
            viewHolder.soldOutTxt.setTextColor(Color.parseColor("#999999"));
            viewHolder.editTxt.setTextColor(Color.parseColor("#999999"));
            viewHolder.delTxt.setTextColor(Color.parseColor("#999999"));
            viewHolder.delTxt.setTextColor(Color.parseColor("#999999"));
        }
        if (cbxView) {
            viewHolder.mCheckBox.setClickable(false);
            viewHolder.cbxChecked.setVisibility(View.VISIBLE);
            // Reflects the stored flag, so a recycled row shows this item's selection rather than
            // the previous item's.
            if (onlineWare.getIsChecked() == 1) {
                viewHolder.cbxChecked.setChecked(true);
            } else {
                viewHolder.cbxChecked.setChecked(false);
            }
            viewHolder.cbxChecked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The box has already toggled before onClick, so its new state is copied into
                    // IsChecked: checked becomes 1, unchecked becomes 0.
                    boolean isChecked = ((CheckBox) v).isChecked();
                    if (isChecked)
                        onlineWare.setIsChecked(1);
                    else
                        onlineWare.setIsChecked(0);
                    clickZhanKaiListener.onIsSelect(position);
                }
            });
            viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An image tap flips the box from its current state. For example, an unchecked
                    // box sets IsChecked to 1, the box becomes checked, and then
                    // onIsSelect(position) is called.
                    if (!viewHolder.cbxChecked.isChecked())
                        onlineWare.setIsChecked(1);
                    else
                        onlineWare.setIsChecked(0);
                    if (onlineWare.getIsChecked() == 1) {
                        viewHolder.cbxChecked.setChecked(true);
                    } else {
                        viewHolder.cbxChecked.setChecked(false);
                    }
                    clickZhanKaiListener.onIsSelect(position);
                }
            });
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!viewHolder.cbxChecked.isChecked())
                        onlineWare.setIsChecked(1);
                    else
                        onlineWare.setIsChecked(0);
                    if (onlineWare.getIsChecked() == 1) {
                        viewHolder.cbxChecked.setChecked(true);
                    } else {
                        viewHolder.cbxChecked.setChecked(false);
                    }
                    clickZhanKaiListener.onIsSelect(position);
                }
            });
        } else {
            // Leaving selection mode hides the second checkbox and detaches the image click, so
            // taps on the picture do nothing.
            viewHolder.cbxChecked.setVisibility(View.GONE);
            viewHolder.cbxChecked.setClickable(true);
            viewHolder.mImageView.setOnClickListener(null);
            viewHolder.mImageView.setClickable(false);
        }
        //上下架
        if (onlineWare.getUPTAG() == 1) {
            viewHolder.soldOutTxt.setVisibility(View.GONE);
            viewHolder.editTxt.setVisibility(View.VISIBLE);
            viewHolder.delTxt.setVisibility(View.VISIBLE);
            viewHolder.delTxt.setText("放入仓库");
        } else if (onlineWare.getUPTAG() == 0) {
            viewHolder.soldOutTxt.setText("上架");
            viewHolder.soldOutTxt.setVisibility(View.VISIBLE);
            viewHolder.editTxt.setVisibility(View.VISIBLE);
            viewHolder.delTxt.setVisibility(View.VISIBLE);
            viewHolder.delTxt.setText("删除");
        }
        // Permission is read again from qxpublic at click time, so a change after binding takes
        // effect without a rebind. When the action goes through, the row collapses after the
        // callback.
        viewHolder.editTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(0))) == 0) {
                    ToastUtil.showToast("无此权限");
                } else {
                    clickItemListener.edit(position);
                    viewHolder.btnLayout.setVisibility(View.GONE);
                    viewHolder.mCheckBox.setChecked(false);
                }
            }
        });
        viewHolder.soldOutTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(0))) == 0) {
                    ToastUtil.showToast("无此权限");
                } else {
                    clickItemListener.saleOut(position);
                    viewHolder.btnLayout.setVisibility(View.GONE);
                    viewHolder.mCheckBox.setChecked(false);
                }
            }
        });
        viewHolder.delTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(0))) == 0) {
                    ToastUtil.showToast("无此权限");
                } else {
                    clickItemListener.delete(position);
                    viewHolder.btnLayout.setVisibility(View.GONE);
                    viewHolder.mCheckBox.setChecked(false);
                }
            }
        });
        // The image address is a fixed base followed by IMAGENAME0, and mContext comes from
        // onCreateViewHolder.
        GlideUtil.newInstance().loadImage(mContext, viewHolder.mImageView, "http://files.example/image/" + onlineWare.getIMAGENAME0(), 0);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when items are inserted at the top or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The constructor fills these fields with ButterKnife.bind; the ViewBinder in this package
     * assigns the same eleven views by id.
     */
    static class SampleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_ware_manager)
        ImageView mImageView;
        @BindView(R.id.txt_item_ware_manager_wareno)
        TextView wareNoTxt;
        @BindView(R.id.txt_item_ware_manager_warename)
        TextView wareNameTxt;
        @BindView(R.id.txt_ware_manager_price)
        TextView priceTxt;
        @BindView(R.id.cbx_item_ware_manager_zhankai)
        CheckBox mCheckBox;
        @BindView(R.id.tv_online_ware_manager_edit)
        DrawableCenterTextView editTxt;
        @BindView(R.id.tv_online_ware_manager_sold_out)
        DrawableCenterTextView soldOutTxt;
        @BindView(R.id.tv_online_ware_manager_del)
        DrawableCenterTextView delTxt;
        @BindView(R.id.rl_btn_layout)
        RelativeLayout btnLayout;
        @BindView(R.id.cbx_online_ware_manager)
        CheckBox cbxChecked;
        @BindView(R.id.itemLayout)
        LinearLayout layout;

        public SampleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void deleteItem(int position) {
        // Uses a full refresh, so every row is rebound and its captured position is renewed.
        list.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(OnlineWare onlineGoods) {
        // New items go first, and the full refresh shifts every other row down by one.
        list.add(0, onlineGoods);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void clearList(List<OnlineWare> list) {
        // Removes items by equals, so only entries equal to the given ones disappear; given items
        // that are not in the adapter are ignored.
        this.list.removeAll(list);
        notifyDataSetChanged();
    }

    public void setCbxView(boolean state) {
        // Every visible row must be rebound to swap its listeners and show or hide the second
        // checkbox, hence the full refresh.
        cbxView = state;
        notifyDataSetChanged();
    }

    public void updateItem(int position, OnlineWare onlineGoods) {
        // Replaces the item in place and rebinds only that row; position must lie within the
        // current list.
        list.set(position, onlineGoods);
        notifyItemChanged(position);
    }
}
