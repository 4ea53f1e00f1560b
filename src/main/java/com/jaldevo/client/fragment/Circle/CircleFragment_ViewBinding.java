/*
 * Connects CircleFragment to its layout. The constructor assigns the two tab labels and two
 * underline views to the fragment's fields, then hooks the add, trade, apprise and search
 * containers to their handlers through debouncing click listeners. Each of those four clickable
 * views is kept in a field so that unbind can detach its listener. unbind nulls the fragment's
 * fields and those views, and calling it twice throws IllegalStateException.
 */
package com.jaldevo.client.fragment.Circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  /**
   * These four fields hold, in order, the add_rl, trade_rl, apprise_rl and search_rl views, whose
   * listeners unbind removes.
   */
  private View view2131755467;

  private View view2131755547;

  private View view2131755189;

  private View view2131755309;

  @UiThread
  public CircleFragment_ViewBinding(final CircleFragment target, View source) {
    this.target = target;

    View view;
    target.mTradeTv = Utils.findRequiredViewAsType(source, R.id.trade_tv, "field 'mTradeTv'", TextView.class);
    // The underline views are looked up as plain View, so no type check is made on them.
    target.mTradeView = Utils.findRequiredView(source, R.id.trade_view, "field 'mTradeView'");
    target.mAppriseTv = Utils.findRequiredViewAsType(source, R.id.apprise_tv, "field 'mAppriseTv'", TextView.class);
    target.mAppriseView = Utils.findRequiredView(source, R.id.apprise_view, "field 'mAppriseView'");
    view = Utils.findRequiredView(source, R.id.add_rl, "method 'onAddClick'");
    view2131755467 = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a burst of taps does not run the
    // handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_rl, "method 'onTradeClick'");
    view2131755547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTradeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.apprise_rl, "method 'onAppriseClick'");
    view2131755189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppriseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_rl, "method 'onSearchClick'");
    view2131755309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.mTradeTv = null;
    target.mTradeView = null;
    target.mAppriseTv = null;
    target.mAppriseView = null;

    view2131755467.setOnClickListener(null);
    view2131755467 = null;
    view2131755547.setOnClickListener(null);
    view2131755547 = null;
    view2131755189.setOnClickListener(null);
    view2131755189 = null;
    view2131755309.setOnClickListener(null);
    view2131755309 = null;
  }
}
