/*
 * Binds DiscoveryFragment's annotated fields and click handlers to views found in a given root,
 * and undoes that binding on request. The constructor looks up each required view by id, assigns
 * it to the target's fields, and sets debouncing listeners on the two tab rows that call
 * onCategoryClick and onBrandClick. Those two rows are kept in fields so unbind can detach their
 * listeners. unbind clears every field it set and works only once.
 */
package com.jaldevo.client.fragment.DiscoveryFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  private View view2131756116;

  private View view2131755306;

  @UiThread
  public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception if the id is not in the source view, so a layout
    // missing one of these views fails at bind time rather than at first use.
    target.mDiscoveryLl = Utils.findRequiredViewAsType(source, R.id.discovery_ll, "field 'mDiscoveryLl'", LinearLayout.class);
    target.mCategoryTv = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'mCategoryTv'", TextView.class);
    target.mBrandTv = Utils.findRequiredViewAsType(source, R.id.brand_tv, "field 'mBrandTv'", TextView.class);
    target.mCategoryView = Utils.findRequiredView(source, R.id.category_view, "field 'mCategoryView'");
    target.mBrandView = Utils.findRequiredView(source, R.id.brand_view, "field 'mBrandView'");
    view = Utils.findRequiredView(source, R.id.category_rl, "method 'onCategoryClick'");
    view2131756116 = view;
    // The debouncing listener drops rapid repeat clicks, so fast taps don't run tab transactions
    // back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_rl, "method 'onBrandClick'");
    view2131755306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrandClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    // target is nulled on the first call, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscoveryLl = null;
    target.mCategoryTv = null;
    target.mBrandTv = null;
    target.mCategoryView = null;
    target.mBrandView = null;

    // Removing the listeners means the views no longer hold listeners that point back to the
    // fragment.
    view2131756116.setOnClickListener(null);
    view2131756116 = null;
    view2131755306.setOnClickListener(null);
    view2131755306 = null;
  }
}
