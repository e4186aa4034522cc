/*
 * Shows a RecyclerView of pictures followed by stateTag "add" rows, and reports taps through four
 * listener interfaces. A position inside the picture list gives a picture row; positions after it
 * give add rows. A long press toggles a per-picture state flag that decides whether that picture's
 * delete icon shows. Each change to the list or to stateTag calls notifyDataSetChanged, so every
 * row rebinds and the positions its click handlers hold stay current. Drag and swipe reach the
 * list through onItemMove and onItemDismiss.
 */
package com.pelvarel.skydstore.online.onlineaddware;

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
import com.pelvarel.skydstore.online.adapter.ItemTouchHelperAdapter;
import com.pelvarel.skydstore.online.adapter.ItemTouchHelperViewHolder;
import com.pelvarel.skydstore.online.util.GlideUtil;

import java.util.Collections;
import java.util.List;

public class WareImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter{

    private Context context;
    private List<Picture> list;

    /**
     * These are the view-type codes that getItemViewType returns and onCreateViewHolder tests to
     * choose a layout.
     */
    private final int ADD = 1;
    private final int ITEM = 2;

    /**
     * Number of add rows shown after the pictures; getItemCount adds it to the list size, so the
     * default 1 gives one trailing add row and 0 gives none.
     */
    private int stateTag=1;
    /**
     * Rebinds everything because the row count changes along with the new value.
     */
    public void setStateTag(int count){
        this.stateTag=count;
        notifyDataSetChanged();
    }

    public WareImgAdapter(Context context, List<Picture> list) {
        this.context = context;
        // The caller's list itself is kept, so addItem, delete, clear and the touch callbacks
        // change that list in place.
        this.list = list;
    }

    //点击回调
    public AddOnClickListener addOnClickListener;
    /**
     * Row clicks call these listeners without null checks, so each one must be set before its row
     * can be tapped or long-pressed.
     */
    public ClickDeleteListener clickDeleteListener;
    public OnShowDeleteListener onShowDeleteListener;
    public ClickWareImgListener clickWareImgListener;

    public interface AddOnClickListener {
        void addOnClick(int position, View view);
    }

    public interface ClickDeleteListener {
        void delete(int position, View view);
    }

    public interface OnShowDeleteListener {
        void update();
    }

    public interface ClickWareImgListener {
        void clickWareImg(int position);
    }

    public void setAddOnClickListener(AddOnClickListener addOnClickListener){
        this.addOnClickListener=addOnClickListener;
    }

    public void setClickDeleteListener(ClickDeleteListener clickDeleteListener){
        this.clickDeleteListener=clickDeleteListener;
    }

    public void setOnShowDeleteListener(OnShowDeleteListener onShowDeleteListener){
        this.onShowDeleteListener=onShowDeleteListener;
    }

    public void setOnClickWareImgListener(ClickWareImgListener clickWareImgListener){
        this.clickWareImgListener=clickWareImgListener;
    }

