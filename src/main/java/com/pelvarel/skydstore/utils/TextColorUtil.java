package com.pelvarel.skydstore.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.pelvarel.skydstore.R;

/** Colour legends shown above the note lists. */
public class TextColorUtil {

    /** The three note states, each in the colour its rows use: 未提交, 已提交, 已结清. */
    public static void threeOrderColor(Context context, TextView textView) {
        String[] names = {"未提交", "已提交", "已结清"};
        int[] colors = {R.color.order_state0, R.color.order_state1, R.color.order_state2};
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (int i = 0; i < names.length; i++) {
            int start = text.length();
            text.append("■").append(names[i]).append("  ");
            text.setSpan(new ForegroundColorSpan(context.getResources().getColor(colors[i])), start,
                    start + 1 + names[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }
}
