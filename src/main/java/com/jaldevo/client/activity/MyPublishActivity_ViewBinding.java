/*
 * Connects MyPublishActivity's views and click handlers by resource id, and can disconnect them.
 * The constructor looks up three required views into the activity's fields. It also attaches
 * debounced click listeners so the left and right title controls call onLeftClick and
 * onRightClick. unbind nulls those fields, detaches both listeners, and may run only once.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.weavey.loading.lib.LoadingLayout;

public class MyPublishActivity_ViewBinding implements Unbinder {
    private MyPublishActivity target;
    private View leftView;
    private View rightView;

    @UiThread
    public MyPublishActivity_ViewBinding(MyPublishActivity target) {
        // The window's decor view is used as the root, so the activity's content must already be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyPublishActivity_ViewBinding(final MyPublishActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout,
                "field 'mLoadingLayout'", LoadingLayout.class);
        target.mTradeRel = Utils.findRequiredViewAsType(source, R.id.trade_rel,
                "field 'mTradeRel'", RecyclerView.class);
        target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv,
                "field 'mCenterTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.left_rl,
                "method 'onLeftClick'");
        // The view is kept so unbind can detach its listener later.
        leftView = view;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so one burst of
        // taps calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLeftClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.right_tv,
                "method 'onRightClick'");
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPublishActivity target = this.target;
        // Clearing target first marks the bindings as released, so a second unbind call fails here
        // instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingLayout = null;
        target.mTradeRel = null;
        target.mCenterTv = null;

        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
