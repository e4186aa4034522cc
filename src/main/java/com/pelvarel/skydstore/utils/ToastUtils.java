package com.pelvarel.skydstore.utils;

import com.pelvarel.skydstore.online.util.ToastUtil;

/** The ERP and e-shop name for online.util.ToastUtil's short toast. */
public class ToastUtils extends ToastUtil {

    public static void show(String text) {
        showToast(text);
    }
}
