/*
 * Feeds a view pager one page per fragment in the given list, titled from the parallel titles
 * array; a null list gives no pages and a null array gives empty titles.
 */
package com.sankuai.meituan.canting.order.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class CategoryPagerAdapter extends FragmentPagerAdapter {
    private List fragments;
    private String[] titles;

    /**
     * Leaves both the list and the array null, so the pager reports zero pages.
     */
    private CategoryPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public CategoryPagerAdapter(FragmentManager fragmentManager, List fragments, String[] titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    // fragment shown at the given page
    @Override
    public final Fragment getItem(int position) {
        return this.fragments == null?null:(Fragment)this.fragments.get(position);
    }

    // title of the given page
    @Override
    public final CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as the fragment list, since the page count comes
        // from that list.
        return this.titles == null?"":this.titles[position];
    }

    // number of pages
    @Override
    public final int getCount() {
        return this.fragments == null?0:this.fragments.size();
    }
}
