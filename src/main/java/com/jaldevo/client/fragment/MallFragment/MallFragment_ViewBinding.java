/*
 * Binds twenty views of a MallFragment layout to the fragment's fields and attaches debounced
 * click listeners to five views, following Butterknife's Unbinder contract. The constructor finds
 * each view by id under source and assigns it to the fragment. Views that get a listener are also
 * kept in this object so that unbind can detach them. unbind nulls the guard field first, then
 * every bound field, then removes the five listeners, so the fragment can be released after its
 * view is gone.
 */
package com.jaldevo.client.fragment.MallFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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
import com.youth.banner.Banner;

import me.codeboy.android.cycleviewpager.CycleViewPager;

public class MallFragment_ViewBinding implements Unbinder {
  private MallFragment target;

  /**
   * Listener-bearing views are held here, apart from the fragment's fields, because unbind must
   * still reach them. searchView and categoryView have no matching field on the fragment at all.
   */
  private View hotView;
  private View newView;
  private View slotView;
  private View searchView;
  private View categoryView;

  @UiThread
  public MallFragment_ViewBinding(final MallFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException at construction, and
    // the message carries the quoted description.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mMallBnr = Utils.findRequiredViewAsType(source, R.id.mall_bnr, "field 'mMallBnr'", Banner.class);
    target.mMallModule = Utils.findRequiredViewAsType(source, R.id.mall_module, "field 'mMallModule'", RecyclerView.class);
    target.mMallSection = Utils.findRequiredViewAsType(source, R.id.mall_section, "field 'mMallSection'", RecyclerView.class);
    View view;
    // An untyped lookup followed by castView lets the same view be stored in a typed field and
    // also receive a listener. The description names both uses, so a failure points at either one.
    view = Utils.findRequiredView(source, R.id.mall_hot, "field 'mHotTv' and method 'onHotClick'");
    target.mHotTv = Utils.castView(view, R.id.mall_hot, "field 'mHotTv'", TextView.class);
    hotView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so rapid
    // taps call onHotClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onHotClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_new, "field 'mNewTv' and method 'onNewClick'");
    target.mNewTv = Utils.castView(view, R.id.mall_new, "field 'mNewTv'", TextView.class);
    newView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onNewClick();
      }
    });
    target.mMallFeature = Utils.findRequiredViewAsType(source, R.id.mall_feature, "field 'mMallFeature'", RecyclerView.class);
    target.mMallNsc = Utils.findRequiredViewAsType(source, R.id.mall_nsc, "field 'mMallNsc'", NestedScrollView.class);
    target.mHotRel = Utils.findRequiredViewAsType(source, R.id.hot_rel, "field 'mHotRel'", RecyclerView.class);
    target.mFeatureVpg = Utils.findRequiredViewAsType(source, R.id.feature_vpg, "field 'mFeatureVpg'", CycleViewPager.class);
    target.mSkillLl = Utils.findRequiredViewAsType(source, R.id.skill_ll, "field 'mSkillLl'", LinearLayout.class);
    // The whole slot_ll container is bound and clickable, so a tap anywhere inside it calls
    // onSlotClick.
    view = Utils.findRequiredView(source, R.id.slot_ll, "field 'mSlotLl' and method 'onSlotClick'");
    target.mSlotLl = Utils.castView(view, R.id.slot_ll, "field 'mSlotLl'", LinearLayout.class);
    slotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSlotClick();
      }
    });
    target.mSlotVpg = Utils.findRequiredViewAsType(source, R.id.slot_vpg, "field 'mSlotVpg'", CycleViewPager.class);
    target.mSportLl = Utils.findRequiredViewAsType(source, R.id.sport_ll, "field 'mSportLl'", LinearLayout.class);
    target.mSportRel = Utils.findRequiredViewAsType(source, R.id.sport_rel, "field 'mSportRel'", RecyclerView.class);
    target.mHotSaleLl = Utils.findRequiredViewAsType(source, R.id.hot_sale_ll, "field 'mHotSaleLl'", LinearLayout.class);
    target.mHotSaleRel = Utils.findRequiredViewAsType(source, R.id.hot_sale_rel, "field 'mHotSaleRel'", RecyclerView.class);
    target.mBargainLl = Utils.findRequiredViewAsType(source, R.id.bargain_ll, "field 'mBargainLl'", LinearLayout.class);
    target.mBargainImg = Utils.findRequiredViewAsType(source, R.id.bargain_img, "field 'mBargainImg'", ImageView.class);
    // search_rl and category_img are looked up only to attach listeners, and the fragment gets no
    // reference to them.
    view = Utils.findRequiredView(source, R.id.search_rl, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.category_img, "method 'onCategoryClick'");
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCategoryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFragment target = this.target;
    // Because target is nulled before anything else, a repeated unbind throws here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mSmartLayout = null;
    target.mMallBnr = null;
    target.mMallModule = null;
    target.mMallSection = null;
    target.mHotTv = null;
    target.mNewTv = null;
    target.mMallFeature = null;
    target.mMallNsc = null;
    target.mHotRel = null;
    target.mFeatureVpg = null;
    target.mSkillLl = null;
    target.mSlotLl = null;
    target.mSlotVpg = null;
    target.mSportLl = null;
    target.mSportRel = null;
    target.mHotSaleLl = null;
    target.mHotSaleRel = null;
    target.mBargainLl = null;
    target.mBargainImg = null;

    // Each anonymous listener captures the fragment, so removing it stops a surviving view from
    // keeping the fragment reachable.
    hotView.setOnClickListener(null);
    hotView = null;
    newView.setOnClickListener(null);
    newView = null;
    slotView.setOnClickListener(null);
    slotView = null;
    // This class holds the only references to the search and category views, so they can be
    // detached only here.
    searchView.setOnClickListener(null);
    searchView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
  }
}
