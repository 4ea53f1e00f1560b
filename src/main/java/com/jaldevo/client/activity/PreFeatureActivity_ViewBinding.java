/*
 * Connects a PreFeatureActivity's views to its fields and click handlers, and undoes that on
 * unbind. The constructor looks up each required view by id under the source view, casts it and
 * stores it on the target. Five views get debouncing click listeners that forward to the
 * activity's methods, and those five views are kept in fields so unbind can detach the listeners
 * later. unbind may run once; a second call throws IllegalStateException.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.widget.SlidingMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PreFeatureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind nulls it and checks it to reject a second call.
   */
  private PreFeatureActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; each of the five such fields pairs
   * with one listener set in the constructor.
   */
  private View view2131755167;

  private View view2131755170;

  private View view2131755249;

  private View view2131755257;

  private View view2131755258;

  @UiThread
  public PreFeatureActivity_ViewBinding(PreFeatureActivity target) {
    // Searches the window's decor view, so the whole activity layout is covered; the layout must
    // already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreFeatureActivity_ViewBinding(final PreFeatureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.mPreRel = Utils.findRequiredViewAsType(source, R.id.pre_rel, "field 'mPreRel'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", TextView.class);
    target.mSlidingMenu = Utils.findRequiredViewAsType(source, R.id.brand_sliding, "field 'mSlidingMenu'", SlidingMenu.class);
    target.mMenuLl = Utils.findRequiredViewAsType(source, R.id.menu_ll, "field 'mMenuLl'", LinearLayout.class);
    target.mMainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mMainLl'", LinearLayout.class);
    target.mSexFlow = Utils.findRequiredViewAsType(source, R.id.sex_flow, "field 'mSexFlow'", TagFlowLayout.class);
    target.mDiscountFlow = Utils.findRequiredViewAsType(source, R.id.discount_flow, "field 'mDiscountFlow'", TagFlowLayout.class);
    target.mSizeFlow = Utils.findRequiredViewAsType(source, R.id.size_flow, "field 'mSizeFlow'", TagFlowLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mMinTv = Utils.findRequiredViewAsType(source, R.id.min_tv, "field 'mMinTv'", TextView.class);
    target.mMaxTv = Utils.findRequiredViewAsType(source, R.id.max_tv, "field 'mMaxTv'", TextView.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    // The local view is reused for each click target, so each one is saved to its own field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onLeftClick'");
    view2131755167 = view;
    // A debouncing listener drops a click that arrives before the previous one has been reset, so
    // a quick double tap calls onLeftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onMenuClick'");
    view2131755170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_img, "method 'onCancelClick'");
    view2131755249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_tv, "method 'onResetClick'");
    view2131755257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onConfirmClick'");
    view2131755258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreFeatureActivity target = this.target;
    // Guards against unbinding twice, which would otherwise null the fields again and call
    // setOnClickListener on views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so the binding counts as released even if a later step
    // fails.
    this.target = null;

    // After this the activity's view fields read null, so any code that uses them after unbind
    // gets a NullPointerException.
    target.mPreRel = null;
    target.mLoadingLayout = null;
    target.mSmartLayout = null;
    target.mCenterTv = null;
    target.mSlidingMenu = null;
    target.mMenuLl = null;
    target.mMainLl = null;
    target.mSexFlow = null;
    target.mDiscountFlow = null;
    target.mSizeFlow = null;
    target.mSeekBar = null;
    target.mMinTv = null;
    target.mMaxTv = null;
    target.mNumberTv = null;

    // Each anonymous listener holds the target; detaching it stops the view from keeping the
    // activity reachable.
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
    view2131755170.setOnClickListener(null);
    view2131755170 = null;
    view2131755249.setOnClickListener(null);
    view2131755249 = null;
    view2131755257.setOnClickListener(null);
    view2131755257 = null;
    view2131755258.setOnClickListener(null);
    view2131755258 = null;
  }
}
