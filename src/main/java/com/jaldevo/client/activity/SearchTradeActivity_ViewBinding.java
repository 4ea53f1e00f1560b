/*
 * Binds SearchTradeActivity's annotated view fields to views in its layout and wires three
 * clickable views to its cancel and tab-switch handlers. The constructor finds each id under a
 * root view, casting where a specific type is declared, and keeps the clickable views. unbind sets
 * every field to null, removes the click listeners, and can succeed only once per instance.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class SearchTradeActivity_ViewBinding implements Unbinder {
  private SearchTradeActivity target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View view2131755543;

  private View view2131755547;

  private View view2131755189;

  /**
   * With no root given, lookups search the activity window's decor view, which holds the whole
   * inflated layout.
   */
  @UiThread
  public SearchTradeActivity_ViewBinding(SearchTradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTradeActivity_ViewBinding(final SearchTradeActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the field or method that needed the id and appears in the
    // error raised when the id is absent.
    target.mSearchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'mSearchEdt'", EditText.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mTradeTv = Utils.findRequiredViewAsType(source, R.id.trade_tv, "field 'mTradeTv'", TextView.class);
    target.mTradeView = Utils.findRequiredView(source, R.id.trade_view, "field 'mTradeView'");
    target.mAppriseTv = Utils.findRequiredViewAsType(source, R.id.apprise_tv, "field 'mAppriseTv'", TextView.class);
    target.mAppriseView = Utils.findRequiredView(source, R.id.apprise_view, "field 'mAppriseView'");
    target.mTradeLayout = Utils.findRequiredViewAsType(source, R.id.trade_layout, "field 'mTradeLayout'", SmartRefreshLayout.class);
    target.mTradeRel = Utils.findRequiredViewAsType(source, R.id.trade_rel, "field 'mTradeRel'", RecyclerView.class);
    target.mAppriseLayout = Utils.findRequiredViewAsType(source, R.id.apprise_layout, "field 'mAppriseLayout'", SmartRefreshLayout.class);
    target.mAppriseRel = Utils.findRequiredViewAsType(source, R.id.apprise_rel, "field 'mAppriseRel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onCancelClick'");
    view2131755543 = view;
    // The debouncing listener drops rapid repeat taps before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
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
  }

  /**
   * Clears target first and throws IllegalStateException if it is already null, so a second unbind
   * fails loudly. It then nulls each view field and removes the listeners so the views no longer
   * call into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchTradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdt = null;
    target.loadingLayout = null;
    target.mTradeTv = null;
    target.mTradeView = null;
    target.mAppriseTv = null;
    target.mAppriseView = null;
    target.mTradeLayout = null;
    target.mTradeRel = null;
    target.mAppriseLayout = null;
    target.mAppriseRel = null;

    view2131755543.setOnClickListener(null);
    view2131755543 = null;
    view2131755547.setOnClickListener(null);
    view2131755547 = null;
    view2131755189.setOnClickListener(null);
    view2131755189 = null;
  }
}
