/*
 * Connects RankingActivity's three view fields and its two click handlers, and undoes both on
 * unbind. center_tv is looked up once and serves as both a field and a click target. unbind may
 * run only once; a second call throws.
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

public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity target;

  private View view2131755169;

  private View view2131755167;

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingActivity_ViewBinding(final RankingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView then throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.center_tv, "field 'mCenterTv' and method 'onCenterClick'");
    target.mCenterTv = Utils.castView(view, R.id.center_tv, "field 'mCenterTv'", TextView.class);
    view2131755169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCenterClick();
      }
    });
    target.mFeatureRel = Utils.findRequiredViewAsType(source, R.id.feature_rel, "field 'mFeatureRel'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onBackClick'");
    view2131755167 = view;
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
    RankingActivity target = this.target;
    // Rejects a second unbind; target is nulled at once, so later calls always fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterTv = null;
    target.mFeatureRel = null;
    target.mLoadingLayout = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view2131755169.setOnClickListener(null);
    view2131755169 = null;
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
  }
}
