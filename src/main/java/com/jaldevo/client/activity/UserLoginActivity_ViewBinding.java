/*
 * Connects UserLoginActivity to its layout. The constructor looks up two EditTexts and seven
 * clickable views under a root view and gives each clickable view a debounced listener that calls
 * the matching click method. References to the clickable views are kept only so that unbind can
 * detach those listeners later. unbind clears the activity's fields and listeners and works once;
 * a second call throws.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class UserLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UserLoginActivity target;

  private View viewSource;
  private View viewSource2;
  private View viewSource3;
  private View viewSource4;
  private View viewSource5;
  private View viewSource6;
  private View viewSource7;

  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is absent or the view is
    // not an EditText, so a layout mismatch fails immediately instead of leaving a null field.
    target.mPhoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'mPhoneEdt'", EditText.class);
    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPasswordEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel_img, "method 'onCancelClick'");
    viewSource = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap on a button
    // is handled as a single click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onLoginClick'");
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onRegisterClick'");
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_tv, "method 'onGetPasswordClick'");
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_img, "method 'onWeiXinClick'");
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeiXinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo_img, "method 'onWeiBoClick'");
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeiBoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_img, "method 'onQQClick'");
    viewSource7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLoginActivity target = this.target;
    // target is cleared before anything else, so any later call throws instead of writing to
    // fields that have already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEdt = null;
    target.mPasswordEdt = null;

    // Each listener is removed before its reference is dropped. This releases the listener's hold
    // on the activity, so the views no longer keep it alive.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
  }
}
