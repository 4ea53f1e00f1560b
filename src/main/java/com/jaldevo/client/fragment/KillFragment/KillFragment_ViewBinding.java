/*
 * Binds the views of a KillFragment layout to the fragment's fields and wires two text views to
 * its click handlers, following Butterknife's Unbinder contract. The constructor looks up each
 * view by id under source and assigns it to the fragment. The two clickable views are also kept in
 * this object so that unbind can detach their listeners. unbind may run only once; afterwards the
 * fragment's bound fields are null and no listener still refers to the fragment.
 */
package com.jaldevo.client.fragment.KillFragment;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.youth.banner.Banner;

public class KillFragment_ViewBinding implements Unbinder {
  private KillFragment target;

  private View hotView;
  private View newView;

  @UiThread
  public KillFragment_ViewBinding(final KillFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted description in its message, if the
    // id is missing under source or the view is not of the given class. A layout change therefore
    // fails at binding time rather than later.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mMallBnr = Utils.findRequiredViewAsType(source, R.id.mall_bnr, "field 'mMallBnr'", Banner.class);
    target.mMallNsc = Utils.findRequiredViewAsType(source, R.id.mall_nsc, "field 'mMallNsc'", NestedScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mall_hot, "field 'mHotTv' and method 'onHotClick'");
    target.mHotTv = Utils.castView(view, R.id.mall_hot, "field 'mHotTv'", TextView.class);
    hotView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap calls onHotClick once.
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
    target.mMallTitle = Utils.findRequiredViewAsType(source, R.id.kill_title, "field 'mMallTitle'", TextView.class);
    target.mMallFeature = Utils.findRequiredViewAsType(source, R.id.mall_feature, "field 'mMallFeature'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KillFragment target = this.target;
    // A second unbind fails here because target is nulled before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mSmartLayout = null;
    target.mMallBnr = null;
    target.mMallNsc = null;
    target.mHotTv = null;
    target.mNewTv = null;
    target.mMallTitle = null;
    target.mMallFeature = null;

    // Detaching matters because each anonymous listener captures the fragment; a view that
    // outlives the fragment would otherwise keep it reachable.
    hotView.setOnClickListener(null);
    hotView = null;
    newView.setOnClickListener(null);
    newView = null;
  }
}
