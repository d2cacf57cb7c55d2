package com.torvarel.appbase.views.wheel;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted method is called when wheel view scrolling is started.
 * <p>The onScrollingFinished method is called when a wheel view scrolling is ended(
 * both by scrolling or by clicking)
 * wheel滚动监听器
 *
 * 回调在滚动时开始 or 结束时的回调
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view
	 */
	void onScrollingFinished(WheelView wheel);
}
