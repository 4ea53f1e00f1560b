/*
 * Connects MyGroupActivity's annotated view fields and its back handler to the inflated layout,
 * and undoes that on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument form looks up each required id in the given root and fails if a view is missing or
 * has the wrong type. The left_rl click goes through a debouncing listener to onBackClick, which
 * ignores rapid repeat taps. unbind clears the fields and the click listener, and it may run only
 * once, because a second call throws.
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

public class MyGroupActivity_ViewBinding implements Unbinder {
  private MyGroupActivity target;

  /**
   * This reference is kept so that unbind can detach the click listener from it.
   */
  private View leftRlView;

  @UiThread
  public MyGroupActivity_ViewBinding(MyGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupActivity_ViewBinding(final MyGroupActivity target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.groupRel = Utils.findRequiredViewAsType(source, R.id.group_rel, "field 'groupRel'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onBackClick'");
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
    MyGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, which marks the binding as cleared before its fields are released.
    this.target = null;

    target.loadingLayout = null;
    target.smartRefreshLayout = null;
    target.groupRel = null;

    leftRlView.setOnClickListener(null);
    leftRlView = null;
  }
}
