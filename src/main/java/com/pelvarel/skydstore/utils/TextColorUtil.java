/*
 * Builds a one-line colour legend for note lists. Each entry is a square followed by a label, and
 * only the square takes the colour of its note state.
 */
package com.pelvarel.skydstore.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.pelvarel.skydstore.R;

/** Colour legends above note lists. */
public class TextColorUtil {

    /** The three note colours: not confirmed, confirmed, cleared (the list adapters use the same). */
    public static void threeOrderColor(Context context, TextView textView) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        append(context, text, "■未提交  ", R.color.note_unconfirmed);
        append(context, text, "■已提交  ", R.color.note_confirmed);
        append(context, text, "■已结清", R.color.note_cleared);
        textView.setText(text);
    }

    private static void append(Context context, SpannableStringBuilder text, String part, int color) {
        // start is the builder's length before the append, so the span covers exactly the entry's
        // first character, the square. For example, the second entry's square is at index 6, after
        // the 6-character first entry.
        int start = text.length();
        text.append(part);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), start, start + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
