/*
 * Connects a ShareActivity to the views of its layout and routes taps on three views to its
 * handler methods. The constructor looks up the six field views and the three clickable views, and
 * keeps each clickable view so that unbind can remove its listener. unbind clears target first, so
 * calling it a second time throws.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View view2131755578;

  private View view2131755308;

  private View view2131755178;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Searches the window decor view, so every bound id must belong to the content set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    target.mSumTv = Utils.findRequiredViewAsType(source, R.id.sum_tv, "field 'mSumTv'", TextView.class);
    target.mFreezeTv = Utils.findRequiredViewAsType(source, R.id.freeze_tv, "field 'mFreezeTv'", TextView.class);
    target.mFeatureRel = Utils.findRequiredViewAsType(source, R.id.feature_rel, "field 'mFeatureRel'", RecyclerView.class);
    target.mShareMsc = Utils.findRequiredViewAsType(source, R.id.share_nsc, "field 'mShareMsc'", NestedScrollView.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    // query_tv, back_rl and more_rl have no field; they are bound only so that taps reach
    // onQueryClick, onBackClick and onRightClick.
    view = Utils.findRequiredView(source, R.id.query_tv, "method 'onQueryClick'");
    view2131755578 = view;
    // The debouncing listener ignores repeat taps until the previous tap has been handled, so a
    // double tap does not open ShareRecordActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQueryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_rl, "method 'onBackClick'");
    view2131755308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_rl, "method 'onRightClick'");
    view2131755178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoneyTv = null;
    target.mSumTv = null;
    target.mFreezeTv = null;
    target.mFeatureRel = null;
    target.mShareMsc = null;
    target.mEmptyTv = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity reachable.
    view2131755578.setOnClickListener(null);
    view2131755578 = null;
    view2131755308.setOnClickListener(null);
    view2131755308 = null;
    view2131755178.setOnClickListener(null);
    view2131755178 = null;
  }
}
