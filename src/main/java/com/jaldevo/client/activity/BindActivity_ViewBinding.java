/*
 * Binds BindActivity's phone and code inputs, status image and code button by id. Clicks on
 * code_tv, left_rl and submit_tv go through debouncing listeners to onCodeClick, onLeftClick and
 * onSubmitClick. unbind nulls the fields and removes all three listeners.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  private View codeTvView;

  private View leftRlView;

  private View submitTvView;

  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    // Uses the window's decor view as the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'mPhoneEdt'", EditText.class);
    target.mCodeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'mCodeEdt'", EditText.class);
    target.mStateImg = Utils.findRequiredViewAsType(source, R.id.state_img, "field 'mStateImg'", ImageView.class);
    // code_tv is both a bound field and a click target, so one lookup serves both. castView then
    // checks that it is a TextView before the field is assigned.
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'mCodeTv' and method 'onCodeClick'");
    target.mCodeTv = Utils.castView(view, R.id.code_tv, "field 'mCodeTv'", TextView.class);
    // Each clickable view is kept in its own field so that unbind can detach exactly the listeners
    // set here.
    codeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onLeftClick'");
    leftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onSubmitClick'");
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindActivity target = this.target;
    // Once the bindings are cleared target is null, and any further unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEdt = null;
    target.mCodeEdt = null;
    target.mStateImg = null;
    target.mCodeTv = null;

    // Clears the listeners so the three views no longer call methods on the released activity.
    codeTvView.setOnClickListener(null);
    codeTvView = null;
    leftRlView.setOnClickListener(null);
    leftRlView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
