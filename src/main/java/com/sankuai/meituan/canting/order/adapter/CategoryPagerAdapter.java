package com.sankuai.meituan.canting.order.adapter;

import android.support.v4.app.B;
import android.support.v4.app.Fragment;
import android.support.v4.app.L;

import java.util.List;

public final class CategoryPagerAdapter extends L {
    private List fragments;
    private String[] titles;

    /**
     * leaves fragments and titles null, so the adapter reports zero pages.
     */
    private CategoryPagerAdapter(B fragmentManager) {
        super(fragmentManager);
    }

    /**
     * titles is indexed by the same position as fragments, so it needs at least as many entries.
     */
    public CategoryPagerAdapter(B fragmentManager, List fragments, String[] titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    // fragment shown at the given page
    @Override
    public final Fragment a(int position) {
        return this.fragments == null?null:(Fragment)this.fragments.get(position);
    }

    // title of the given page
    @Override
    public final CharSequence b(int position) {
        return this.titles == null?"":this.titles[position];
    }

    // number of pages
    @Override
    public final int c() {
        return this.fragments == null?0:this.fragments.size();
    }
}
