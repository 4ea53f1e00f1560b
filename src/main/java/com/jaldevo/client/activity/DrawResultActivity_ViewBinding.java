/*
 * Binds DrawResultActivity to its layout: nine view fields are filled by id lookups under a root
 * view, and two click listeners forward to onBackClick and onDrawRuleClick. The two clickable
 * views are kept so unbind can detach their listeners, and unbind, which also clears the fields,
 * may run only once.
 */
package com.jaldevo.client.activity;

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
import com.weavey.loading.lib.LoadingLayout;

public class DrawResultActivity_ViewBinding implements Unbinder {
  private DrawResultActivity target;

  private View view2131755337;

  private View view2131755167;

  @UiThread
  public DrawResultActivity_ViewBinding(DrawResultActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawResultActivity_ViewBinding(final DrawResultActivity target, View source) {
    this.target = target;

    View view;
    // mTitleTv binds center_tv, a name that differs from its id, so a rename on either side must
    // update this lookup.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mTitleTv'", TextView.class);
    // init calls setStatus on this LoadingLayout right away, so it has to be bound before init
    // runs.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.drawCount = Utils.findRequiredViewAsType(source, R.id.draw_count, "field 'drawCount'", TextView.class);
    target.drawTitle = Utils.findRequiredViewAsType(source, R.id.draw_title, "field 'drawTitle'", TextView.class);
    target.stockRel = Utils.findRequiredViewAsType(source, R.id.stock_rel, "field 'stockRel'", RecyclerView.class);
    target.winnerRel = Utils.findRequiredViewAsType(source, R.id.winner_rel, "field 'winnerRel'", RecyclerView.class);
    target.detailScl = Utils.findRequiredViewAsType(source, R.id.detail_scl, "field 'detailScl'", NestedScrollView.class);
    target.drawDate = Utils.findRequiredViewAsType(source, R.id.draw_date, "field 'drawDate'", TextView.class);
    target.drawNumber = Utils.findRequiredViewAsType(source, R.id.draw_number, "field 'drawNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onBackClick'");
    view2131755167 = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled, so the activity does not finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.draw_rule_ll, "method 'onDrawRuleClick'");
    view2131755337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawRuleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawResultActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.loadingLayout = null;
    target.drawCount = null;
    target.drawTitle = null;
    target.stockRel = null;
    target.winnerRel = null;
    target.detailScl = null;
    target.drawDate = null;
    target.drawNumber = null;

    // Removing both listeners drops their references to the activity, and the kept views are then
    // released.
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
    view2131755337.setOnClickListener(null);
    view2131755337 = null;
  }
}
