/*
 * Shows an editable list of ChannelItem entries, each with a name and a delete button that appears
 * in editor mode. The constructor copies store and account values from static fields of
 * MainActivity and OnlineMainActivity. Tapping delete asks for confirmation and then sends a
 * signed deldisplaycode request on a background thread. All results come back through
 * runOnUiThread: on success the row is removed, otherwise a server message, a system-error dialog
 * or a failure toast is shown. setRemove and remove also delete a row locally by marking a
 * position and then removing it.
 */
package com.pelvarel.skydstore.online.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.MainActivity;
import com.pelvarel.skydstore.online.model.ChannelItem;
import com.pelvarel.skydstore.online.ui.OnlineMainActivity;
import com.pelvarel.skydstore.utils.HttpUtils;
import com.pelvarel.skydstore.utils.LoadingDialog;
import com.pelvarel.skydstore.utils.ShowDialog;
import com.pelvarel.skydstore.online.util.VipSingatureUtil;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class VipOtherAdapter extends BaseAdapter {

	private Context context;
    /**
     * These hold the views of the most recently built row and are overwritten on every getView
     * call.
     */
    private TextView item_text;
    private TextView item_text2;
	private boolean isEditor;
	private ImageButton item_delete;
    private String epid;
    private String epname;
    private String houseid;
    private String accid;
    private String accname;
	/**
	 * When false, the first row is drawn with a blank name.
	 */
	boolean isVisible = true;
	/**
	 * -1 means no row is marked; a marked row is drawn with a blank name until remove is called.
	 */
	public int remove_position = -1;
	/**
	 * A single loading dialog shared by every row's delete listener, created the first time a
	 * delete runs.
	 */
	private Dialog dialog;
	/* 频道列表 */
	public List<ChannelItem> channelList;
    private String key;

	/**
	 * The static values are read once here; delete reads OnlineMainActivity.onHouseId again at
	 * request time instead of using houseid.
	 */
	public VipOtherAdapter(Context context, List<ChannelItem> channelList) {
		this.context = context;
		this.channelList = channelList;
		this.epid = MainActivity.epid;
		this.epname = MainActivity.epname;
		this.houseid = OnlineMainActivity.onHouseId;
		this.accid=MainActivity.accid;
		this.accname=MainActivity.accname;
	}

	public void showEditor(boolean isEditor) {
		this.isEditor = isEditor;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (channelList == null) ? 0 : channelList.size();
	}

	@Override
	public ChannelItem getItem(int position) {
		// Returns null for an empty list; otherwise the position must be in range.
		if (channelList != null && channelList.size() != 0) {
			return channelList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new row and ignores convertView, so rows are never reused.
		View view = LayoutInflater.from(context).inflate(R.layout.channel_item, null);
		item_text = (TextView) view.findViewById(R.id.text_item);
        item_text2 = (TextView) view.findViewById(R.id.text_item2);
        item_delete = (ImageButton) view.findViewById(R.id.img_textitem_delete);
		ChannelItem channel = getItem(position);
		item_text.setText(channel.getName());
		// The channel id becomes the dspid sent in the delete request.
		int id = channel.getId();

		if (!isVisible && (position == 0)) {
			item_text.setText("");
		}
		if (remove_position == position) {
			item_text.setText("");
		}
		// Only ever shows the button; when not editing, its visibility is whatever the layout
		// declares.
		if (isEditor) {
			item_delete.setVisibility(View.VISIBLE);
		}
		// Each row gets its own listener, fixed to the position and id this row had when it was
		// drawn.
		item_delete.setOnClickListener( new MyOnclickListener(position,id));
		return view;
	}

    /** 获取频道列表 */
    public List<ChannelItem> getChannnelLst() {
        return channelList;
    }

    /** 添加频道 */
    public void addItem(ChannelItem channel) {
        // New channels go first, at index 0.
        channelList.add(0,channel);
        notifyDataSetChanged();
    }

	/** 设置删除的position */
	public void setRemove(int position) {
		remove_position = position;
		notifyDataSetChanged();
	}

	/** 删除频道 */
	public void remove() {
		// setRemove must be called first; with remove_position still -1 this call throws
		// IndexOutOfBoundsException.
		channelList.remove(remove_position);
		remove_position = -1;
		notifyDataSetChanged();
	}

	public void setListDate(List<ChannelItem> list) {
		// Does not redraw; the caller has to call notifyDataSetChanged itself.
		channelList = list;
	}

	public boolean isVisible() {
		return isVisible;
	}

	/** 设置频道列表界面显示 */
	public void setVisible(boolean visible) {
		// Changes take effect only at the next redraw, since no notify is made here.
		isVisible = visible;
	}


	class MyOnclickListener implements View.OnClickListener {
		private int position;
        private int dspid;


		public MyOnclickListener(int position,int dspid) {
			this.position = position;
            this.dspid=dspid;
		}

		@Override
		public void onClick(View v) {
			showDeleteDialog();
		}

        private void showDeleteDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Not cancelable, so only the two buttons close the dialog; the negative button has no
            // handler and just dismisses it.
            builder.setCancelable(false).setNegativeButton("取消", null).setMessage("确定要删除").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    delete();
                }
            });
            AlertDialog alertdialog = builder.create();
            alertdialog.show();
        }
        protected void delete() {
            // The HTTP call runs off the main thread because Android forbids network access there;
            // every UI change is posted back through runOnUiThread, which requires context to be
            // an Activity.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // The dialog is shown through a posted runnable, so it may appear after the
                    // request has already started.
                    showProgressBar();
                    String lastop=null;
                    try {
                        // The operator name is sent as lastop; if the decode threw, lastop would
                        // stay null and be sent that way.
                        lastop=new String(epname.getBytes(),"utf-8");
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }

                    final String uri = "http://api.webshop.example:62211/erp/buy?action=deldisplaycode";
                    try{
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("pelvarel", "20150107");
                        jsonObject.put("onhouseid", OnlineMainActivity.onHouseId);
                        jsonObject.put("dspid", dspid);
                        jsonObject.put("lastop", lastop);
                        // The returned pair supplies the data and sign form fields, in that order;
                        // a null result is thrown so the catch below shows the failure toast.
                        String[] arr = VipSingatureUtil.getData(jsonObject.toString());

                        if(arr == null){
                            throw new NullPointerException("The data is empty!!");
                        }
                        URI url = URI.create(uri);
                        List<NameValuePair> list = new ArrayList<NameValuePair>();
                        list.add(new BasicNameValuePair("data", arr[0]));
                        list.add(new BasicNameValuePair("sign", arr[1]));
                        String res = HttpUtils.post(url, list);
                        JSONObject jsonRes = new JSONObject(res);
                        Log.v("lk",jsonRes.toString()+"解析的数据");
                        // This tests the whole JSON text, so the word syserror anywhere in the
                        // response sends it to the prompt dialog instead of the result check.
                        if(jsonRes.toString().contains("syserror")){
                            final String syserror = jsonRes.getString("syserror");
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingDialog.setLoadingDialogDismiss(dialog);
                                    ShowDialog.showPromptDialog((Activity) context,accid,accname,syserror);
                                }
                            });
                        }else{
                        // result must be numeric text, otherwise NumberFormatException falls to
                        // the catch; only 1 counts as success, and any other code shows the
                        // server's msg.
                        int code = Integer.parseInt(jsonRes.getString("result"));
                        final String msg = jsonRes.getString("msg");
                        if(code==1) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    LoadingDialog.setLoadingDialogDismiss(dialog);
                                    // Removes by the position captured when the row was drawn,
                                    // which is also why this runs on the UI thread, next to the
                                    // redraw.
                                    channelList.remove(position);
                                    notifyDataSetChanged();
                                }
                            });

                        }else {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    LoadingDialog.setLoadingDialogDismiss(dialog);
                                    Toast.makeText(context,msg, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                        }
                    }catch(Exception e){
                        // Any failure, including a missing result or msg key, dismisses the dialog
                        // and shows the generic failure toast.
                        e.printStackTrace();
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.setLoadingDialogDismiss(dialog);
                                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        }

        public void showProgressBar() {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Reuses the shared dialog once it exists, so repeated deletes don't stack new
                    // dialogs.
                    if(dialog!=null){
                        dialog.show();
                    }else{
                        dialog = LoadingDialog.getLoadingDialog(context);
                        dialog.show();
                    }
                }
            });
        }


	}


}
