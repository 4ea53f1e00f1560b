/*
 * Assigns AllOrderFragment's RecyclerView, SwipeRefreshLayout and empty-state RelativeLayout from
 * the source view, and nulls them in unbind. It binds no clicks. findRequiredViewAsType throws if
 * an id is missing or has the wrong type, and unbind throws if called twice.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class AllOrderFragment_ViewBinding implements Unbinder {
  private AllOrderFragment target;

  @UiThread
  public AllOrderFragment_ViewBinding(AllOrderFragment target, View source) {
    this.target = target;

    target.mOrderRel = Utils.findRequiredViewAsType(source, R.id.order_rel, "field 'mOrderRel'", RecyclerView.class);
    target.mOrderSwp = Utils.findRequiredViewAsType(source, R.id.order_swp, "field 'mOrderSwp'", SwipeRefreshLayout.class);
    target.mEmptyRl = Utils.findRequiredViewAsType(source, R.id.empty_rl, "field 'mEmptyRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrderFragment target = this.target;
    // target doubles as the bound flag. It is nulled right after this check, so a second unbind
    // fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderRel = null;
    target.mOrderSwp = null;
    target.mEmptyRl = null;
  }
}
