/*
 * Keeps the category tag list in step with the scrolling dish list of an AllFoodListFragment. Each
 * onScroll gets the direction from the change in first visible row, compares that row with the
 * neighbouring tag's count and selects that tag once the row reaches it. When scrolling stops, the
 * sequence of the dish at the last first visible row is selected directly.
 */
package com.sankuai.meituan.canting.order.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.sankuai.meituan.canting.order.model.Dish;
import com.sankuai.meituan.canting.order.model.Tag;

final class FoodListScrollListener implements AbsListView.OnScrollListener {

    private AllFoodListFragment fragment;
    /**
     * First visible row seen by the previous onScroll; it sets the scroll direction and the
     * idle-time lookup.
     */
    private int                 lastFirstVisible;

    FoodListScrollListener(final AllFoodListFragment fragment) {
        this.fragment = fragment;
        this.lastFirstVisible = 0;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean up = lastFirstVisible > firstVisibleItem;
        lastFirstVisible = firstVisibleItem;
        // Nothing changes while selectedIndex is one of the last two tags; this also keeps
        // selectedIndex + 1 inside tagItems below.
        if (fragment.tagItems != null && fragment.tagItems.size() > 0 && fragment.selectedIndex < fragment.tagItems.size() - 2) {
            if (up) {
                // Previous tag, clamped at 0; e.g. selectedIndex 3 gives tag 2, and with that
                // tag's count 12 a first visible row of 10 selects it.
                int index = (fragment.selectedIndex - 1 > 0 ? fragment.selectedIndex - 1 : 0);
                Tag tag = (Tag) fragment.tagItems.get(index);
                if (tag != null) {
                    int firstVisiblePos = firstVisibleItem;
                    int count = tag.count;
                    View lastTagView = fragment.tagList.getChildAt(index);
                    if (totalItemCount != 0 && firstVisiblePos <= count) {
                        if (lastTagView != null) {
                            fragment.selectTag(index);
                        }
                    }
                }
            } else {
                int index = fragment.selectedIndex + 1;
                Tag tag = (Tag) fragment.tagItems.get(index);
                if (tag != null) {
                    int firstVisiblePos = firstVisibleItem;
                    int count = tag.count;
                    View lastTagView = fragment.tagList.getChildAt(index);
                    if (totalItemCount != 0 && firstVisiblePos >= count) {
                        if (lastTagView != null) {
                            fragment.selectTag(index);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            if(fragment.foodItems != null && fragment.foodItems.size() > 0){
                // The dish's sequence, not its row position, is the tag index passed to selectTag.
                int index = ((Dish) fragment.foodItems.get(lastFirstVisible)).getSequence();
                View lastTagView = fragment.tagList.getChildAt(index - fragment.totalCount);
                fragment.selectTag(index);
            }
            break;
        default:
            break;
        }
    }

}
