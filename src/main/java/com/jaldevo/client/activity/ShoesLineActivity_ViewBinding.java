/*
 * Wires a ShoesLineActivity to its layout. The constructor finds each required view under a root
 * view, stores it in the activity's fields, and attaches debounced click handlers to the time text
 * and the left area. unbind undoes all of this. The binding must be made once before the fields
 * are used, and unbind may run only once after that.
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
import com.jaldevo.client.widget.CustomViewPager;

public class ShoesLineActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * cleared.
   */
  private ShoesLineActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from these two views.
   */
  private View timeTvView;
  private View leftRlView;

  @UiThread
  public ShoesLineActivity_ViewBinding(ShoesLineActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoesLineActivity_ViewBinding(final ShoesLineActivity target, View source) {
    this.target = target;

    target.mLineVpg = Utils.findRequiredViewAsType(source, R.id.line_vpg, "field 'mLineVpg'", CustomViewPager.class);
    target.mHotImg = Utils.findRequiredViewAsType(source, R.id.hot_point, "field 'mHotImg'", ImageView.class);
    target.mRecentImg = Utils.findRequiredViewAsType(source, R.id.recent_point, "field 'mRecentImg'", ImageView.class);
    target.mFollowImg = Utils.findRequiredViewAsType(source, R.id.follow_point, "field 'mFollowImg'", ImageView.class);
    target.mFeatureRel = Utils.findRequiredViewAsType(source, R.id.feature_rel, "field 'mFeatureRel'", RecyclerView.class);
    // A single lookup supplies both the mTimeTv field and the click source, so if this one id is
    // missing, both fail.
    View view = Utils.findRequiredView(source, R.id.time_tv, "field 'mTimeTv' and method 'onTimeClick'");
    target.mTimeTv = Utils.castView(view, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    timeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick();
      }
    });
    target.mTagRel = Utils.findRequiredViewAsType(source, R.id.tag_rel, "field 'mTagRel'", RecyclerView.class);
    target.mNewRel = Utils.findRequiredViewAsType(source, R.id.new_rel, "field 'mNewRel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onLeftClick'");
    leftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoesLineActivity target = this.target;
    // A second unbind call fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineVpg = null;
    target.mHotImg = null;
    target.mRecentImg = null;
    target.mFollowImg = null;
    target.mFeatureRel = null;
    target.mTimeTv = null;
    target.mTagRel = null;
    target.mNewRel = null;

    // Removing the listeners means these views no longer hold the handlers that point back to the
    // activity.
    timeTvView.setOnClickListener(null);
    timeTvView = null;
    leftRlView.setOnClickListener(null);
    leftRlView = null;
  }
}
