/*
 * Binds BargainListActivity's loading layout, refresh layout and recycler view by id, and routes
 * clicks on the left_rl view to onBackClick. unbind reverses all of this, clearing the fields and
 * the listener.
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

public class BargainListActivity_ViewBinding implements Unbinder {
  private BargainListActivity target;

  private View leftRlView;

  @UiThread
  public BargainListActivity_ViewBinding(BargainListActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainListActivity_ViewBinding(final BargainListActivity target, View source) {
    this.target = target;

    View view;
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mFeatureRel = Utils.findRequiredViewAsType(source, R.id.feature_rel, "field 'mFeatureRel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onBackClick'");
    // Kept so that unbind can detach the click listener from the same view.
    leftRlView = view;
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
    BargainListActivity target = this.target;
    // A second unbind call finds target already null and fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mSmartLayout = null;
    target.mFeatureRel = null;

    leftRlView.setOnClickListener(null);
    leftRlView = null;
  }
}
