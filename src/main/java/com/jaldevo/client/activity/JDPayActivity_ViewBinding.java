/*
 * Binds JDPayActivity's WebView and title TextView fields to views found by id under a source
 * view, and routes debounced clicks on the back area to onBackClick. unbind clears the fields,
 * removes the click listener and drops the target, throwing IllegalStateException if called again.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class JDPayActivity_ViewBinding implements Unbinder {
  private JDPayActivity target;

  private View view2131755167;

  @UiThread
  public JDPayActivity_ViewBinding(JDPayActivity target) {
    // The decor view is the lookup root, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JDPayActivity_ViewBinding(final JDPayActivity target, View source) {
    this.target = target;

    View view;
    target.mRuleWeb = Utils.findRequiredViewAsType(source, R.id.rule_web, "field 'mRuleWeb'", WebView.class);
    target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", TextView.class);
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
    JDPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRuleWeb = null;
    target.mCenterTv = null;

    view2131755167.setOnClickListener(null);
    view2131755167 = null;
  }
}
