package com.pelvarel.skydstore.online.onlineaddware;

import com.pelvarel.skydstore.online.base.BaseView;

import java.util.List;

/**
 * Callbacks the presenter invokes on the main thread once a request returns.
 */
public interface OnlineAddWareActivityView extends BaseView {

	/**
	 * 显示结果
	 * @param ware
	 */
	public void showWareDisplay(OnlineWare2 ware);

	/**
	 * 保存结果
	 * @param result
	 */
	public void saveResult(int result);
	
	/**
	 * 保存图片结果
	 * @param pic
	 * @param upTag
	 */
	public void savePicturResult(List<Picture> pic,int upTag);
	
	/**
	 * 上下架结果
	 * @param opTag
	 */
	public void changWareStateShow(int opTag);
	/**
	 * 排序结果
	 * @param result
	 * @param upTag
	 */
	public void softPicResult(int result,int upTag);
	
	/**
	 * Receives the position passed to delWareImg, and only after a positive result.
	 */
	public void deleteResult(int position);
}
