/*
 * Sets a title that depends on "isHeadpic" and starts the system picker for any image type when
 * the album button is tapped. It then passes the chosen content Uri back to its own caller. Only a
 * successful pick with a Uri finishes the screen; a cancelled or empty pick leaves it open.
 */
package com.pelvarel.skydstore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.pelvarel.skydstore.R;

/**
 * Picks a picture ("isHeadpic": the drawer's logo) from the phone's images and returns resultCode 12
 * with its Uri under MediaStore.EXTRA_OUTPUT.
 */
public class SelectPicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pic);
        ((TextView) findViewById(R.id.tv_common_title_other))
                .setText(getIntent().getBooleanExtra("isHeadpic", false) ? "更换头像" : "选择图片");
        findViewById(R.id.img_common_back_other).setOnClickListener(this);
        findViewById(R.id.btn_select_pic_album).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every other clickable view, here the back icon, falls through to onBackPressed.
        if (v.getId() == R.id.btn_select_pic_album) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 0);
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker can return RESULT_OK with no intent or with no data Uri. All three checks
        // keep those cases from producing result 12.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            setResult(12, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, data.getData()));
            finish();
        }
    }
}
