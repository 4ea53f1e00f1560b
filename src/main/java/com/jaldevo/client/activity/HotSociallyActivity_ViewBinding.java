/*
 * Binds HotSociallyActivity's loading layout, refresh layout and recycler view fields to views
 * found by id under a source view, and forwards debounced clicks on the back area to onBackClick.
 * unbind nulls those fields, detaches the click listener and clears the target, so it can run only
 * once.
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

public class HotSociallyActivity_ViewBinding implements Unbinder {
  private HotSociallyActivity target;

  private View view2131755167;

  @UiThread
  public HotSociallyActivity_ViewBinding(HotSociallyActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotSociallyActivity_ViewBinding(final HotSociallyActivity target, View source) {
    this.target = target;

    View view;
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.socially_rel, "field 'recyclerView'", RecyclerView.class);
    // The back area has no field on the activity; this view is kept only so unbind can remove its
    // listener.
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
    HotSociallyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;

    view2131755167.setOnClickListener(null);
    view2131755167 = null;
  }
}
