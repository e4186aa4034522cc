package com.pelvarel.skydstore.utils;

/** Account settings the screens read: qxJxsgl 1 shows the customers' credit-type row. */
public class BaseSetting {
    public static int qxJxsgl;
}
