/*
 * Holds an image's path, name and time. equals compares only paths using TextUtils.equals and
 * falls back to identity for non-Image arguments. compareTo sorts newer times first: this time 100
 * against another's 300 returns 200.
 */
package com.pelvarel.skydstore.online.model;

import android.text.TextUtils;

import java.math.BigDecimal;

public class Image implements Comparable {

	public String path;
	public String name;
	public long time;

	public Image(String path, String name, long time) {
		this.path = path;
		this.name = name;
		this.time = time;
	}

	@Override
	public boolean equals(Object object) {
		try {
			Image other = (Image) object;
			return TextUtils.equals(this.path, other.path);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}

		return super.equals(object);
	}

	@Override
	public int compareTo(Object o) {
		BigDecimal o1 = new BigDecimal(time);
		BigDecimal o2 = new BigDecimal(((Image)o).time);
		return o2.subtract(o1).intValue();
	}
}
