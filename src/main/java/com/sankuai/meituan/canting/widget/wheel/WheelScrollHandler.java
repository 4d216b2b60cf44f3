/*
 * Steps the Scroller of a WheelTouchController frame by frame. Each message reads the new position
 * and passes the change since the last step to the change listener as a delta. The message then
 * re-posts itself with the same what value until the animation finishes, so a run that starts as
 * message 0 or 1 keeps that kind to its end.
 */
package com.sankuai.meituan.canting.widget.wheel;

import android.os.Handler;
import android.os.Message;
import android.widget.Scroller;

import com.sankuai.meituan.canting.WheelTouchController;

/**
 * Steps the scroller's animation: message 0 runs a fling or scroll, and settles the wheel when it
 * ends; message 1 runs the settling, and ends the scroll when that is done.
 */
public class WheelScrollHandler extends Handler {
	private static final long FRAME_MS = 16;
	private WheelTouchController controller;

	public WheelScrollHandler(WheelTouchController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		Scroller scroller = WheelTouchController.getScroller(controller);
		scroller.computeScrollOffset();
		int y = scroller.getCurrY();
		// The stored offset holds the position read at the previous step, so delta is the movement
		// since then; a step from 120 to 90 gives delta 30.
		int delta = WheelTouchController.getScrollOffset(controller) - y;
		WheelTouchController.setScrollOffset(controller, y);
		if (delta != 0) {
			// Zero-pixel steps are not reported, so the listener never sees empty moves.
			WheelTouchController.getChangeListener(controller).onScrollBy(delta);
		}
		// Within a pixel of the end the animation counts as done.
		if (Math.abs(y - scroller.getFinalY()) < 1) {
			scroller.forceFinished(true);
		}
		if (!scroller.isFinished()) {
			// The next step comes a frame later, when the scroller has moved on.
			sendEmptyMessageDelayed(msg.what, FRAME_MS);
		} else if (msg.what == 0) {
			WheelTouchController.invokeTouchFinished(controller);
		} else {
			controller.endScroll();
		}
	}
}
