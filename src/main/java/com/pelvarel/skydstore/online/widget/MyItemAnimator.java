package com.pelvarel.skydstore.online.widget;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The ware lists' row animations (add, remove, move).
 */
public class MyItemAnimator extends DefaultItemAnimator {
}
