/*
 * ButterKnife binding that connects a CartFragment to its layout. The constructor finds each
 * required view in source, stores it in the fragment's fields and attaches three debounced click
 * listeners that call back into the fragment. unbind reverses all of this: it nulls the fragment's
 * fields and the listeners. It must run at most once after construction, because a second call
 * throws.
 */
package com.jaldevo.client.fragment.CartFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.widget.ScrollListView;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private CartFragment target;

  /**
   * The three clickable views are kept only so that unbind can detach their listeners.
   */
  private View submitView;

  private View rightTextView;

  private View checkRlView;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent or the view is of another type. The quoted
    // text names the field in that message.
    target.mCartRel = Utils.findRequiredViewAsType(source, R.id.cart_rel, "field 'mCartRel'", ScrollListView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.sum_price_tv, "field 'mPriceTv'", TextView.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'onSubmitClick'");
    target.mSubmitTv = Utils.castView(view, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    submitView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls onSubmitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitClick();
      }
    });
    target.mCheckImg = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'mCheckImg'", ImageView.class);
    target.mSumTv = Utils.findRequiredViewAsType(source, R.id.sum_tv, "field 'mSumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nav_right_text_button, "field 'mRightTv' and method 'onBtnClick'");
    target.mRightTv = Utils.castView(view, R.id.nav_right_text_button, "field 'mRightTv'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBtnClick();
      }
    });
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'mEmptyImg'", ImageView.class);
    target.mHotSaleRel = Utils.findRequiredViewAsType(source, R.id.hot_sale_rel, "field 'mHotSaleRel'", RecyclerView.class);
    target.mCartNsc = Utils.findRequiredViewAsType(source, R.id.cart_nsc, "field 'mCartNsc'", NestedScrollView.class);
    // check_rl has a click handler but no fragment field, so only the view reference is kept.
    view = Utils.findRequiredView(source, R.id.check_rl, "method 'onCheckRlClick'");
    checkRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCheckRlClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCartRel = null;
    target.mPriceTv = null;
    target.mSubmitTv = null;
    target.mCheckImg = null;
    target.mSumTv = null;
    target.mRightTv = null;
    target.mEmptyImg = null;
    target.mHotSaleRel = null;
    target.mCartNsc = null;

    // Removing the listeners drops their hold on the fragment, so these views no longer keep it
    // reachable.
    submitView.setOnClickListener(null);
    submitView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    checkRlView.setOnClickListener(null);
    checkRlView = null;
  }
}
