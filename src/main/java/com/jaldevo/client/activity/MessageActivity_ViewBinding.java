/*
 * Binds MessageActivity's views: the required main_number TextView goes into mMainNumber, and
 * three views get debouncing click listeners that call onMessageClick, onCommentClick and
 * onBackClick. unbind clears the field and the three listeners, and may run only once.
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

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private MessageActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener later.
   */
  private View otherRlView;
  private View meRlView;
  private View mainBackImgView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.mMainNumber = Utils.findRequiredViewAsType(source, R.id.main_number, "field 'mMainNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.other_rl, "method 'onMessageClick'");
    otherRlView = view;
    // DebouncingOnClickListener ignores a click that follows another one too closely, across all
    // its instances.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick();
      }
    });
    // Reusing the local view for each lookup is fine because each result is first stored in its
    // own field.
    view = Utils.findRequiredView(source, R.id.me_rl, "method 'onCommentClick'");
    meRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_back_img, "method 'onBackClick'");
    mainBackImgView = view;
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
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainNumber = null;

    otherRlView.setOnClickListener(null);
    otherRlView = null;

    meRlView.setOnClickListener(null);
    meRlView = null;

    mainBackImgView.setOnClickListener(null);
    mainBackImgView = null;
  }
}
