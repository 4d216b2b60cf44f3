/*
 * A FrameLayout that stacks a ListView, a centred ProgressBar and an optional empty view, and
 * switches which of them shows as loading starts and stops. init must run before any other method,
 * because every other method uses the views it stores. The remaining setters pass straight through
 * to the ListView.
 */
package com.sankuai.meituan.canting.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * A list with a progress bar shown while it loads and an empty view shown when, loaded, it holds
 * no rows.
 */
public class ProgressListView extends FrameLayout {
    private ListView listView;
    private ProgressBar progressBar;
    private View emptyView;

    public ProgressListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the three views, inflated without a parent; emptyView may be null.
     */
    public void init(Context context, ListView listView, ProgressBar progressBar, View emptyView) {
        this.listView = listView;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        // The list fills the frame and is added first, so the progress bar and empty view, added
        // after it, draw above it.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The bar starts hidden, so only setLoading(true) shows it.
        progressBar.setVisibility(View.GONE);
        if (emptyView != null) {
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // ListView now hides itself and shows emptyView whenever its adapter is null or has no
            // items.
            listView.setEmptyView(emptyView);
        }
    }

    /**
     * While loading, only the progress bar shows; after it, the rows or the empty view.
     */
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            // Detaching the empty view stops ListView from showing it while data is still coming,
            // so an adapter that is still empty does not flash the empty view. Because ListView no
            // longer manages the empty view, it is hidden by hand.
            listView.setEmptyView(null);
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            // Re-attaching emptyView makes ListView check its adapter again. With no rows, it
            // shows emptyView and hides the list; with rows, the list stays visible.
            listView.setVisibility(View.VISIBLE);
            listView.setEmptyView(emptyView);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        listView.setOnScrollListener(listener);
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }
}
