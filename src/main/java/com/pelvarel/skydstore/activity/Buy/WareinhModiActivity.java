/*
 * Shows an existing stock-in note in the form inherited from WareinhAddActivity and posts save,
 * confirm, revoke and delete actions for it, keeping the latest copy of the note in wareinh. After
 * each successful action, the note is refreshed from the reply when the reply has NOTENO. Except
 * after a save, the list is also told by broadcast, with the note's position. showState then
 * switches the buttons between the editable set and the confirmed set. leftList records that the
 * note no longer belongs in the list, which stops onBackPressed from handing it back.
 */
package com.pelvarel.skydstore.activity.Buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.activity.ScanBluetoothActivity2;
import com.pelvarel.skydstore.domain.Wareinh;
import com.pelvarel.skydstore.utils.HttpUtils;

import org.json.JSONObject;

/**
 * A stock-in note opened from the list (extras wareinh, position, accid, epname). A note not
 * confirmed can be changed (保存), confirmed (提交, action.wareinhmodi.commit) or deleted (删除,
 * action.wareinhmodi.delete); a confirmed one can be revoked (撤销, action.wareinhmodi.revoke)
 * and printed (打印 → ScanBluetoothActivity2, TAG 1102). Leaving hands the note back to the list
 * (action.wareinhmodi.back) unless it left the list.
 */
public class WareinhModiActivity extends WareinhAddActivity {
    private Wareinh wareinh;
    private int position;
    private boolean leftList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present. The parent's onCreate ran first but skipped start, so only
        // this screen's setup applies.
        wareinh = (Wareinh) getIntent().getSerializableExtra("wareinh");
        position = getIntent().getIntExtra("position", -1);
        tvTitle.setText("采购入库单");
        etDate.setText(wareinh.getNotedate());
        // Passes the note's own ids so its supplier and shop are preselected once the choices
        // arrive.
        loadChoices(this, spProv, provs, "provlist", "PROVID", "PROVNAME", wareinh.getProvid());
        loadChoices(this, spHouse, houses, "warehouselist", "HOUSEID", "HOUSENAME", wareinh.getHouseid());
        loadLines("wareinmlist", new String[]{"id", wareinh.getNoteid(), "noteno", wareinh.getNoteno()});
        showState();
    }

    /** The note's number and state; what may be done with it. */
    private void showState() {
        // Only statetag "0" counts as open; any other value, including an empty one, shows the
        // confirmed buttons.
        boolean open = "0".equals(wareinh.getStatetag());
        tvNoteno.setText(wareinh.getNoteno() + "  " + (open ? "未提交" : "已提交") + "  " + wareinh.getOperant());
        int[] editing = {R.id.btn_ware_add, R.id.btn_wareinh_save, R.id.btn_wareinh_commit, R.id.btn_wareinh_delete};
        for (int id : editing) {
            findViewById(id).setVisibility(open ? View.VISIBLE : View.GONE);
        }
        findViewById(R.id.btn_wareinh_revoke).setVisibility(open ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_wareinh_print).setVisibility(open ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wareinh_save:
                // A save sends no broadcast; the list receives the updated note through the back
                // broadcast when the screen is left.
                send("updatewareinhbyid", null);
                break;
            case R.id.btn_wareinh_commit:
                send("commitwareinh", "action.wareinhmodi.commit");
                break;
            case R.id.btn_wareinh_revoke:
                send("revokewareinh", "action.wareinhmodi.revoke");
                break;
            case R.id.btn_wareinh_delete:
                send("delwareinhbyid", "action.wareinhmodi.delete");
                break;
            case R.id.btn_wareinh_print:
                Intent it = new Intent(this, ScanBluetoothActivity2.class);
                it.putExtra("TAG", 1102);
                it.putExtra("WAREINH", wareinh);
                startActivity(it);
                break;
            default:
                // The parent handles back and add; its save and commit branches are never reached
                // because those cases are caught above.
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Also runs for the back arrow, since the parent's onClick calls onBackPressed.
        if (!leftList) {
            Intent it = new Intent("action.wareinhmodi.back");
            it.putExtra("wareinh", wareinh);
            it.putExtra("position", position);
            sendBroadcast(it);
        }
        super.onBackPressed();
    }

    /** Posts the action for this note; on success tells the list (broadcast) and shows the note. */
    private void send(final String action, final String broadcast) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only save sends the full form. The other actions send just the fixed field,
                    // plus id and noteno.
                    JSONObject json = action.equals("updatewareinhbyid") ? form() : new JSONObject().put("pelvarel", "20150107");
                    json.put("id", wareinh.getNoteid());
                    json.put("noteno", wareinh.getNoteno());
                    final JSONObject answer = new JSONObject(HttpUtils.doPost(action, json, 0));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (answer.optInt("result") != 1) {
                                Toast.makeText(WareinhModiActivity.this, answer.optString("msg", answer.optString("syserror")), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            done(action, broadcast, answer);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    networkToast();
                }
            }
        }).start();
    }

    private void done(String action, String broadcast, JSONObject answer) {
        Toast.makeText(this, "操作成功", Toast.LENGTH_SHORT).show();
        // A reply without NOTENO keeps the current copy of the note.
        if (answer.has("NOTENO")) {
            wareinh = toWareinh(answer);
        }
        if (broadcast == null) {
            showState();
            return;
        }
        Intent it = new Intent(broadcast);
        it.putExtra("position", position);
        if (action.equals("revokewareinh")) {
            it.putExtra("operant", wareinh.getOperant());
            it.putExtra("totalamt", wareinh.getTotalamt());
            it.putExtra("totalcurr", wareinh.getTotalcurr());
            // After a revoke, the note stays in the list only if its operant equals the epname
            // extra; otherwise leaving the screen sends no back broadcast.
            leftList = !wareinh.getOperant().equals(getIntent().getStringExtra("epname"));
        } else {
            it.putExtra("wareinh", wareinh);
        }
        sendBroadcast(it);
        if (action.equals("delwareinhbyid")) {
            // Deleting marks the note as gone from the list and closes the screen without calling
            // onBackPressed, so no back broadcast follows.
            leftList = true;
            finish();
            return;
        }
        showState();
    }
}
