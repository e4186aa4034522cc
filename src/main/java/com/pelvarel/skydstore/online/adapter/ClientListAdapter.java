/*
 * Swipeable customer list. Each row shows an OnlineCustomer's name, shop and number, and avatar,
 * and its buttons start other screens or a phone call. The constructor reads two permission digits
 * from OnlineMainActivity.qxpublic once, and every bind uses them to show or hide the chat and
 * notify buttons. onBindViewHolder reassigns every click listener on each bind, so the listeners
 * always use the row's current customer. The RecyclerSwipeAdapter item manager tracks which row's
 * SwipeLayout is open, keyed by position. setList appends data and clear empties it.
 */
package com.pelvarel.skydstore.online.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.online.huanxin.ChatActivity;
import com.pelvarel.skydstore.online.huanxin.VipsalenoteActivity;
import com.pelvarel.skydstore.online.model.OnlineCustomer;
import com.pelvarel.skydstore.online.onlineshopnotice.OnlineAddVipMessageActivity;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.online.util.GlideUtil;
import com.pelvarel.skydstore.online.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户管理界面
 */
public class ClientListAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Created empty in the constructor, filled by setList and emptied by clear.
     */
    private List<OnlineCustomer> list;

    private Context context;
    private int oldposition = -2;
    private int entertag = 0;

    /**
     * Digit at index 6 of qxpublic; 0 hides the chat button.
     */
    private int sevennumber;
    /**
     * Digit at index 7 of qxpublic; 0 hides the notify button.
     */
    private int evennumber;

    public ClientListAdapter(Context mContext) {
        context = mContext;
        list = new ArrayList<>();
        // qxpublic must have at least eight characters and digits at indexes 6 and 7, or this
        // throws. Example: "00000010" gives sevennumber 1 and evennumber 0. The values are read
        // only here, so later changes to qxpublic do not reach an existing adapter.
        sevennumber = Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(6)));
        evennumber = Integer.parseInt(String.valueOf(OnlineMainActivity.qxpublic.charAt(7)));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_online_clientlist, null);
        return new SimpleViewHolder(view);
    }

    public void setOnItemCallPhoneBtnListener(OnItemCallPhoneBtnListener onItemCallPhoneBtnListener) {
        this.onItemCallPhoneBtnListener = onItemCallPhoneBtnListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final SimpleViewHolder simpleViewHolder = (SimpleViewHolder) holder;
        // Rows are read by adapter position. A null entry skips all text, image and listener setup
        // below, and only the swipe registration at the end runs.
        final OnlineCustomer onlineCustomer = list.get(position);
        if (null != onlineCustomer) {
            /*Vip名字*/
            if (onlineCustomer.getNICKNAME().equals("")) {
                // These fields are compared with equals, so they must not be null. An empty
                // nickname shows the VIP name alone; name "A" and nickname "B" show "A(B)".
                simpleViewHolder.nameTxt.setText(onlineCustomer.getVIPNAME());
            } else {
                simpleViewHolder.nameTxt.setText(onlineCustomer.getVIPNAME() + "(" + onlineCustomer.getNICKNAME() + ")");
            }
            /*店铺名字 + NO*/
            simpleViewHolder.shopNameTxt.setText(onlineCustomer.getVTNAME() + " " + onlineCustomer.getVIPNO());

            /*头像*/
            if (onlineCustomer.getIMAGENAME().equals("")) {
                // An empty image name falls back to the bundled default avatar; otherwise the URL
                // is the image host prefix plus IMAGENAME.
                GlideUtil.newInstance().loadeImage2Corner(context, simpleViewHolder.imageShow,
                        R.mipmap.ease_default_avatar, 0);
            } else {
                GlideUtil.newInstance().loadeImage2Corner(context, simpleViewHolder.imageShow,
                        "http://dfs.imagehost.example/image/" + onlineCustomer.getIMAGENAME(), 0);
            }
            if (sevennumber == 0) { //如果权限为0 则不显示聊天按钮
                simpleViewHolder.liaoPhoneBtn.setVisibility(View.GONE);
            } else {
                simpleViewHolder.liaoPhoneBtn.setVisibility(View.VISIBLE);
            }
            if (evennumber == 0) { //如果权限为0 则不显示通知按钮
                simpleViewHolder.tongzhiPhoneBtn.setVisibility(View.GONE);
            } else {
                simpleViewHolder.tongzhiPhoneBtn.setVisibility(View.VISIBLE);
            }

        // The listener is added once per holder; it only toggles imageShow2 of this holder.
        if (!simpleViewHolder.swipeListenerAdded) {
            // The flag is set before the listener is added, so rebinding a recycled holder skips
            // this block.
            simpleViewHolder.swipeListenerAdded = true;
        simpleViewHolder.swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onClose(SwipeLayout layout) {
                super.onClose(layout);
                // When the row closes, imageShow2 is shown again; opening it hides imageShow2.
                simpleViewHolder.imageShow2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                super.onOpen(layout);
                Log.v("lk", "确实到了这一步");
                simpleViewHolder.imageShow2.setVisibility(View.GONE);
            }
        });
        }

        /*跳转到vip信息界面*/
        simpleViewHolder.imageShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar and the llom row both open VipsalenoteActivity with the same seven
                // extras, so a change to one should be made to both.
                Intent intent = new Intent(context, VipsalenoteActivity.class);
                intent.putExtra("guestid", onlineCustomer.getGUESTID());
                intent.putExtra("vipid", onlineCustomer.getVIPID());
                intent.putExtra("vtname", onlineCustomer.getVTNAME());
                intent.putExtra("vipno", onlineCustomer.getVIPNO());
                intent.putExtra("balcurr", onlineCustomer.getBALCURR());
                intent.putExtra("balcent", onlineCustomer.getBALCENT());
                intent.putExtra("vipname", onlineCustomer.getVIPNAME());
                context.startActivity(intent);
            }
        });
        simpleViewHolder.llom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VipsalenoteActivity.class);
                intent.putExtra("guestid", onlineCustomer.getGUESTID());
                intent.putExtra("vipid", onlineCustomer.getVIPID());
                intent.putExtra("vtname", onlineCustomer.getVTNAME());
                intent.putExtra("vipno", onlineCustomer.getVIPNO());
                intent.putExtra("balcurr", onlineCustomer.getBALCURR());
                intent.putExtra("balcent", onlineCustomer.getBALCENT());
                intent.putExtra("vipname", onlineCustomer.getVIPNAME());
                context.startActivity(intent);
            }
        });

        /*聊天点击事件*/

        simpleViewHolder.liaoPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The shop id, name and image come from static fields on OnlineMainActivity, read
                // at the moment of the click.
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("shopid", OnlineMainActivity.onHouseId); //商家店铺ID
                intent.putExtra("shopname", OnlineMainActivity.onHouseName); //商家店铺name
                intent.putExtra("shopImgName","http://dfs.imagehost.example/image/" + OnlineMainActivity.onHouseImage);  //商家店铺头像名字

                // Here the nickname is trimmed before the check, unlike the list label. For VIPID
                // 42, a blank or all-space nickname is sent as "vip42", while the label above
                // would show "A(  )".
                if(onlineCustomer.getNICKNAME().trim().equals("")){
                    intent.putExtra("nickname", "vip" + onlineCustomer.getVIPID());  //vip昵称
                }else {
                    intent.putExtra("nickname", onlineCustomer.getNICKNAME());  //vip昵称
                    Log.v("lk","到了nickname这一步"+onlineCustomer.getNICKNAME());
                }

                intent.putExtra("imagename", onlineCustomer.getIMAGENAME());  //vip头像名字
                // The chat id is always "vip" plus VIPID, whatever nickname was sent.
                intent.putExtra("userId", "vip" + onlineCustomer.getVIPID()); //聊天ID
                intent.putExtra("username", MainActivity.epno); //自身name
                // The staff member's own image is used when MainActivity.imageName is non-empty;
                // otherwise the shop image is used.
                if (MainActivity.imageName.equals("")) {
                    intent.putExtra("headimg", "http://dfs.imagehost.example/image/" + OnlineMainActivity.onHouseImage); //头像名字 (如果没有头像 就使用商家logo头像)
                } else {
                    intent.putExtra("headimg", "http://dfs.imagehost.example/image/" + MainActivity.imageName); //头像名字
                }
                context.startActivity(intent);
            }
        });


        /*打电话点击事件*/
        simpleViewHolder.callPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closing the swipe first fires onClose, which shows imageShow2 again before the
                // dialog appears.
                simpleViewHolder.swipeLayout.close();
                // An empty number only shows a toast and opens no dialog.
                if (onlineCustomer.getMOBILE().equals("")) {
                    ToastUtil.showToast("无电话");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("确定要拨打电话?");

                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // ACTION_CALL dials at once instead of opening the dialer, which needs
                            // the CALL_PHONE permission at runtime.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + onlineCustomer.getMOBILE()));
                            context.startActivity(intent);
                        }
                    });

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }

                    });
                    builder.show();
                }
            }
        });


        /*发通知点击事件*/
        simpleViewHolder.tongzhiPhoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Like the call button, this closes the row before asking for confirmation.
                simpleViewHolder.swipeLayout.close();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("确定添加通知?");

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The fixed entertag 10 and the customer's vipid are passed to the notice
                        // screen.
                        Intent intent = new Intent(context, OnlineAddVipMessageActivity.class);
                        intent.putExtra("entertag", 10);
                        intent.putExtra("vipid", onlineCustomer.getVIPID());

                        context.startActivity(intent);
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }

                });
                builder.show();
            }
        });
        }


        // Runs for every row, including null entries, so the item manager can restore or close the
        // swipe state for this position when a holder is reused.
        mItemManger.bindView(simpleViewHolder.swipeLayout, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Tells RecyclerSwipeAdapter that the SwipeLayout child has id R.id.view in every row,
        // whatever the position.
        return R.id.view;
    }

    public void setList(List<OnlineCustomer> list) {
        // Appends rather than replaces; call clear first to reload. Because addAll is used, a null
        // argument throws.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list and redraws, leaving a count of 0.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }


    public static class SimpleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_liaotian)
        ImageButton liaoPhoneBtn;   //聊天

        @BindView(R.id.img_item_ware_manager)
        ImageView imageShow;  //头像
        @BindView(R.id.img_item_ware_manager2)
        ImageView imageShow2;  //头像2

        @BindView(R.id.txt_item_ware_manager_wareno)
        TextView nameTxt; //vip名字
        @BindView(R.id.txt_item_ware_manager_warename)
        TextView shopNameTxt; //店铺名字 + NO

        @BindView(R.id.btn_call)
        ImageButton callPhoneBtn;  //打电话

        @BindView(R.id.btn_tongzhi)
        ImageButton tongzhiPhoneBtn; //通知

        @BindView(R.id.view)
        SwipeLayout swipeLayout;  //添加到swipanager


        @BindView(R.id.tovipsale)
        LinearLayout llom;

        /**
         * Defaults to false and is not set by ButterKnife; onBindViewHolder sets it once the swipe
         * listener is attached.
         */
        boolean swipeListenerAdded;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /*打电话*/
    private OnItemCallPhoneBtnListener onItemCallPhoneBtnListener;

    public interface OnItemCallPhoneBtnListener {

        void callPhone(int position, View view);
    }

}
