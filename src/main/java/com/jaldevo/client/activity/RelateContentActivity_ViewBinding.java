/*
 * Links RelateContentActivity's views to its fields and its left_rl view to onBackClick, and
 * unbind undoes both.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class RelateContentActivity_ViewBinding implements Unbinder {
  private RelateContentActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the left_rl view.
   */
  private View view2131755167;

  @UiThread
  public RelateContentActivity_ViewBinding(RelateContentActivity target) {
    // Searches from the window's decor view, so the activity's content view has to be set before
    // this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelateContentActivity_ViewBinding(final RelateContentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.contentRel = Utils.findRequiredViewAsType(source, R.id.content_rel, "field 'contentRel'", RecyclerView.class);
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'centerTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onBackClick'");
    view2131755167 = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap calls
    // onBackClick only once.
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
    RelateContentActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.loadingLayout = null;
    target.smartRefreshLayout = null;
    target.contentRel = null;
    target.centerTv = null;

    view2131755167.setOnClickListener(null);
    view2131755167 = null;
  }
}
