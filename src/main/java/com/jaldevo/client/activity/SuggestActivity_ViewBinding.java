/*
 * Binds SuggestActivity's suggestion EditText and wires left_info_ly to onBackClick and right_name
 * to onSubmitClick through debouncing listeners; unbind clears the field and both listeners.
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

public class SuggestActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means unbind already ran, and a second call throws.
   */
  private SuggestActivity target;

  private View leftInfoLyView;
  private View rightNameView;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    // Looks up views in the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if suggest_edt is missing or is not an EditText.
    target.mSuggestEdt = Utils.findRequiredViewAsType(source, R.id.suggest_edt, "field 'mSuggestEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_info_ly, "method 'onBackClick'");
    leftInfoLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_name, "method 'onSubmitClick'");
    rightNameView = view;
    // The debouncing listener filters out rapid repeat taps on submit.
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
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuggestEdt = null;

    // Each listener removed here was set in the constructor; clearing it drops the listener's
    // reference to target.
    leftInfoLyView.setOnClickListener(null);
    leftInfoLyView = null;

    rightNameView.setOnClickListener(null);
    rightNameView = null;
  }
}
