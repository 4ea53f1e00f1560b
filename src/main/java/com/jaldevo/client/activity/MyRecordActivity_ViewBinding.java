/*
 * Connects MyRecordActivity's loading layout, record list and refresh layout by resource id. It
 * also wires the back button to onBackClick through a debounced listener. unbind nulls those
 * fields, detaches the listener, and may run only once.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class MyRecordActivity_ViewBinding implements Unbinder {
    private MyRecordActivity target;
    private View backView;

    @UiThread
    public MyRecordActivity_ViewBinding(MyRecordActivity target) {
        // The decor view is the lookup root, so the activity's content must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyRecordActivity_ViewBinding(final MyRecordActivity target, View source) {
        this.target = target;
        View view;
        // Each required lookup throws if the id is missing or the view is not of the expected
        // type.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout,
                "field 'mLoadingLayout'", LoadingLayout.class);
        target.mRecordRel = Utils.findRequiredViewAsType(source, R.id.record_rel,
                "field 'mRecordRel'", RecyclerView.class);
        target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout,
                "field 'mSmartLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.back_rl,
                "method 'onBackClick'");
        // Kept so unbind can remove the click listener.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyRecordActivity target = this.target;
        // A second unbind call fails here, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingLayout = null;
        target.mRecordRel = null;
        target.mSmartLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
