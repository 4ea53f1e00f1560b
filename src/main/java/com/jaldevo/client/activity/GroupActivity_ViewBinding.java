/*
 * Butter Knife binding for GroupActivity. It takes the group list, the refresh layout and the
 * loading layout from the given view tree, and sends clicks on the left_rl view to onBackClick.
 * unbind may follow at most once and nulls those fields and the listener.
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

public class GroupActivity_ViewBinding implements Unbinder {
  private GroupActivity target;

  private View leftRlView;

  @UiThread
  public GroupActivity_ViewBinding(GroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupActivity_ViewBinding(final GroupActivity target, View source) {
    this.target = target;

    View view;
    target.groupRel = Utils.findRequiredViewAsType(source, R.id.group_rel, "field 'groupRel'", RecyclerView.class);
    // A required lookup raises an error that names the quoted field when the id is absent or the
    // view has another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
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
    GroupActivity target = this.target;
    // A second unbind fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupRel = null;
    target.smartRefreshLayout = null;
    target.loadingLayout = null;

    // The listener captures the activity, so it is removed together with the view reference.
    leftRlView.setOnClickListener(null);
    leftRlView = null;
  }
}
