package com.sankuai.meituan.canting.order.adapter;

import android.content.Context;

import com.sankuai.meituan.canting.widget.wheel.adapters.ArrayWheelAdapter;

public final class ObjectArrayWheelAdapter extends ArrayWheelAdapter
{

    private final int firstIndex;
    private Object items[];
    private String label;
    private final int lastIndex;

    public ObjectArrayWheelAdapter(Context context, Object aobj[])
    {
        // Covers the whole array. An empty array gives lastIndex -1 and a count of 0.
        this(context, aobj, 0, aobj.length - 1, null);
    }

    private ObjectArrayWheelAdapter(Context context, Object aobj[], int i, int j)
    {
        this(context, aobj, i, j, null);
    }

    private ObjectArrayWheelAdapter(Context context, Object aobj[], int i, int j, String s)
    {
        super(context, aobj);
        items = aobj;
        firstIndex = i;
        lastIndex = j;
    }

    private Object itemAt(int i)
    {
        // An out-of-range index yields null instead of throwing.
        return i >= 0 && i < items.length ? items[i] : null;
    }

    @Override
    public final int getItemsCount()
    {
        // The range is inclusive: firstIndex 2 and lastIndex 5 give 4 items.
        return 1 + (lastIndex - firstIndex);
    }
}
