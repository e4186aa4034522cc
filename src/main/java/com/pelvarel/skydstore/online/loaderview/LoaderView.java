package com.pelvarel.skydstore.online.loaderview;

import android.graphics.Paint;

/**
 * Common abstracts for all Loader View
 */
interface LoaderView {

	/**
	 * Set or change the values for this LoaderView.  All the validation for the values occurs here.
	 * @return true if setting values got passed the validation, false otherwise
	 */
	boolean valueSet();

	/**
	 * Setup a paint for all rectangles painting
	 * @param paint rectangle paint
	 */
	void setRectColor(Paint paint);
	
	/**
	 * Force View to redraw itself
	 */
	void invalidate();
}
