package com.pelvarel.skydstore.utils;

import android.text.InputFilter;

/**
 * Keeps a text field to at most max characters.
 */
public class LengthFilter extends InputFilter.LengthFilter {

    public LengthFilter(int max) {
        super(max);
    }
}
