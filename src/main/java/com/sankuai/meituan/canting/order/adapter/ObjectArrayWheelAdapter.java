/*
 * Wheel adapter over an object array. It reports as many items as the inclusive index range from
 * firstIndex to lastIndex, and the public constructor covers the whole array. itemAt returns null
 * for an index outside the array rather than throwing.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.content.Context;

import com.sankuai.meituan.canting.widget.wheel.adapters.ArrayWheelAdapter;

public final class ObjectArrayWheelAdapter extends ArrayWheelAdapter
{

    private final int firstIndex;
    private Object[] items;
    private String label;
    private final int lastIndex;

    public ObjectArrayWheelAdapter(Context context, Object[] items)
    {
        // Covers the whole array, so items must not be null.
        this(context, items, 0, items.length - 1, null);
    }

    private ObjectArrayWheelAdapter(Context context, Object[] items, int firstIndex, int lastIndex)
    {
        this(context, items, firstIndex, lastIndex, null);
    }

    private ObjectArrayWheelAdapter(Context context, Object[] items, int firstIndex, int lastIndex, String label)
    {
        super(context, items);
        this.items = items;
        this.firstIndex = firstIndex;
        this.lastIndex = lastIndex;
    }

    private Object itemAt(int index)
    {
        return index >= 0 && index < items.length ? items[index] : null;
    }

    @Override
    public final int getItemsCount()
    {
        // Inclusive count: 5 items give first 0 and last 4, so 1 + (4 - 0) = 5. An empty array
        // gives last -1 and so 0.
        return 1 + (lastIndex - firstIndex);
    }
}
