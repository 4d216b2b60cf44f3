package com.sankuai.meituan.canting.widget.wheel;

/**
 * What WheelTouchController reports as the wheel is dragged, flung and settles.
 */
public interface WheelChangeListener {
	/** A scroll begins. */
	void onFlingStart();

	/** The wheel moves by distance pixels; positive is downwards. */
	void onScrollBy(int distance);

	/** The scroll has ended. */
	void onScrollFinished();

	/** The touch ended: the wheel is to settle on a whole item. */
	void onScrollSettle();
}
