/*
 * Shows a list of Match records in a RecyclerView, one row each with head image, name, time,
 * title, content, group image and one inflated sub-row per product image. onBindViewHolder fills a
 * row and wires the cancel, delete, edit and issue clicks to the ClickListener with the row's
 * bind-time position. Before each action it reads the fifth character of
 * OnlineMainActivity.qxpublic; when that character is "0" it shows a toast instead, and the
 * controls are greyed. A STATETAG of "1" shows the cancel button and hides the menu, and other
 * values do the reverse. Each mutator changes the list, then calls notifyDataSetChanged so all
 * rows rebind.
 */
package com.pelvarel.skydstore.online.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.Imagelist;
import com.pelvarel.skydstore.online.model.Match;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.util.GlideUtil;
import com.pelvarel.skydstore.online.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 店长搭配适配器
 */
public class OnlineMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The one backing list for the adapter's life; setList, addItem, delItem and updateItem change
     * it in place rather than replacing it.
     */
    private List<Match> list = new ArrayList<>();
    /**
     * Called with no null check from every permitted click, so it must be set before the user can
     * tap a row.
     */
    private ClickListener onClickListener;
    /**
     * Taken from the parent in onCreateViewHolder and then used by onBindViewHolder for inflation
     * and image loading, which relies on a holder having been created before any bind.
     */
    private Context context;

    public static interface ClickListener {
        public void cancel(int position);
        public void edit(int position);
        public void del(int position);
        public void issue(int position);
    }

    public void setClickListener(ClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Entries equal (by Match.equals) to ones in the new list are removed first, then the new list
     * is appended, so earlier entries not in it stay. Example: current [A, B] with new [B, C]
     * gives [A] after removeAll and [A, B, C] after addAll.
     */
    public void setList(List<Match> list) {
        this.list.removeAll(list);
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_online_match, null);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Match match = list.get(position);
        final SimpleViewHolder simpleViewHolder = (SimpleViewHolder) holder;
        simpleViewHolder.houseNameTxt.setText(match.getONHOUSENAME());
        simpleViewHolder.timeTxt.setText(match.getLASTDATE());
        simpleViewHolder.describeTxt.setText(match.getPATITLE());
        simpleViewHolder.infoTxt.setText(match.getCONTENT());
        final List<Imagelist> imgList = match.getImagelist();

        // Image URLs are the fixed base path plus the record's image name; the head image is drawn
        // as a circle with default_photo as its placeholder.
        GlideUtil.newInstance().loadImage2Circle(context, simpleViewHolder.headImg, "http://files.store.example/image/" +match.getIMAGENAME(), R.mipmap.default_photo);
        GlideUtil.newInstance().loadImage (context, simpleViewHolder.groupImg, "http://files.store.example/image/" +match.getPAIRIMAGENAME(), 0);

        // 复用的条目先清掉旧的商品图片
        simpleViewHolder.oneLayout.removeAllViews();
        // A null image list leaves the row without product sub-rows and only writes a verbose log
        // line; otherwise sub-rows are added in list order.
        if(imgList!=null){
            for(int i=0;i<imgList.size();i++){
                // Each sub-row is inflated fresh on every bind, so the child count of oneLayout
                // equals the current image count.
                View view = LayoutInflater.from(context).inflate(R.layout.item_online_match_one, null);

                EditText remarkEdt = (EditText) view.findViewById(R.id.edt_item_match_remark);
                remarkEdt.setText(imgList.get(i).getIMGREMARK());
                EditText priceEdt = (EditText) view.findViewById(R.id.edt_item_match_price);
                priceEdt.setText(imgList.get(i).getRETAILSALE());
                ImageView wareImg = (ImageView) view.findViewById(R.id.img_item_match_wareImg);
                GlideUtil.newInstance().loadImage (context, wareImg, "http://files.store.example/image/" +imgList.get(i).getIMAGENAME0(), 0);
                simpleViewHolder.oneLayout.addView(view);
            }
        }else{
            Log.v("lk","fff");
        }

        // Comparing from the literal side sends a null STATETAG to the else branch instead of
        // throwing.
        if("1".equals(match.getSTATETAG())){
            simpleViewHolder.cancelBtn.setVisibility(View.VISIBLE);
            simpleViewHolder.menuLayout.setVisibility(View.GONE);

            simpleViewHolder.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The permission digit is read at click time, not at bind time. parseInt of
                    // that one character gives 0 for "0", which blocks the action, and any other
                    // digit allows it. A non-digit character throws NumberFormatException, and a
                    // qxpublic shorter than five characters throws
                    // StringIndexOutOfBoundsException.
                    if(Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(4)))==0){
                        ToastUtil.showToast("您没有取消发布店长搭配的权限!");
                    }else{
                        onClickListener.cancel(position);
                    }
                }
            });

        }else{
            // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the menu
            // in the other branch.
            simpleViewHolder.cancelBtn.setVisibility(View.INVISIBLE);
            simpleViewHolder.menuLayout.setVisibility(View.VISIBLE);
        }

        // Without the permission the three menu labels and the cancel button are drawn grey; they
        // stay clickable and show the refusal toast.
        if(Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(4)))==0){
            simpleViewHolder.delTxt.setTextColor(Color.parseColor("#999999"));
            simpleViewHolder.editTxt.setTextColor(Color.parseColor("#999999"));
            simpleViewHolder.issueTxt.setTextColor(Color.parseColor("#999999"));
            simpleViewHolder.cancelBtn.setBackgroundColor(Color.parseColor("#999999"));
        }

        //删除
        simpleViewHolder.delTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(4)))==0){
                    ToastUtil.showToast("您没有删除店长搭配的权限!");
                }else{
                    // position is the value captured when this row was last bound; each mutator
                    // rebinds all rows, which renews it.
                    onClickListener.del(position);
                }
            }
        });

        //编辑
        simpleViewHolder.editTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(4)))==0){
                    ToastUtil.showToast("您没有修改店长搭配的权限!");
                }else{
                    onClickListener.edit(position);
                }
            }
        });

        //发布
        simpleViewHolder.issueTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(4)))==0){
                    ToastUtil.showToast("您没有发布店长搭配的权限!");
                }else{
                    onClickListener.issue(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_add_match_head)
        ImageView headImg;//店长头像
        @BindView(R.id.txt_item_add_match_housename)
        TextView houseNameTxt;//店长名
        @BindView(R.id.txt_item_add_match_time)
        TextView timeTxt;//最后更新时间
        @BindView(R.id.txt_item_add_match_describe)
        TextView describeTxt;//搭配标题
        @BindView(R.id.txt_item_add_match_info)
        TextView infoTxt;//搭配描述
        @BindView(R.id.txt_item_add_match_edit)
        TextView editTxt;//编辑
        @BindView(R.id.txt_item_add_match_del)
        TextView delTxt;//删除
        @BindView(R.id.txt_item_add_match_issue)
        TextView issueTxt;//发布

        @BindView(R.id.cancel_submit_btn)
        Button cancelBtn;
        @BindView(R.id.ly_menu)
        LinearLayout menuLayout;

        @BindView(R.id.img_item_match_group)//缩略图
        ImageView groupImg;
        @BindView(R.id.ly_item_match_one)//图片
        LinearLayout oneLayout;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public void clear(){
        list.clear();
        notifyDataSetChanged();
    }

    //添加一项
    public void addItem(Match match) {
        match.setSTYLETAG("1");
        // New items go to the top; every row is rebound, so the positions its click listeners
        // hold follow the shift.
        list.add(0, match);
        notifyDataSetChanged();
    }

    //删除一项
    public void delItem(int position) {
        // List.remove(int) removes by index; a position outside the list throws
        // IndexOutOfBoundsException.
        list.remove(position);
        notifyDataSetChanged();
    }

    //获取item
    public Match getItem(int position) {
        return list.get(position);
    }

    //更新
    public void updateItem(Match match){
        // Finds the slot with Match.equals and puts the given object there; if no entry is equal,
        // indexOf returns -1 and set throws IndexOutOfBoundsException.
        int position = list.indexOf(match);
        list.set(position,match);
        notifyDataSetChanged();
    }

}
