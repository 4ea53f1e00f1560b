/*
 * Binds MedalActivity's views: the required RecyclerView goes into mMedalRel, and the back image
 * is wired to onBackClick through a debouncing listener. unbind undoes both.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class MedalActivity_ViewBinding implements Unbinder {
  private MedalActivity target;

  private View mainBackImgView;

  @UiThread
  public MedalActivity_ViewBinding(MedalActivity target) {
    // With no view given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedalActivity_ViewBinding(final MedalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type.
    target.mMedalRel = Utils.findRequiredViewAsType(source, R.id.medal_rel, "field 'mMedalRel'", RecyclerView.class);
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
    MedalActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMedalRel = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    mainBackImgView.setOnClickListener(null);
    mainBackImgView = null;
  }
}
