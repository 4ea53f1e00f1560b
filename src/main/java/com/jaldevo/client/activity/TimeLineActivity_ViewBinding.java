/*
 * Fills TimeLineActivity's RecyclerView, LoadingLayout and SmartRefreshLayout fields from the view
 * tree and routes taps on left_rl to onLeftClick through a debouncing listener. unbind reverses
 * this by clearing the fields and the listener, and it may run only once.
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

public class TimeLineActivity_ViewBinding implements Unbinder {
  private TimeLineActivity target;

  /**
   * Keeps the left_rl view so unbind can remove the click listener it was given.
   */
  private View view2131755167;

  @UiThread
  public TimeLineActivity_ViewBinding(TimeLineActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeLineActivity_ViewBinding(final TimeLineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type.
    target.mTimeRel = Utils.findRequiredViewAsType(source, R.id.time_rel, "field 'mTimeRel'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onLeftClick'");
    view2131755167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineActivity target = this.target;
    // A second unbind throws because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeRel = null;
    target.mLoadingLayout = null;
    target.mSmartLayout = null;

    // Removing the listener drops its reference to the activity.
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
  }
}
