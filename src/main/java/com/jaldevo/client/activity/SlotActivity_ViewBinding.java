/*
 * Binds a SlotActivity to its layout. The constructor finds nine required views under a root and
 * assigns them to the activity's fields. It also attaches debounced click handlers to five views,
 * three of which are bound only for clicks. unbind clears every field and listener and may run
 * only once after binding.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.draw.WheelView;
import com.weavey.loading.lib.LoadingLayout;

import me.codeboy.android.cycleviewpager.CycleViewPager;

public class SlotActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the binding was already
   * cleared.
   */
  private SlotActivity target;

  /**
   * These five views are kept only so that unbind can remove their click listeners.
   */
  private View numberTvView;
  private View startView;
  private View searchRlView;
  private View recordView;
  private View backRlView;

  @UiThread
  public SlotActivity_ViewBinding(SlotActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SlotActivity_ViewBinding(final SlotActivity target, View source) {
    this.target = target;

    target.mDrawGif = Utils.findRequiredViewAsType(source, R.id.draw_gif, "field 'mDrawGif'", ImageView.class);
    target.mDrawOne = Utils.findRequiredViewAsType(source, R.id.draw_one, "field 'mDrawOne'", WheelView.class);
    target.mDrawTwo = Utils.findRequiredViewAsType(source, R.id.draw_two, "field 'mDrawTwo'", WheelView.class);
    target.mDrawThree = Utils.findRequiredViewAsType(source, R.id.draw_three, "field 'mDrawThree'", WheelView.class);
    target.mFeatureVpg = Utils.findRequiredViewAsType(source, R.id.feature_vpg, "field 'mFeatureVpg'", CycleViewPager.class);
    // A single lookup supplies both the mNumberTv field and its click source. A missing id fails
    // the whole binding.
    View view = Utils.findRequiredView(source, R.id.number_tv, "field 'mNumberTv' and method 'onClick'");
    target.mNumberTv = Utils.castView(view, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    numberTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mDrawRel = Utils.findRequiredViewAsType(source, R.id.draw_rel, "field 'mDrawRel'", RecyclerView.class);
    // The start view is both the mStartTv field and the trigger for onStartClick. The debounced
    // listener ignores rapid repeat taps before the activity disables it.
    view = Utils.findRequiredView(source, R.id.start, "field 'mStartTv' and method 'onStartClick'");
    target.mStartTv = Utils.castView(view, R.id.start, "field 'mStartTv'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    // search_rl, record and back_rl are bound only for their clicks and have no matching field in
    // the activity.
    view = Utils.findRequiredView(source, R.id.search_rl, "method 'onRightClick'");
    searchRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "method 'onRecordClick'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_rl, "method 'onBackClick'");
    backRlView = view;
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
    SlotActivity target = this.target;
    // A second unbind call fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawGif = null;
    target.mDrawOne = null;
    target.mDrawTwo = null;
    target.mDrawThree = null;
    target.mFeatureVpg = null;
    target.mNumberTv = null;
    target.mDrawRel = null;
    target.mStartTv = null;
    target.mLoadingLayout = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // handlers that point back to the activity.
    numberTvView.setOnClickListener(null);
    numberTvView = null;
    startView.setOnClickListener(null);
    startView = null;
    searchRlView.setOnClickListener(null);
    searchRlView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    backRlView.setOnClickListener(null);
    backRlView = null;
  }
}
