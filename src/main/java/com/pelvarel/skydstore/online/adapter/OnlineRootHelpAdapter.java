/*
 * Feeds an expandable list where each group is one BaseHelpBean and each group has exactly one
 * child row. getGroupView shows the bean's name and a check box that mirrors isChecked().
 * getChildView sets eight check boxes from the bean's getRoot() flags and reports each later click
 * to the CheckInterface as (group position, box index 0 to 7, new state). The adapter never writes
 * those clicks back into the bean, so the listener owns the data change, and a redraw of the row
 * reads whatever getRoot() returns at that point. Both row kinds reuse recycled views through a
 * holder kept in the view's tag.
 */
package com.pelvarel.skydstore.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.BaseHelpBean;

import java.util.List;

public class OnlineRootHelpAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<BaseHelpBean> list;
    private LayoutInflater inflater;
    private int index = 0;
    /**
     * Receives child check box clicks. It is called with no null check, so it must be set through
     * setCheckInterface before a child row can be clicked.
     */
    private CheckInterface checkInterface;

    public OnlineRootHelpAdapter(Context context, List<BaseHelpBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    /**
     * One child per group: that single row holds all eight check boxes for the group, which is why
     * getChild and getChildId reuse the group's bean and position.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder = null;
        // A null convertView means no recycled row is available, so a fresh layout is inflated and
        // its holder stored as the tag; otherwise the holder stored by an earlier bind is reused.
        if (convertView == null) {
            convertView = inflater.from(context).inflate(R.layout.item_online_roothelp, null);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        BaseHelpBean helpBean = list.get(groupPosition);
        groupHolder.nameTxt.setText(helpBean.getName());
        // Both branches are needed because a recycled view keeps the check state of whatever group
        // it showed before.
        if (helpBean.isChecked()) {
            groupHolder.cbxHelp.setChecked(true);
        } else {
            groupHolder.cbxHelp.setChecked(false);
        }
        return convertView;
    }

    static class GroupHolder {
        @BindView(R.id.rl1) RelativeLayout relativeLayout;
        @BindView(R.id.txt_name) TextView nameTxt;
        @BindView(R.id.cbx_item_roothelp) CheckBox cbxHelp;

        public GroupHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            convertView = inflater.from(context).inflate(R.layout.item_online_roothelp_child, null);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        final BaseHelpBean helpBean = list.get(groupPosition);
        // one flag per check box, 1 means checked
        int[] numList = helpBean.getRoot();
        // getRoot() must hold at least eight entries or the indexing throws
        // ArrayIndexOutOfBoundsException. checkNum treats only 1 as checked, so 0, 2 or -1 all
        // clear the box.
        childHolder.cbx1.setChecked(checkNum(numList[0]));
        childHolder.cbx2.setChecked(checkNum(numList[1]));
        childHolder.cbx3.setChecked(checkNum(numList[2]));
        childHolder.cbx4.setChecked(checkNum(numList[3]));
        childHolder.cbx5.setChecked(checkNum(numList[4]));
        childHolder.cbx6.setChecked(checkNum(numList[5]));
        childHolder.cbx7.setChecked(checkNum(numList[6]));
        childHolder.cbx8.setChecked(checkNum(numList[7]));

        // Copied into a final local so the anonymous listeners can reach it. Listeners are set on
        // every bind and replace those from the group this recycled row showed before, so the
        // groupPosition they capture is the one from this bind.
        final ChildHolder holder = childHolder;
        childHolder.cbx1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is the box that was clicked, and a check box has already toggled itself before
                // onClick runs, so isChecked() is the new state passed on with box index 0; the
                // same pattern repeats for indexes 1 to 7 below.
                holder.cbx1.setChecked(((CheckBox) v).isChecked());
                checkInterface.checkChild(groupPosition, 0, ((CheckBox) v).isChecked());
            }
        });
        childHolder.cbx2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.cbx2.setChecked(((CheckBox) v).isChecked());
                checkInterface.checkChild(groupPosition, 1, ((CheckBox) v).isChecked());
            }
        });
        childHolder.cbx3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.cbx3.setChecked(((CheckBox) v).isChecked());
                checkInterface.checkChild(groupPosition, 2, ((CheckBox) v).isChecked());
            }
        });
        childHolder.cbx4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.cbx4.setChecked(((CheckBox) v).isChecked());
                checkInterface.checkChild(groupPosition, 3, ((CheckBox) v).isChecked());
            }
        });
        childHolder.cbx5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.cbx5.setChecked(((CheckBox) v).isChecked());
                checkInterface.checkChild(groupPosition, 4, ((CheckBox) v).isChecked());
            }
        });
        childHolder.cbx6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.cbx6.setChecked(((CheckBox) v).isChecked());
                checkInterface.checkChild(groupPosition, 5, ((CheckBox) v).isChecked());
            }
        });
        childHolder.cbx7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.cbx7.setChecked(((CheckBox) v).isChecked());
                checkInterface.checkChild(groupPosition, 6, ((CheckBox) v).isChecked());
            }
        });
        childHolder.cbx8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.cbx8.setChecked(((CheckBox) v).isChecked());
                checkInterface.checkChild(groupPosition, 7, ((CheckBox) v).isChecked());
            }
        });

        return convertView;
    }

    /**
     * Child rows are not selectable as a whole; interaction happens only through the click
     * listeners on their check boxes.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Maps a getRoot() flag to a check state: 1 gives true, and any other value, such as 0 or 2,
     * gives false.
     */
    private boolean checkNum(int i) {
        return (i == 1) ? true : false;
    }

    class ChildHolder {
        @BindView(R.id.cbx_1) CheckBox cbx1;
        @BindView(R.id.cbx_2) CheckBox cbx2;
        @BindView(R.id.cbx_3) CheckBox cbx3;
        @BindView(R.id.cbx_4) CheckBox cbx4;
        @BindView(R.id.cbx_5) CheckBox cbx5;
        @BindView(R.id.cbx_6) CheckBox cbx6;
        @BindView(R.id.cbx_7) CheckBox cbx7;
        @BindView(R.id.cbx_8) CheckBox cbx8;
        @BindViews({R.id.cbx_1, R.id.cbx_2, R.id.cbx_3, R.id.cbx_4, R.id.cbx_5, R.id.cbx_6, R.id.cbx_7, R.id.cbx_8}) List<CheckBox> cbxList;

        public ChildHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }

    /**
     * i is the group position, j is the box index from 0 for cbx1 to 7 for cbx8, and ischecked is
     * the box's state after the click.
     */
    public interface CheckInterface {
        void checkChild(int i, int j, boolean ischecked);
    }


}
