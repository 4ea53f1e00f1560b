/*
 * Connects DiscoveryActivity to its layout: the constructor looks up each annotated view by id,
 * stores it in the activity's fields, and attaches click listeners that forward to onBackClick,
 * onCategoryClick and onBrandClick. The clickable views are kept in fields so unbind can detach
 * their listeners. unbind may run only once and leaves the activity's view fields null.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class DiscoveryActivity_ViewBinding implements Unbinder {
  private DiscoveryActivity target;

  private View view2131755167;

  private View view2131755302;

  private View view2131755304;

  @UiThread
  public DiscoveryActivity_ViewBinding(DiscoveryActivity target) {
    // Uses the window's decor view as the lookup root, so any id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoveryActivity_ViewBinding(final DiscoveryActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups make binding fail at once if an id is absent from the layout or the view
    // has another type, instead of leaving a null field.
    target.mDiscoveryLl = Utils.findRequiredViewAsType(source, R.id.discovery_ll, "field 'mDiscoveryLl'", LinearLayout.class);
    target.mCategoryTv = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'mCategoryTv'", TextView.class);
    target.mBrandTv = Utils.findRequiredViewAsType(source, R.id.brand_tv, "field 'mBrandTv'", TextView.class);
    target.mCategoryView = Utils.findRequiredView(source, R.id.category_view, "field 'mCategoryView'");
    target.mBrandView = Utils.findRequiredView(source, R.id.brand_view, "field 'mBrandView'");
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onBackClick'");
    view2131755167 = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled, so one tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.category_rl, "method 'onCategoryClick'");
    view2131755302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_rl, "method 'onBrandClick'");
    view2131755304 = view;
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
    DiscoveryActivity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of failing later on the
    // already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscoveryLl = null;
    target.mCategoryTv = null;
    target.mBrandTv = null;
    target.mCategoryView = null;
    target.mBrandView = null;

    // Detaching the listeners drops their references to the activity, whose fields were just
    // cleared.
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
    view2131755302.setOnClickListener(null);
    view2131755302 = null;
    view2131755304.setOnClickListener(null);
    view2131755304 = null;
  }
}
