/*
 * Binds YaoHaoResultActivity's RecyclerView and LoadingLayout fields from a root view and attaches
 * one click listener to left_rl that calls onLeftClick. unbind clears the target reference first,
 * so a second call throws. It then nulls both fields and removes the listener through the stored
 * view.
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
import com.weavey.loading.lib.LoadingLayout;

public class YaoHaoResultActivity_ViewBinding implements Unbinder {
  private YaoHaoResultActivity target;

  /**
   * Kept only so unbind can detach the left_rl listener.
   */
  private View view2131755167;

  @UiThread
  public YaoHaoResultActivity_ViewBinding(YaoHaoResultActivity target) {
    // Uses the window's decor view, so ids are found anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoHaoResultActivity_ViewBinding(final YaoHaoResultActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view makes this lookup fail, and the quoted text names the field.
    target.mResultRel = Utils.findRequiredViewAsType(source, R.id.result_rel, "field 'mResultRel'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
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
    YaoHaoResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultRel = null;
    target.mLoadingLayout = null;

    // The listener is detached before the reference is dropped, since the reverse order would hit
    // null.
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
  }
}
