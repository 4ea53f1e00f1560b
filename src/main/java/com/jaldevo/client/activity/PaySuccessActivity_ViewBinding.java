/*
 * Connects a PaySuccessActivity to its layout. The constructor finds five TextViews by id and
 * writes them into the activity's fields. It sets debounced click listeners so that pay_detail
 * calls onDetailClick and left_rl calls onBackClick. When only the activity is given, views are
 * looked up from its window's decor view. unbind must run exactly once: it clears the five fields
 * and both listeners, and it throws IllegalStateException if called again.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Held so that unbind can remove the listener from the pay_detail view.
   */
  private View view2131755454;

  /**
   * Held for left_rl for the same reason.
   */
  private View view2131755167;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each quoted string names the bound field or method and appears in the error raised when a
    // required view is missing from the layout.
    target.mCompletionTv = Utils.findRequiredViewAsType(source, R.id.completion_tv, "field 'mCompletionTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_name, "field 'mPhoneTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mPayNumber = Utils.findRequiredViewAsType(source, R.id.pay_number, "field 'mPayNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_detail, "method 'onDetailClick'");
    view2131755454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetailClick();
      }
    });
    // Reusing the local variable is harmless because the previous view has already been saved to
    // its own field.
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
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing anything else is what makes a second unbind fail at
    // the check above.
    this.target = null;

    target.mCompletionTv = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mAddressTv = null;
    target.mPayNumber = null;

    // Each anonymous listener captured the activity, so removing the listeners stops these views
    // from keeping the finished activity alive.
    view2131755454.setOnClickListener(null);
    view2131755454 = null;
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
  }
}
