/*
 * Lists OnlineGroup records in an AdapterView; each row shows the display name with a shortened
 * NUM in brackets, and a check box visible only when the row is marked. list2 keeps one boolean
 * per group, matched by index. The constructor and update reset every flag to false, setChecked
 * marks a row and refreshes, and getChecked reads the flag back. getView reuses recycled rows
 * through the ViewHolder stored as the view's tag.
 */
package com.pelvarel.skydstore.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.OnlineGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改组成员列表
 */

public class OnlineModiGroupAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<OnlineGroup> list;

    /**
     * list is held by reference, so list2 matches its size only as of the last constructor or
     * update call; setChecked and getChecked throw for an index past the end of list2.
     */
    private List<Boolean> list2 = new ArrayList<Boolean>();

    public OnlineModiGroupAdapter(Context context, List<OnlineGroup> list) {
        this.context = context;
        this.list = list;

        //初始化
        initList2();
    }

    private void initList2(){
        list2.clear();
        for(int i=0; i<list.size(); i++){
            list2.add(false);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // First use of a row view: inflate it, bind a holder and store the holder in the tag for
        // reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_online_modi_group, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OnlineGroup group = list.get(position);
        // A null entry skips filling, so the row keeps what the recycled view last showed.
        if (group != null) {

            if(list2.get(position)){
                viewHolder.cbxChecked.setVisibility(View.VISIBLE);
            }else{
                viewHolder.cbxChecked.setVisibility(View.GONE);
            }

            String groupNum = group.getNUM();
            // Drops the last three characters of NUM, e.g. "12345" becomes "12"; a NUM shorter
            // than three characters throws StringIndexOutOfBoundsException.
            groupNum = groupNum.substring(0, groupNum.length() - 3);
            viewHolder.groupNameTxt.setText(group.getDSPNAME() + " ( " + groupNum + " )");

        }

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.txt_online_group_name)
        TextView groupNameTxt;
        @BindView(R.id.cbx_checked)
        CheckBox cbxChecked;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void update(List<OnlineGroup> list) {
        this.list = list;

        //初始化
        initList2();

        notifyDataSetChanged();
    }


    //显示打勾选框
    public void setChecked(int position, boolean flag){
        list2.set(position, flag);
        notifyDataSetChanged();
    }

    //是否选中
    public boolean getChecked(int position){
        return list2.get(position);
    }

}
