/*
 * Looks up the four views the fragment uses in the inflated layout and assigns them to its fields,
 * throwing if any view is missing or of the wrong type. The fragment keeps this object as its
 * Unbinder and calls unbind in onDestroyView, which nulls those same fields again.
 */
package com.jaldevo.client.fragment.MallFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class YaoHaoListFragment_ViewBinding implements Unbinder {
    private YaoHaoListFragment target;

    @UiThread
    public YaoHaoListFragment_ViewBinding(YaoHaoListFragment target, View source) {
        this.target = target;

        target.mYhRel = Utils.findRequiredViewAsType(source, R.id.yh_rel,
                "field 'mYhRel'", RecyclerView.class);
        target.mYhSwp = Utils.findRequiredViewAsType(source, R.id.yh_swp,
                "field 'mYhSwp'", SwipeRefreshLayout.class);
        target.mEmptyRl = Utils.findRequiredViewAsType(source, R.id.empty_rl,
                "field 'mEmptyRl'", RelativeLayout.class);
        target.mRuleImg = Utils.findRequiredViewAsType(source, R.id.yhrule_img,
                "field 'mRuleImg'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        YaoHaoListFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mYhRel = null;
        target.mYhSwp = null;
        target.mEmptyRl = null;
        target.mRuleImg = null;
    }
}
