/*
 * Fragment base that caches its host activity in onCreate, both as a BaseActivity and as a
 * Context, for subclasses and showToast. The cast throws ClassCastException when the host is not a
 * BaseActivity.
 */
package com.sankuai.meituan.canting.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

public class BaseFragment extends Fragment {
    public BaseActivity activity;

    protected Context context;


    //--------------------------------------------------------------------------   public

    public void refresh() {
    }

    //--------------------------------------------------------------------------   override

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (BaseActivity)getActivity();
        this.context = getActivity();
    }

    /**
     * Relies on the context cached in onCreate, so it needs onCreate to have run.
     */
    public final void showToast(final String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
