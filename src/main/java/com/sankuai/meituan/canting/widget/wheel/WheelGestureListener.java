/*
 * Feeds a fling detected on the wheel into the Scroller held by WheelTouchController. It first
 * zeroes the controller's scroll offset so that the fling's positions are measured from the same
 * origin. It returns true for scrolls and flings so the detector treats both as handled.
 */
package com.sankuai.meituan.canting.widget.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.sankuai.meituan.canting.WheelTouchController;

/**
 * Turns a fling into a scroller animation; drags are followed by WheelTouchController itself.
 */
public class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	private WheelTouchController controller;

	public WheelGestureListener(WheelTouchController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The fling also starts at y 0, so the first delta WheelScrollHandler computes is the
		// distance moved since the gesture.
		WheelTouchController.setScrollOffset(controller, 0);
		// The scroller runs the other way, so that its steps (offset - y) have the finger's sign.
		WheelTouchController.getScroller(controller).fling(0, 0, 0, (int) -velocityY, 0, 0,
				-Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
		WheelTouchController.resetScroll(controller, 0);
		return true;
	}
}
