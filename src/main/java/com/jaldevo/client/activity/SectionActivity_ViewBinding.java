/*
 * Connects SectionActivity's annotated fields to views found by ID under a root view, and routes
 * taps on the back area to onBackClick. The constructor must run before the activity touches those
 * fields. unbind releases them and can run only once.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class SectionActivity_ViewBinding implements Unbinder {
  private SectionActivity target;

  private View view2131755167;

  @UiThread
  public SectionActivity_ViewBinding(SectionActivity target) {
    // With no explicit root, the lookup searches the window's decor view, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SectionActivity_ViewBinding(final SectionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name when the ID is missing or the view has
    // another type.
    target.mFeatureRel = Utils.findRequiredViewAsType(source, R.id.feature_rel, "field 'mFeatureRel'", RecyclerView.class);
    target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mZoomImg = Utils.findRequiredViewAsType(source, R.id.zoom_img, "field 'mZoomImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onBackClick'");
    // The view is kept so that unbind can detach its listener.
    view2131755167 = view;
    // The debouncing listener ignores extra taps that arrive in quick succession.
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
    SectionActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeatureRel = null;
    target.mCenterTv = null;
    target.mLoadingLayout = null;
    target.mSmartLayout = null;
    target.mZoomImg = null;

    view2131755167.setOnClickListener(null);
    view2131755167 = null;
  }
}
