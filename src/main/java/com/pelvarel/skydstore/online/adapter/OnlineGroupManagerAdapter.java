/*
 * Feeds a RecyclerView of product groups, each row showing its name and item count. The state
 * value fixed at construction picks the mode: 0 shows edit and delete buttons. Any other value
 * hides them, and the first row click while tagTime is 0 shows that row's check icon. Row, edit
 * and delete clicks go to the single OnClickGroupItemListener with the row position, and the
 * methods that change the list refresh every row afterwards.
 */
package com.pelvarel.skydstore.online.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.OnlineGroup;

import java.util.List;

public class OnlineGroupManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private int state; //0 管理模式   1发布新品模式
    private List<OnlineGroup> list;
    /**
     * Set to 1 by any row click and set from the tag passed to setList; while it is 0, a click in
     * mode 1 shows the check icon.
     */
    private int tagTime = 0; //判断状态 0 为默认，1为选过了

    private OnClickGroupItemListener onClickGroupItemListener;

    public interface OnClickGroupItemListener {

        void next(int position, View view);

        void delete(int position, View view);

        void edit(int position, View view);
    }

    //组建点击选择
    public void setOnClickGroupItemListener(OnClickGroupItemListener onClickGroupItemListener) {
        this.onClickGroupItemListener = onClickGroupItemListener;
    }

    public OnlineGroupManagerAdapter(Context context, List<OnlineGroup> list, int state) {
        this.context = context;
        this.state = state;
        this.list = list;
        Log.v("lk", "state" + state);
    }


    /**
     * Unlike getItemCount, this reads list.size() directly, so the list must not be null.
     */
    public int getCount() {
        return list.size();
    }

    public OnlineGroup getItem(int position) {
        return list.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_online_group_manager, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final OnlineGroup onlineGroup = list.get(position);
        String num = onlineGroup.getNUM();
        // Example: name Shoes with NUM 3 shows as "Shoes ( 3件 )"; a null NUM shows as the text
        // null.
        viewHolder.groupNameTxt.setText(onlineGroup.getDSPNAME() + " ( " + num + "件 )");

        //删除
        viewHolder.delImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickGroupItemListener.delete(position, v);
            }
        });

        //编辑
        viewHolder.editImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickGroupItemListener.edit(position, v);
            }
        });

        //点击
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check icon is shown directly on this holder's view, not through the list, so
                // it lasts only until the row is rebound, when mode 1 hides it again.
                if (state == 1) {
                    if (tagTime == 0) {
                        viewHolder.checkImgBtn.setVisibility(View.VISIBLE);
                    }
                    Log.v("lk", "被点击了");
                }
                tagTime = 1;
                onClickGroupItemListener.next(position, v);
            }
        });

        //显示模式判断  0为管理模式显示删除和编辑 其他模式隐藏
        if (state == 0) {
            viewHolder.delImgBtn.setVisibility(View.VISIBLE);
            viewHolder.editImgBtn.setVisibility(View.VISIBLE);
        } else {
            viewHolder.delImgBtn.setVisibility(View.GONE);
            viewHolder.editImgBtn.setVisibility(View.GONE);
            viewHolder.nextImgBtn.setVisibility(View.GONE);
            viewHolder.checkImgBtn.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void update(List<OnlineGroup> list) {
        // Replaces the list reference, so later clear, delete and edit calls act on the new list,
        // not the one given before.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setList(List<OnlineGroup> list, int tag) {
        // Appends to the current list instead of replacing it, and sets tagTime from tag, so
        // passing 0 lets the next click show a check icon again.
        this.list.addAll(list);
        tagTime = tag;
        notifyDataSetChanged();
    }

    public void delete(int position) {
        // Later rows shift down one, and the full refresh rebinds them so their listeners get the
        // new positions.
        list.remove(position);
        notifyDataSetChanged();
    }

    public void edit(int position, OnlineGroup onlineGroup) {
        list.set(position, onlineGroup);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl)
        RelativeLayout layout;
        @BindView(R.id.txt_online_group_name)
        TextView groupNameTxt;
        @BindView(R.id.img_online_group_edit)
        ImageButton editImgBtn;
        @BindView(R.id.img_online_group_del)
        ImageButton delImgBtn;
        @BindView(R.id.img_online_group_next)
        ImageButton nextImgBtn;
        @BindView(R.id.img_online_group_check)
        ImageButton checkImgBtn;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
