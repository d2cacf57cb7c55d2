package com.torvarel.appbase.views.wheel;

/**
 * Wheel item click listener interface.
 * <p>The onItemClicked() method is called when a wheel item is clicked.
 * 点击了wheel后的回调方法
 */
public interface OnWheelClickedListener {
	/**
	 * Callback method to be invoked when current item clicked
	 * @param wheel the wheel view
	 * @param itemIndex the index of clicked item
	 * 回调方法在点击了项目时调用
	 * 第一个参数为被点击的wheel
	 * 第二个参数为当前项在数据中的位置
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
