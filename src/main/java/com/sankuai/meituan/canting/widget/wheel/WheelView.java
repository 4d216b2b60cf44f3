/*
 * Draws the text of an ArrayWheelAdapter's items in rows around a one-item centre band, and turns
 * pixel deltas into changes of the current item. The constructor hands touch handling to a
 * WheelTouchController built with a WheelMotionListener on this view. The static accessors at the
 * end give outside code reach into the scrolling flag, the pixel offset and that controller. The
 * wheel's position is currentItem plus scrollingOffset, the pixel shift of the rows, and only
 * setCurrentItem tells the changing listeners.
 */
package com.sankuai.meituan.canting.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sankuai.meituan.canting.R;
import com.sankuai.meituan.canting.WheelMotionListener;
import com.sankuai.meituan.canting.WheelTouchController;
import com.sankuai.meituan.canting.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: drag or fling it, and it settles on the item in its middle band.
 */
public class WheelView extends View {
	/**
	 * The number of rows per view height; it also sets how many texts onDraw paints on each side
	 * of the centre.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private ArrayWheelAdapter adapter;
	private int currentItem;
	/**
	 * The pixel shift of every drawn row from its rest position; positive moves the rows down.
	 */
	private int scrollingOffset;
	private boolean scrolling;
	private WheelTouchController scroller;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Drawable background;
	private Drawable centerBand;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new WheelTouchController(context, new WheelMotionListener(this));
		textPaint.setColor(Color.BLACK);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(20 * context.getResources().getDisplayMetrics().scaledDensity);
		background = context.getResources().getDrawable(R.drawable.wheel_bg);
		centerBand = context.getResources().getDrawable(R.drawable.wheel_val);
	}

	public void setViewAdapter(ArrayWheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// With no items there is no valid index, so the call is ignored and the listeners hear
		// nothing.
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		// Out-of-range indices are clamped: 7 on a five-item wheel becomes 4, and -2 becomes 0.
		index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Listeners are told in the order they were added, with the old and new index.
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
		}
		invalidate();
	}

	public void notifyScrollingStarted() {
		invalidate();
	}

	public void notifyScrollingFinished() {
		invalidate();
	}

	private int getItemHeight() {
		int height = getHeight() / VISIBLE_ITEMS;
		// Until the view is at least five pixels tall, the division gives 0, so 40 dp is used
		// instead. This also keeps scrollBy from dividing by zero.
		return height > 0 ? height : (int) (40 * getResources().getDisplayMetrics().density);
	}

	/**
	 * Moves by delta pixels; each whole item passed makes the next one current, and what is left
	 * stays as the offset, at most half an item (or more at either end).
	 */
	private void scrollBy(int delta) {
		scrollingOffset += delta;
		int itemHeight = getItemHeight();
		// Rounding means the item changes once the offset passes half an item. With 50 px items,
		// an offset of 135 gives a count of 3 (2.7 rounded); from item 4 that makes pos 1, and 135
		// - 150 = -15 is left as the offset.
		int count = Math.round((float) scrollingOffset / itemHeight);
		int pos = currentItem - count;
		// At the first item, count shrinks to the items actually left and the surplus stays in the
		// offset. Item 1 with an offset of 135 and 50 px items moves one item and keeps 85 px.
		if (pos < 0) {
			count = currentItem;
			pos = 0;
		} else if (adapter != null && pos >= adapter.getItemsCount()) {
			count = currentItem - adapter.getItemsCount() + 1;
			pos = adapter.getItemsCount() - 1;
		}
		// The remainder is worked out from the offset as it stood before setCurrentItem runs the
		// listeners.
		int offset = scrollingOffset;
		setCurrentItem(pos);
		scrollingOffset = offset - count * itemHeight;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		background.setBounds(0, 0, getWidth(), getHeight());
		background.draw(canvas);
		int itemHeight = getItemHeight();
		// The band is one item high, centred vertically: with a height of 250 and 50 px items it
		// spans y 100 to 150.
		int centerTop = (getHeight() - itemHeight) / 2;
		centerBand.setBounds(0, centerTop, getWidth(), centerTop + itemHeight);
		centerBand.draw(canvas);
		if (adapter == null) {
			return;
		}
		// This is the baseline that centres the current item's text in the band. Half of ascent
		// plus descent, which is negative, is taken from the band's middle, and then
		// scrollingOffset shifts every row.
		float textY = centerTop + itemHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2 + scrollingOffset;
		// One extra row on each side of the five visible ones (i from -3 to 3) keeps rows drawn
		// while they slide in under an offset.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			// Indices beyond either end give null from the adapter and are skipped, so nothing
			// shows past the first or last item.
			CharSequence text = adapter.getItemText(currentItem + i);
			if (text != null) {
				canvas.drawText(text.toString(), getWidth() / 2, textY + i * itemHeight, textPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true still takes the whole gesture, so while the view is disabled or has no
		// adapter, touches reach neither the controller nor any parent.
		if (!isEnabled() || adapter == null) {
			return true;
		}
		return scroller.onTouchEvent(event);
	}

	public static void setScrolling(WheelView wheel, boolean scrolling) {
		wheel.scrolling = scrolling;
	}

	public static boolean isScrolling(WheelView wheel) {
		return wheel.scrolling;
	}

	/**
	 * This lets code outside the view drive scrollBy, with its item stepping and clamping.
	 */
	public static void doScroll(WheelView wheel, int delta) {
		wheel.scrollBy(delta);
	}

	public static int getScrollingOffset(WheelView wheel) {
		return wheel.scrollingOffset;
	}

	/**
	 * Returns the value just stored.
	 */
	public static int setScrollingOffset(WheelView wheel, int offset) {
		return wheel.scrollingOffset = offset;
	}

	public static WheelTouchController getScroller(WheelView wheel) {
		return wheel.scroller;
	}
}
