/*
 * Connects TradeFragment to its layout: the constructor finds each view by id, stores it in the
 * fragment's field and attaches click listeners that forward to the fragment's handlers. The
 * clickable views are also kept here so that unbind() can detach their listeners later. unbind()
 * clears the fragment's view fields and the stored views, and may run only once for each binding.
 */
package com.jaldevo.client.fragment.Circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class TradeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the binding as already
   * released.
   */
  private TradeFragment target;

  private View setTvView;
  private View getTvView;
  private View exchangeTvView;
  private View tradeImgView;
  private View moreTvView;
  private View applyView;

  /**
   * Each lookup goes through findRequiredView, which throws when the id is absent from source, so
   * a layout missing any of these views fails here rather than later with a null field.
   */
  @UiThread
  public TradeFragment_ViewBinding(final TradeFragment target, View source) {
    this.target = target;

    View view;
    target.mTradeRel = Utils.findRequiredViewAsType(source, R.id.trade_rel, "field 'mTradeRel'", RecyclerView.class);
    // The description names both the field and the handler, so a lookup error says what depends on
    // the view.
    view = Utils.findRequiredView(source, R.id.set_tv, "field 'mSetTv' and method 'onSetClick'");
    target.mSetTv = Utils.castView(view, R.id.set_tv, "field 'mSetTv'", TextView.class);
    setTvView = view;
    // DebouncingOnClickListener drops clicks that follow the first one too quickly, so a double
    // tap does not switch tabs and reload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_tv, "field 'mGetTv' and method 'onGetClick'");
    target.mGetTv = Utils.castView(view, R.id.get_tv, "field 'mGetTv'", TextView.class);
    getTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange_tv, "field 'mExchangeTv' and method 'onExchangeClick'");
    target.mExchangeTv = Utils.castView(view, R.id.exchange_tv, "field 'mExchangeTv'", TextView.class);
    exchangeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExchangeClick();
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mFeatureLl = Utils.findRequiredViewAsType(source, R.id.feature_ll, "field 'mFeatureLl'", LinearLayout.class);
    target.mFeatureRel = Utils.findRequiredViewAsType(source, R.id.feature_rel, "field 'mFeatureRel'", RecyclerView.class);
    target.mTagLl = Utils.findRequiredViewAsType(source, R.id.tag_ll, "field 'mTagLl'", LinearLayout.class);
    target.mTagRel = Utils.findRequiredViewAsType(source, R.id.tag_rel, "field 'mTagRel'", RecyclerView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'mEmptyImg'", ImageView.class);
    // trade_img, more_tv and apply have no field in the fragment, only a handler, so these views
    // are kept only here for unbind().
    view = Utils.findRequiredView(source, R.id.trade_img, "method 'onTradeClick'");
    tradeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTradeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_tv, "method 'onMoreClick'");
    moreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.apply, "method 'onApplyClick'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeFragment target = this.target;
    // The target is copied and the field nulled before anything else, so a second unbind() hits
    // this check and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled so the fragment keeps no reference to these views after
    // unbinding.
    target.mTradeRel = null;
    target.mSetTv = null;
    target.mGetTv = null;
    target.mExchangeTv = null;
    target.mLoadingLayout = null;
    target.mSmartLayout = null;
    target.mFeatureLl = null;
    target.mFeatureRel = null;
    target.mTagLl = null;
    target.mTagRel = null;
    target.mEmptyImg = null;

    // Listeners are removed from the stored views so later clicks no longer call into the
    // fragment.
    setTvView.setOnClickListener(null);
    setTvView = null;
    getTvView.setOnClickListener(null);
    getTvView = null;
    exchangeTvView.setOnClickListener(null);
    exchangeTvView = null;
    tradeImgView.setOnClickListener(null);
    tradeImgView = null;
    moreTvView.setOnClickListener(null);
    moreTvView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
