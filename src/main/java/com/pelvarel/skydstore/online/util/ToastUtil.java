/*
 * Shows short or long Toast messages from anywhere using the context held by MyApplication, so
 * callers need no Context of their own.
 */
package com.pelvarel.skydstore.online.util;

import android.widget.Toast;

import com.pelvarel.skydstore.application.MyApplication;

/**
 * Summary: Toast统一展示
 * 把所有的Toast提示独立出来，供全局的调用
 */
public class ToastUtil {

	public final static void showToast(String str) {

		Toast.makeText(MyApplication.getInstance().getContext(), str, Toast.LENGTH_SHORT).show();
	}

	public final static void showLongToast(String str) {

		Toast.makeText(MyApplication.getInstance().getContext(), str, Toast.LENGTH_LONG).show();
	}

}
