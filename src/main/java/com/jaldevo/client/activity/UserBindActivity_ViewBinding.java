/*
 * Connects UserBindActivity to its layout. The constructor fills the four view fields and attaches
 * click listeners that call onCodeClick, onCancelClick and onSubmitClick. The code_tv view serves
 * both as the mCodeTv field and as a click source. Each clickable view is kept in a field so
 * unbind can detach its listener and drop every reference.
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

public class UserBindActivity_ViewBinding implements Unbinder {
  private UserBindActivity target;

  private View codeTvView;
  private View cancelImgView;
  private View submitTvView;

  @UiThread
  public UserBindActivity_ViewBinding(UserBindActivity target) {
    // This single-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBindActivity_ViewBinding(final UserBindActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup fail, and the quoted text names
    // the field in that error.
    target.mPhoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'mPhoneEdt'", EditText.class);
    target.mCodeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'mCodeEdt'", EditText.class);
    target.mStateImg = Utils.findRequiredViewAsType(source, R.id.state_img, "field 'mStateImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'mCodeTv' and method 'onCodeClick'");
    target.mCodeTv = Utils.castView(view, R.id.code_tv, "field 'mCodeTv'", TextView.class);
    codeTvView = view;
    // DebouncingOnClickListener collapses rapid repeated taps before forwarding a click to the
    // activity handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_img, "method 'onCancelClick'");
    cancelImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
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
    UserBindActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEdt = null;
    target.mCodeEdt = null;
    target.mStateImg = null;
    target.mCodeTv = null;

    // Listeners are removed so these views no longer hold references back to the activity.
    codeTvView.setOnClickListener(null);
    codeTvView = null;
    cancelImgView.setOnClickListener(null);
    cancelImgView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
  }
}
