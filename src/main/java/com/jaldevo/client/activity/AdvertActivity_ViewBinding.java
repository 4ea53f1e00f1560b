/*
 * Connects an AdvertActivity to its views: the rule_web WebView is looked up into the activity's
 * mRuleWeb field, and taps on the left_rl header view call onBackClick. The one-argument
 * constructor searches the window's decor view. unbind clears the field and the listener, and it
 * may run only once.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class AdvertActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private AdvertActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View leftRlView;

  @UiThread
  public AdvertActivity_ViewBinding(AdvertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertActivity_ViewBinding(final AdvertActivity target, View source) {
    this.target = target;

    View view;
    target.mRuleWeb = Utils.findRequiredViewAsType(source, R.id.rule_web, "field 'mRuleWeb'", WebView.class);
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
    AdvertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRuleWeb = null;

    leftRlView.setOnClickListener(null);
    leftRlView = null;
  }
}
