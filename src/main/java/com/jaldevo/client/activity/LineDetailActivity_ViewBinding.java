/*
 * Binds views from a LineDetailActivity layout into that activity's fields and sends three clicks
 * to its handlers. The constructor finds each view by resource id under a source view, casts it
 * where a type is given, and writes it into the target's fields. It also keeps three of those
 * views and gives each a debouncing click listener. unbind undoes this: it nulls every field it
 * set, removes the three listeners and drops the target, so it can run only once per binding.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jaldevo.client.R;
import com.weavey.loading.lib.LoadingLayout;
import com.youth.banner.Banner;

public class LineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private LineDetailActivity target;

  /**
   * Holds the left_rl view so unbind can remove the back-click listener; the next two fields do
   * the same for add_rl and right_rl.
   */
  private View view2131755167;

  private View view2131755467;

  private View view2131755383;

  /**
   * Searches from the window's decor view, so every id must exist somewhere in the activity's
   * whole view hierarchy.
   */
  @UiThread
  public LineDetailActivity_ViewBinding(LineDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineDetailActivity_ViewBinding(final LineDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception that carries the quoted description if the id is
    // missing or, in the typed form, if the view has another class. A layout change that drops or
    // retypes one of these views therefore fails when binding is created.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mFeatureBanner = Utils.findRequiredViewAsType(source, R.id.feature_banner, "field 'mFeatureBanner'", Banner.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mFeatureTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mFeatureTitle'", TextView.class);
    target.mAvePriceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'mAvePriceTv'", TextView.class);
    target.mPrePriceTv = Utils.findRequiredViewAsType(source, R.id.add_price, "field 'mPrePriceTv'", TextView.class);
    target.mGainTv = Utils.findRequiredViewAsType(source, R.id.gains_tv, "field 'mGainTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mSnTv = Utils.findRequiredViewAsType(source, R.id.sn_tv, "field 'mSnTv'", TextView.class);
    target.mCreateTV = Utils.findRequiredViewAsType(source, R.id.create_tv, "field 'mCreateTV'", TextView.class);
    target.mMaxTv = Utils.findRequiredViewAsType(source, R.id.max_tv, "field 'mMaxTv'", TextView.class);
    target.mMinTv = Utils.findRequiredViewAsType(source, R.id.min_tv, "field 'mMinTv'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.mLineNsc = Utils.findRequiredViewAsType(source, R.id.line_nsc, "field 'mLineNsc'", NestedScrollView.class);
    target.mPriceRel = Utils.findRequiredViewAsType(source, R.id.price_rel, "field 'mPriceRel'", RecyclerView.class);
    target.mFeatureRel = Utils.findRequiredViewAsType(source, R.id.feature_rel, "field 'mFeatureRel'", RecyclerView.class);
    target.mGainRl = Utils.findRequiredViewAsType(source, R.id.gain_rl, "field 'mGainRl'", RelativeLayout.class);
    target.mGainImg = Utils.findRequiredViewAsType(source, R.id.gain_img, "field 'mGainImg'", ImageView.class);
    target.mAddTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'mAddTv'", TextView.class);
    target.mSaleLl = Utils.findRequiredViewAsType(source, R.id.sale_ll, "field 'mSaleLl'", LinearLayout.class);
    // Bound as a plain View with no cast, so a view of any class may carry this id.
    target.mSaleView = Utils.findRequiredView(source, R.id.sale_view, "field 'mSaleView'");
    // The local view variable is reused for all three click targets, so each is stored in its own
    // field before the variable is reassigned.
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onBackClick'");
    view2131755167 = view;
    // The debouncing listener ignores quick repeated clicks, so a double tap calls onBackClick
    // only once; the clicked view is not used.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_rl, "method 'onAddClick'");
    view2131755467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_rl, "method 'onRightClick'");
    view2131755383 = view;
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
    LineDetailActivity target = this.target;
    // A second call finds the target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mFeatureBanner = null;
    target.mTitleTv = null;
    target.mFeatureTitle = null;
    target.mAvePriceTv = null;
    target.mPrePriceTv = null;
    target.mGainTv = null;
    target.mPriceTv = null;
    target.mTimeTv = null;
    target.mSnTv = null;
    target.mCreateTV = null;
    target.mMaxTv = null;
    target.mMinTv = null;
    target.mLineChart = null;
    target.mLineNsc = null;
    target.mPriceRel = null;
    target.mFeatureRel = null;
    target.mGainRl = null;
    target.mGainImg = null;
    target.mAddTv = null;
    target.mSaleLl = null;
    target.mSaleView = null;

    // Removing the listeners releases the anonymous classes, each of which holds the activity
    // through its captured target.
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
    view2131755467.setOnClickListener(null);
    view2131755467 = null;
    view2131755383.setOnClickListener(null);
    view2131755383 = null;
  }
}
