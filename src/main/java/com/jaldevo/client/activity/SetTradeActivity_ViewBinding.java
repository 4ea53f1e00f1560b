/*
 * Connects a SetTradeActivity to the views of its layout and routes taps on nine views to its
 * handler methods. The constructor looks up each view by id under a source view, puts the ones
 * that have a field into that field, and attaches a click listener to each view that has a
 * handler. It keeps every view that got a listener in a field of its own, so that unbind can
 * detach the listeners later. unbind works only once after construction, because it clears target
 * on the first call.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class SetTradeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private SetTradeActivity target;

  /**
   * This and the following view fields each hold one view that received a click listener, so that
   * unbind can reach the view again to remove it.
   */
  private View view2131755571;

  private View view2131755570;

  private View view2131755572;

  private View view2131755568;

  private View view2131755569;

  private View view2131755468;

  private View view2131755566;

  private View view2131755167;

  private View view2131755178;

  @UiThread
  public SetTradeActivity_ViewBinding(SetTradeActivity target) {
    // Searches the activity's window decor view, so every id bound below must belong to the
    // content inflated into that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetTradeActivity_ViewBinding(final SetTradeActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view is
    // not an EditText, so an incomplete layout fails here rather than later.
    target.mTradeEdt = Utils.findRequiredViewAsType(source, R.id.trade_edt, "field 'mTradeEdt'", EditText.class);
    target.mPictureRel = Utils.findRequiredViewAsType(source, R.id.picture_rel, "field 'mPictureRel'", RecyclerView.class);
    // The view is looked up only once and is used for both the mGetTv field and the onGetClick
    // listener; the later bindings repeat this pattern.
    view = Utils.findRequiredView(source, R.id.get, "field 'mGetTv' and method 'onGetClick'");
    target.mGetTv = Utils.castView(view, R.id.get, "field 'mGetTv'", TextView.class);
    view2131755571 = view;
    // A debouncing listener ignores rapid repeat taps until the previous tap has been handled, so
    // onGetClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.set, "field 'mSetTv' and method 'onSetClick'");
    target.mSetTv = Utils.castView(view, R.id.set, "field 'mSetTv'", TextView.class);
    view2131755570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange, "field 'mExchangeTv' and method 'onExchangeClick'");
    target.mExchangeTv = Utils.castView(view, R.id.exchange, "field 'mExchangeTv'", TextView.class);
    view2131755572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExchangeClick();
      }
    });
    target.mPriceEdt = Utils.findRequiredViewAsType(source, R.id.price_edt, "field 'mPriceEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.apprise_yes, "field 'mYesTv' and method 'onYesClick'");
    target.mYesTv = Utils.castView(view, R.id.apprise_yes, "field 'mYesTv'", TextView.class);
    view2131755568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.apprise_not, "field 'mNotTv' and method 'onNotClick'");
    target.mNotTv = Utils.castView(view, R.id.apprise_not, "field 'mNotTv'", TextView.class);
    view2131755569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotClick();
      }
    });
    target.mTagRel = Utils.findRequiredViewAsType(source, R.id.tag_rel, "field 'mTagRel'", RecyclerView.class);
    target.mTagLl = Utils.findRequiredViewAsType(source, R.id.tag_ll, "field 'mTagLl'", LinearLayout.class);
    // add_img and the three views after it get only a click handler and no field, so they are
    // reachable later only through their view fields.
    view = Utils.findRequiredView(source, R.id.add_img, "method 'onAddClick'");
    view2131755468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.apprise_ll, "method 'onAppriseClick'");
    view2131755566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppriseClick();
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
    view = Utils.findRequiredView(source, R.id.more_rl, "method 'onMoreClick'");
    view2131755178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetTradeActivity target = this.target;
    // A second call to unbind, or a call after the bindings have been cleared, throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops code in the activity from using the views after teardown; any such
    // use now fails with a null dereference.
    target.mTradeEdt = null;
    target.mPictureRel = null;
    target.mGetTv = null;
    target.mSetTv = null;
    target.mExchangeTv = null;
    target.mPriceEdt = null;
    target.mYesTv = null;
    target.mNotTv = null;
    target.mTagRel = null;
    target.mTagLl = null;

    // Removing each listener drops the anonymous listener, which holds a reference to target, so
    // the views no longer keep the activity reachable.
    view2131755571.setOnClickListener(null);
    view2131755571 = null;
    view2131755570.setOnClickListener(null);
    view2131755570 = null;
    view2131755572.setOnClickListener(null);
    view2131755572 = null;
    view2131755568.setOnClickListener(null);
    view2131755568 = null;
    view2131755569.setOnClickListener(null);
    view2131755569 = null;
    view2131755468.setOnClickListener(null);
    view2131755468 = null;
    view2131755566.setOnClickListener(null);
    view2131755566 = null;

    view2131755167.setOnClickListener(null);
    view2131755167 = null;
    view2131755178.setOnClickListener(null);
    view2131755178 = null;
  }
}
