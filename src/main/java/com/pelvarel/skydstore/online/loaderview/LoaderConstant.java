/*
 * Shared constants for the loader views: weight bounds of 0 and 1, gradient turned off by default,
 * and three grey colour values.
 */
package com.pelvarel.skydstore.online.loaderview;

import android.graphics.Color;

class LoaderConstant {
	public final static float MAX_WEIGHT = 1;
	public final static float MIN_WEIGHT = 0;
	public final static boolean USE_GRADIENT_DEFAULT = false;
	public final static int COLOR_DEFAULT_GREY = Color.rgb(215, 215, 215);
	public final static int COLOR_DARKER_GREY = Color.rgb(180, 180, 180);
	public final static int COLOR_DEFAULT_GRADIENT = Color.rgb(245, 245, 245);
}
