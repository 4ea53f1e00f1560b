/*
 * Connects TagListActivity's three view fields and its back-button handler to views found by id,
 * and undoes that in unbind. Each lookup runs under a root view and fails if the id is absent or
 * the view has the wrong type. unbind nulls the fields, detaches the click listener and may run
 * only once.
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

public class TagListActivity_ViewBinding implements Unbinder {
    private TagListActivity target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View leftRlView;

    @UiThread
    public TagListActivity_ViewBinding(TagListActivity target) {
        // Uses the decor view as root, so ids are searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TagListActivity_ViewBinding(final TagListActivity target, View source) {
        this.target = target;

        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
        target.mFeatureRel = Utils.findRequiredViewAsType(source, R.id.feature_rel, "field 'mFeatureRel'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.left_rl, "method 'onBackClick'");
        leftRlView = view;
        // The debouncing listener drops a click that comes right on the heels of another, so one
        // tap calls onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TagListActivity target = this.target;
        // A second call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingLayout = null;
        target.mSmartLayout = null;
        target.mFeatureRel = null;

        leftRlView.setOnClickListener(null);
        leftRlView = null;
    }
}
