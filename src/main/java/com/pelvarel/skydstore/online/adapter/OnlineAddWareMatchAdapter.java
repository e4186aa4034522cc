/*
 * Feeds a RecyclerView of ware images followed by add cells. The shared list holds the wares,
 * getItemCount puts stateTag add cells after them, and getItemViewType picks ware or add by
 * position. Binding loads each image from a local file or from the image server by name. It wires
 * click, long-press and delete callbacks to the listener fields and shows the delete icon only for
 * a ware whose isChecked is 1. addItem, delete, clear, drag moves and setStateTag change the list
 * or the count, then refresh every row.
 */
package com.pelvarel.skydstore.online.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.OnlineWare;
import com.pelvarel.skydstore.online.util.GlideUtil;

import java.util.Collections;
import java.util.List;

/**
 * 发布新品-出售 添加商品适配器
 */
public class OnlineAddWareMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder; the two must
     * stay distinct.
     */
    private final int ADD = 1; //添加view
    private final int ITEM = 2; //item view

    private Context context;
    private List<OnlineWare> list;

    private int stateTag = 1; //列表末尾的添加view数量

    //item image OnClick
    public ClickWareImgListener2 clickWareImgListener;

    //add OnClick
    public AddOnClickListener2 addOnClickListener;
    //delete OnClick
    public ClickDeleteListener2 clickDeleteListener;

    //显示删除
    public OnShowDeleteListener2 onShowDeleteListener;

    public interface ClickWareImgListener2 {
        void clickWareImg2(int position);
    }

    public interface AddOnClickListener2 {
        void addOnClick2(int position, View view);
    }

    public interface ClickDeleteListener2 {
        void delete2(int position, View view);
    }

    public interface OnShowDeleteListener2 {
        void update2();
    }

    public void setAddOnClickListener2(AddOnClickListener2 addOnClickListener) {
        this.addOnClickListener = addOnClickListener;
    }

    public void setClickDeleteListener2(ClickDeleteListener2 clickDeleteListener) {
        this.clickDeleteListener = clickDeleteListener;
    }

    public void setOnShowDeleteListener2(OnShowDeleteListener2 onShowDeleteListener) {
        this.onShowDeleteListener = onShowDeleteListener;
    }

    public void setOnClickWareImgListener2(ClickWareImgListener2 clickWareImgListener) {
        this.clickWareImgListener = clickWareImgListener;
    }

    /**
     * The list is kept by reference, so the add, remove, swap and isChecked changes made here show
     * up in the caller's list too.
     */
    public OnlineAddWareMatchAdapter(Context context, List<OnlineWare> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list shows only add cells. Otherwise the cells after the last ware
        // (position >= list.size(), stateTag of them) are add cells.
        if (list == null || list.size() == 0 || position >= list.size()) {
            return ADD;
        }
        return ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for a type other than ADD or ITEM, but getItemViewType yields only those
        // two.
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_online_post_img, parent, false);
            holder = new ViewHolder(view);
        } else if (viewType == ADD) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_online_post_img_add, parent, false);
            holder = new ViewHolder2(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Position is below list.size() here, since only such positions are typed ITEM.
            String imgName0 = list.get(position).getIMAGENAME0();
            // With a null or empty image name nothing below runs: the cell gets no image load, no
            // listeners and no change to the delete icon's visibility.
            if (imgName0 != null && !"".equals(imgName0)) {
                //判断是否是android端
                String[] parts = imgName0.split("/");
                if (parts.length > 1 && "storage".equals(parts[1])) {
                    // A local path such as /storage/emulated/0/a.jpg splits into "", "storage",
                    // ..., so index 1 is "storage". It loads as a file URI; any other name, a plain
                    // file name too, loads from the image server by name.
                    GlideUtil.newInstance().loadImage(context, viewHolder.wareImg, "file://" + imgName0, 0);
                } else {
                    GlideUtil.newInstance().loadImage(context, viewHolder.wareImg, "http://images.example/image/" + imgName0, 0);
                }
                viewHolder.wareImg.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Single selection: every other ware is cleared and this one toggles, so
                        // after a long press at most one ware has isChecked 1, or none if this one
                        // was already checked.
                        for (int i = 0; i < list.size(); i++) {
                            if (i != position) {
                                int state = list.get(i).getIsChecked();
                                if (state == 1) {
                                    list.get(i).setIsChecked(0);
                                }
                            } else {
                                if (list.get(position).getIsChecked() == 1) {
                                    list.get(position).setIsChecked(0);
                                } else {
                                    list.get(position).setIsChecked(1);
                                }
                            }
                        }
                        // The adapter does not refresh here; the delete icon follows the new
                        // isChecked values only once rows are rebound.
                        onShowDeleteListener.update2();
                        return true;
                    }
                });

                viewHolder.wareImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickWareImgListener.clickWareImg2(position);
                    }
                });
                //删除
                viewHolder.delImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickDeleteListener.delete2(position, v);
                    }
                });

                //判断删除按钮显示状态
                if (list.get(position).getIsChecked() == 1) {
                    viewHolder.delImg.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.delImg.setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof ViewHolder2) {
            ViewHolder2 viewHolder2 = (ViewHolder2) holder;
            // The add cell hides once the list holds five or more wares, matching addItem, which
            // stops growing the list at that size.
            if (list.size() > 4) {
                viewHolder2.addLayout.setVisibility(View.GONE);
            } else {
                viewHolder2.addLayout.setVisibility(View.VISIBLE);
            }
            viewHolder2.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With stateTag 1 and three wares, the add cell sits at position 3, and that
                    // is the value the listener receives.
                    addOnClickListener.addOnClick2(position, v);
                }
            });

        }


    }


    @Override
    public int getItemCount() {
        // Example: three wares with stateTag 1 give 4 cells, positions 0 to 2 for wares and 3 for
        // the add cell; a null list gives only the stateTag add cells.
        return list == null ? stateTag : (list.size() + stateTag);
    }

    //拖拽调用
    @Override
    public void onItemDismiss(int position) {
        list.remove(position);
        // every row is rebound, so the positions its click listeners hold follow the removal
        notifyDataSetChanged();
    }

    //拖拽调用
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two wares in place, and the full refresh rebinds both rows with their new
        // positions. Returning true reports the move as done.
        Collections.swap(list, fromPosition, toPosition);
        notifyDataSetChanged();
        return true;
    }


    /**
     * 发布新品
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        @BindView(R.id.img_item)
        ImageView wareImg;
        @BindView(R.id.img_del)
        ImageView delImg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Empty drag callbacks: picking up and releasing a dragged ware changes nothing in this
         * holder.
         */
        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }

    //添加
    public static class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_add_item)
        RelativeLayout addLayout;

        public ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //添加
    public void addItem(OnlineWare onlineWare) {
        // Once the list holds five or more wares, the new one overwrites index 4 instead of being
        // appended. Example: with five wares, adding replaces the fifth; with three, it becomes
        // the fourth.
        if (list.size() > 4) {
            list.set(4, onlineWare);
        } else {
            list.add(onlineWare);
        }
        notifyDataSetChanged();
    }


    //删除
    public void delete(int position) {
        // Removes the ware at position; later wares shift down one and the refresh rebinds them
        // with their new positions.
        list.remove(position);
        notifyDataSetChanged();
    }

    //清空
    public void clear() {
        // Empties the shared list; with stateTag 1 only the add cell remains.
        list.clear();
        notifyDataSetChanged();
    }

    public void setStateTag(int tag) {
        // Sets how many add cells follow the wares, which changes getItemCount; the refresh makes
        // the new count take effect.
        stateTag = tag;
        notifyDataSetChanged();
    }

}
