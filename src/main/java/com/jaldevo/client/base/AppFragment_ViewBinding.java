/*
 * Binds and releases AppFragment's four title-bar views. The constructor finds each view by id in
 * the given root and casts it, and unbind clears the fields so the fragment stops holding the
 * views.
 */
package com.jaldevo.client.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class AppFragment_ViewBinding implements Unbinder {
    private AppFragment target;

    @UiThread
    public AppFragment_ViewBinding(AppFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has another view type, so the
        // layout must hold all four ids with these classes.
        target.mLeftRl = Utils.findRequiredViewAsType(source, R.id.left_rl, "field 'mLeftRl'", RelativeLayout.class);
        target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", TextView.class);
        target.mRightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'mRightTv'", TextView.class);
        target.mBarRl = Utils.findRequiredViewAsType(source, R.id.bar_rl, "field 'mBarRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppFragment target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind call throws here
        // instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLeftRl = null;
        target.mCenterTv = null;
        target.mRightTv = null;
        target.mBarRl = null;
    }
}
