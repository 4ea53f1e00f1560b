/*
 * Wires three click targets in YaoHaoActivity's layout to its handlers: fill_tv, bind_tv and
 * left_rl. Unlike the account screen's binding, it injects no view fields and only attaches
 * listeners. Create it on the UI thread after the layout is set. Call unbind once to detach all
 * three listeners, because a second call throws.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class YaoHaoActivity_ViewBinding implements Unbinder {
  private YaoHaoActivity target;

  /**
   * Kept only so unbind can clear this view's listener.
   */
  private View view2131755630;

  private View view2131755631;

  private View view2131755167;

  @UiThread
  public YaoHaoActivity_ViewBinding(YaoHaoActivity target) {
    // Uses the decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoHaoActivity_ViewBinding(final YaoHaoActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming onFillClick if fill_tv is missing from the layout.
    view = Utils.findRequiredView(source, R.id.fill_tv, "method 'onFillClick'");
    view2131755630 = view;
    // Debounced so that a quick double tap starts only one SubmitInfoActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFillClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_tv, "method 'onBindClick'");
    view2131755631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick();
      }
    });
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
    YaoHaoActivity target = this.target;
    // Guards against unbinding twice, since the view fields below are already null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching listeners releases the anonymous classes' hold on the finished activity.
    view2131755630.setOnClickListener(null);
    view2131755630 = null;
    view2131755631.setOnClickListener(null);
    view2131755631 = null;
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
  }
}
