/*
 * Connects UserRegisterActivity to its layout. The constructor looks up each required view in the
 * source, assigns the activity's @BindView fields, and installs DebouncingOnClickListener
 * instances that forward clicks to the four @OnClick methods. The one-argument constructor uses
 * the window's decor view as the source. unbind() undoes all of this once, clearing the fields and
 * listeners; a second call throws IllegalStateException.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind is detected.
   */
  private UserRegisterActivity target;

  /**
   * Each view with a click listener is kept so unbind() can detach it. cancel_img and register_rl
   * have no activity field, so these are their only references here.
   */
  private View view2131755227;

  private View view2131755532;

  private View view2131755249;

  private View view2131755623;

  @UiThread
  public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup fails with an exception quoting its description string when the id
    // is not in the layout.
    target.mPhoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'mPhoneEdt'", EditText.class);
    target.mCodeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'mCodeEdt'", EditText.class);
    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPasswordEdt'", EditText.class);
    target.mStateImg = Utils.findRequiredViewAsType(source, R.id.state_img, "field 'mStateImg'", ImageView.class);
    // code_tv and rule_rl are both a field and a click target, so each is found once, cast for the
    // field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'mCodeTv' and method 'onCodeClick'");
    target.mCodeTv = Utils.castView(view, R.id.code_tv, "field 'mCodeTv'", TextView.class);
    view2131755227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_rl, "field 'mRuleRl' and method 'onRuleClick'");
    target.mRuleRl = Utils.castView(view, R.id.rule_rl, "field 'mRuleRl'", RelativeLayout.class);
    view2131755532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRuleClick();
      }
    });
    target.mRegisterTv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'mRegisterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_img, "method 'onCancelClick'");
    view2131755249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_rl, "method 'onRegisterClick'");
    view2131755623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so it no longer holds the views.
    target.mPhoneEdt = null;
    target.mCodeEdt = null;
    target.mPasswordEdt = null;
    target.mStateImg = null;
    target.mCodeTv = null;
    target.mRuleRl = null;
    target.mRegisterTv = null;

    // Listeners are removed so the detached views no longer call back into the activity.
    view2131755227.setOnClickListener(null);
    view2131755227 = null;
    view2131755532.setOnClickListener(null);
    view2131755532 = null;
    view2131755249.setOnClickListener(null);
    view2131755249 = null;
    view2131755623.setOnClickListener(null);
    view2131755623 = null;
  }
}