    /**
     * Example: with 3 pictures and stateTag 1, positions 0 to 2 are ITEM and position 3 is ADD;
     * with a null or empty list every position is ADD.
     */
    @Override
    public int getItemViewType(int position) {
        int itemType;
        if(list == null || list.size() == 0){
            itemType = ADD;
        } else if (position >= list.size()) {
            itemType = ADD;
        } else {
            itemType = ITEM;
        }
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only ever returns ITEM or ADD, so one of the two branches below always
        // fills holder.
        RecyclerView.ViewHolder holder = null;
        View itemView;
        if(viewType == ITEM){
            itemView = LayoutInflater.from(context).inflate(R.layout.item_online_post_img, parent, false);
            holder = new ViewHolder(itemView);
        } else if (viewType == ADD) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_online_post_img_add, parent, false);
            holder = new ViewHolder2(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder)holder;
            Picture entity = (Picture) list.get(position);
            String url = entity.getIMAGENAME();
            // For a null or empty image name, no image is loaded, no listeners are set and the
            // delete icon's visibility is not changed for that row.
            if(url != null && !"".equals(url)){
                // For "/storage/emulated/0/a.jpg" the split gives ["", "storage", ...], so it loads
                // as a local file. Any other second segment, or none (a plain file name), is treated
                // as a name on the image server.
                String[] parts = url.split("/");
                String path = parts.length > 1 ? parts[1] : "";
                if("storage".equals(path)){
                    GlideUtil.newInstance().loadImage(context, viewHolder.wareImg, "file://"+url, 0);
                }else{
                    GlideUtil.newInstance().loadImage(context, viewHolder.wareImg, "http://images.example/image/" + url, 0);
                }

                viewHolder.wareImg.setOnLongClickListener(

                        new View.OnLongClickListener(){
                            @Override
                            public boolean onLongClick(View v) {
                                // Every other picture with state 1 is reset to 0, and the pressed
                                // one flips between 0 and 1, so afterward at most one picture has
                                // state 1. Example: states [1,0,0] and a long press on 2 give
                                // [0,0,1]; a second press on 2 gives [0,0,0].
                                for(int i=0;i<list.size();i++){
                                    if(i!=position){
                                        int state=list.get(i).getState();
                                        if(state==1){
                                            list.get(i).setState(0);
                                        }
                                    }else{
                                        if(list.get(position).getState()==1){
                                            list.get(position).setState(0);
                                        }else{
                                            list.get(position).setState(1);
                                        }
                                    }
                                }
                                // update lets the owner refresh so the changed flags show as
                                // delete icons.
                                onShowDeleteListener.update();
                                return true;
                            }
                        }
                );

                viewHolder.wareImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickWareImgListener.clickWareImg(position);
                    }
                });
                viewHolder.delImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickDeleteListener.delete(position,v);
                    }
                });

                // The delete icon follows the flag that the long press sets: visible for 1, gone
                // for anything else.
                if(list.get(position).getState()==1){
                    viewHolder.delImg.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.delImg.setVisibility(View.GONE);
                }
            }
        }else if(holder instanceof ViewHolder2){
            ViewHolder2 viewHolder2 = (ViewHolder2)holder;
            // Example: with 5 pictures the add button is hidden; with 4 or fewer it is visible.
            if(list.size()>4){
                viewHolder2.addLayout.setVisibility(View.GONE);
            }else{
                viewHolder2.addLayout.setVisibility(View.VISIBLE);
            }
            viewHolder2.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the add row's own index, which equals list.size() while stateTag
                    // is 1.
                    addOnClickListener.addOnClick(position,v);
                }
            });
        }
    }



    @Override
    public int getItemCount() {
        // Picture rows plus stateTag add rows; a null list yields only the add rows.
        return list == null ? stateTag : list.size() + stateTag;
    }


    @Override
    public void onItemDismiss(int position) {
        list.remove(position);
        // every row is rebound, so the positions its click listeners hold follow the removal
        notifyDataSetChanged();
    }

    /**
     * Exchanges just the two given entries and returns true, so every move is accepted; the full
     * rebind refreshes the positions captured by the listeners.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        //更新数据源，互换位置
        Collections.swap(list, fromPosition, toPosition);
        notifyDataSetChanged();

        return true;
    }


    //添加一项
    public void addItem(Picture entity) {
        // Through addItem the list grows to five entries at most: at size 5 or more, the new
        // picture overwrites index 4 instead of being appended.
        if(list.size()>4){
            this.list.set(4,entity);
        }else{
            this.list.add(entity);
        }
        notifyDataSetChanged();
    }

    //删除一项
    public void delete(int position){
        // Removes the entry at the index the delete listener reported; an index outside the list
        // throws.
        list.remove(position);
        notifyDataSetChanged();
    }

    //清空
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Picture row; the constructor fills wareImg and delImg from item_online_post_img.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        @BindView(R.id.img_item)
        ImageView wareImg;
        @BindView(R.id.img_del)
        ImageView delImg;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }

    /**
     * Add row; it holds only the clickable addLayout from item_online_post_img_add.
     */
    public static class ViewHolder2 extends RecyclerView.ViewHolder{
        @BindView(R.id.rl_add_item)
        RelativeLayout addLayout;

        public ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
