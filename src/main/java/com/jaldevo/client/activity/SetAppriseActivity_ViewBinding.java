/*
 * Connects SetAppriseActivity's views and click handlers, and disconnects them again. The
 * constructor finds three required views and stores them in the activity's fields. It then gives
 * nine clickable views a debounced listener, each calling the matching handler method. unbind
 * undoes both steps and refuses to run twice.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class SetAppriseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private SetAppriseActivity target;

  /**
   * Each view field keeps a view that got a listener, so unbind can remove that listener again.
   */
  private View view2131755178;

  private View view2131755559;

  private View view2131755563;

  private View view2131755562;

  private View view2131755557;

  private View view2131755558;

  private View view2131755560;

  private View view2131755561;

  private View view2131755167;

  @UiThread
  public SetAppriseActivity_ViewBinding(SetAppriseActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAppriseActivity_ViewBinding(final SetAppriseActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once when the id is missing from the layout or the view is of
    // another type.
    target.mTradeEdt = Utils.findRequiredViewAsType(source, R.id.trade_edt, "field 'mTradeEdt'", EditText.class);
    target.mPictureRel = Utils.findRequiredViewAsType(source, R.id.picture_rel, "field 'mPictureRel'", RecyclerView.class);
    target.mPriceEdt = Utils.findRequiredViewAsType(source, R.id.price_edt, "field 'mPriceEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.more_rl, "method 'onMoreClick'");
    view2131755178 = view;
    // The debouncing listener ignores a tap that arrives before clicks are re-enabled on the main
    // thread. This makes a quick double tap on publish less likely to send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.one_img, "method 'onOneClick'");
    view2131755557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.two_img, "method 'onTwoClick'");
    view2131755558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.three_img, "method 'onThreeClick'");
    view2131755559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThreeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.four_img, "method 'onFourClick'");
    view2131755560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFourClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.five_img, "method 'onFiveClick'");
    view2131755561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.six_img, "method 'onSixClick'");
    view2131755562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSixClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.seven_img, "method 'onSevenClick'");
    view2131755563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSevenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onLeftClick'");
    view2131755167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAppriseActivity target = this.target;
    // A second unbind, for example from a repeated onDestroy, throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity must not touch mTradeEdt, mPictureRel or mPriceEdt, because all
    // three are null.
    target.mTradeEdt = null;
    target.mPictureRel = null;
    target.mPriceEdt = null;

    // Listeners are removed in a different order from the binding order. Each one is independent,
    // so the order does not matter.
    view2131755178.setOnClickListener(null);
    view2131755178 = null;
    view2131755559.setOnClickListener(null);
    view2131755559 = null;
    view2131755563.setOnClickListener(null);
    view2131755563 = null;
    view2131755562.setOnClickListener(null);
    view2131755562 = null;
    view2131755557.setOnClickListener(null);
    view2131755557 = null;
    view2131755558.setOnClickListener(null);
    view2131755558 = null;
    view2131755560.setOnClickListener(null);
    view2131755560 = null;
    view2131755561.setOnClickListener(null);
    view2131755561 = null;
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
  }
}
