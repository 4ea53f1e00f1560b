/*
 * Connects an OGRuleActivity to its layout. The constructor finds the WebView and the title
 * TextView by id and stores them in the activity's fields, then routes clicks on left_rl to
 * onBackClick through a DebouncingOnClickListener. The one-argument constructor searches the
 * activity window's decor view. unbind reverses every assignment and may run only once, because it
 * throws IllegalStateException when target is already null.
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

public class OGRuleActivity_ViewBinding implements Unbinder {
  private OGRuleActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View view2131755167;

  @UiThread
  public OGRuleActivity_ViewBinding(OGRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OGRuleActivity_ViewBinding(final OGRuleActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error raised when the view is missing from the
    // layout.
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
    OGRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRuleWeb = null;
    target.mCenterTv = null;

    view2131755167.setOnClickListener(null);
    view2131755167 = null;
  }
}
