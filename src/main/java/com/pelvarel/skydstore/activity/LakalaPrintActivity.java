package com.pelvarel.skydstore.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvarel.skydstore.R;

/**
 * Stand-in for the Lakala POS print screen (APOS A8 / V8 terminals print with their own SDK, which
 * is not here): the print screen hands it the same intent; it shows a title bar with the caller's
 * label and a back button.
 */
public class LakalaPrintActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lakala_print);
        ((TextView) findViewById(R.id.tv_common_title_other)).setText("打印票据");
        findViewById(R.id.img_common_back_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
