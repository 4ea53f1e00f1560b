/*
 * Binds YaoHaoListActivity's tab layout and view pager fields from a root view and attaches click
 * listeners to left_rl and right_tv, which call onLeftClick and onRightClick. unbind clears target
 * first, so it throws on a second call. It then nulls both fields and detaches both listeners
 * through the stored view references.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class YaoHaoListActivity_ViewBinding implements Unbinder {
  private YaoHaoListActivity target;

  /**
   * Kept so unbind can detach the listener from left_rl; the next field does the same for
   * right_tv.
   */
  private View view2131755167;

  private View view2131755170;

  @UiThread
  public YaoHaoListActivity_ViewBinding(YaoHaoListActivity target) {
    // Searches the whole activity layout by using the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoHaoListActivity_ViewBinding(final YaoHaoListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or the view has another type; the quoted text
    // names the field in the error.
    target.mOrderTab = Utils.findRequiredViewAsType(source, R.id.order_tab, "field 'mOrderTab'", TabLayout.class);
    target.mOrderVpg = Utils.findRequiredViewAsType(source, R.id.order_vpg, "field 'mOrderVpg'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onLeftClick'");
    view2131755167 = view;
    // The debouncing listener ignores rapid repeat clicks, so onLeftClick runs once per burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onRightClick'");
    view2131755170 = view;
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
    YaoHaoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderTab = null;
    target.mOrderVpg = null;

    // Listeners are removed before the references are nulled, because the reverse order would
    // dereference null.
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
    view2131755170.setOnClickListener(null);
    view2131755170 = null;
  }
}
