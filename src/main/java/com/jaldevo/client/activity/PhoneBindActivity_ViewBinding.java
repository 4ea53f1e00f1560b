/*
 * Connects PhoneBindActivity's four view fields to their layout ids and sends clicks on the code,
 * back and submit views to onCodeClick, onBackClick and onSubmitClick through debouncing
 * listeners. The lookups need their views to exist, so the layout must be set before construction.
 * unbind clears both the fields and the listeners.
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

public class PhoneBindActivity_ViewBinding implements Unbinder {
  private PhoneBindActivity target;

  /**
   * Kept only so that unbind can detach the listeners set on these views.
   */
  private View codeTvView;
  private View leftRlView;
  private View submitTvView;

  @UiThread
  public PhoneBindActivity_ViewBinding(PhoneBindActivity target) {
    // Searches the whole window from its decor view, so any view id in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneBindActivity_ViewBinding(final PhoneBindActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'mPhoneEdt'", EditText.class);
    target.mCodeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'mCodeEdt'", EditText.class);
    target.mStateImg = Utils.findRequiredViewAsType(source, R.id.state_img, "field 'mStateImg'", ImageView.class);
    // code_tv is both a field and a click target, so a single lookup feeds the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'mCodeTv' and method 'onCodeClick'");
    target.mCodeTv = Utils.castView(view, R.id.code_tv, "field 'mCodeTv'", TextView.class);
    codeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onBackClick'");
    leftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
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
    PhoneBindActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEdt = null;
    target.mCodeEdt = null;
    target.mStateImg = null;
    target.mCodeTv = null;

    codeTvView.setOnClickListener(null);
    codeTvView = null;
    leftRlView.setOnClickListener(null);
    leftRlView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
