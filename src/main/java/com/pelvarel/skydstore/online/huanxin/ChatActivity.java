package com.pelvarel.skydstore.online.huanxin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvarel.skydstore.R;

/**
 * The chat with a VIP customer, opened from a customer row (ClientListAdapter). Nothing in the tree
 * tells what it shows, so it is a title bar with the customer's name and a back button (plainest
 * form; the chat service itself is a stand-in).
 */
public class ChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_chat);
        ((TextView) findViewById(R.id.tv_common_title_other)).setText(getIntent().getStringExtra("nickname"));
        findViewById(R.id.img_common_back_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
