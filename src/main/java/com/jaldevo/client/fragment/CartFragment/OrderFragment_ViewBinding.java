/*
 * Looks up OrderFragment's views in the inflated layout, stores them in the fragment's fields, and
 * connects four clickable views to the fragment's handler methods through Butter Knife's
 * debouncing listener. unbind reverses this by nulling the fields and detaching the listeners. The
 * constructor must run on the UI thread after the layout is inflated. The parent binding is set up
 * first and torn down last. unbind works only once; a second call throws.
 */
package com.jaldevo.client.fragment.CartFragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.base.AppFragment_ViewBinding;

public class OrderFragment_ViewBinding extends AppFragment_ViewBinding {
  /**
   * Holds the fragment so unbind can clear its fields; it is set to null after unbind to mark the
   * bindings as cleared.
   */
  private OrderFragment target;

  /**
   * These views are kept only so unbind can detach their click listeners; the submit and address
   * views have no matching field on the fragment.
   */
  private View favourRlView;
  private View moneyRlView;
  private View submitTvView;
  private View addressRlView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    // The base binding handles the views declared by AppFragment before this class binds
    // OrderFragment's own fields.
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType throws if the id is absent from source or the view is another
    // type; the quoted text names the field in that error.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_name, "field 'mPhoneTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mOrderRel = Utils.findRequiredViewAsType(source, R.id.order_rel, "field 'mOrderRel'", RecyclerView.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mHasRl = Utils.findRequiredViewAsType(source, R.id.has_rl, "field 'mHasRl'", RelativeLayout.class);
    target.mNotRl = Utils.findRequiredViewAsType(source, R.id.not_rl, "field 'mNotRl'", RelativeLayout.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    target.mTotalExpressTv = Utils.findRequiredViewAsType(source, R.id.total_express_tv, "field 'mTotalExpressTv'", TextView.class);
    // favour_rl is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and kept for detaching its listener later.
    View view = Utils.findRequiredView(source, R.id.favour_rl, "field 'mFavourRl' and method 'onFavourClick'");
    target.mFavourRl = Utils.castView(view, R.id.favour_rl, "field 'mFavourRl'", RelativeLayout.class);
    favourRlView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap calls onFavourClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavourClick();
      }
    });
    target.mFavourTv = Utils.findRequiredViewAsType(source, R.id.favour_tv, "field 'mFavourTv'", TextView.class);
    target.mFavourPriceRl = Utils.findRequiredViewAsType(source, R.id.favour_price_rl, "field 'mFavourPriceRl'", RelativeLayout.class);
    target.mFavourPriceTv = Utils.findRequiredViewAsType(source, R.id.favour_price_tv, "field 'mFavourPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.money_rl, "field 'mMoneyRl' and method 'onMoneyClick'");
    target.mMoneyRl = Utils.castView(view, R.id.money_rl, "field 'mMoneyRl'", RelativeLayout.class);
    moneyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoneyClick();
      }
    });
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    target.mSumTv = Utils.findRequiredViewAsType(source, R.id.sum_tv, "field 'mSumTv'", TextView.class);
    target.mPointRl = Utils.findRequiredViewAsType(source, R.id.point_rl, "field 'mPointRl'", RelativeLayout.class);
    target.mPointTv = Utils.findRequiredViewAsType(source, R.id.point_tv, "field 'mPointTv'", TextView.class);
    target.mPointImg = Utils.findRequiredViewAsType(source, R.id.point_img, "field 'mPointImg'", ImageView.class);
    target.mImgRl = Utils.findRequiredViewAsType(source, R.id.img_rl, "field 'mImgRl'", RelativeLayout.class);
    // submit_tv binds only a method, so it needs no cast and sets no fragment field.
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onSubmitClick'");
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_rl, "method 'onAddressRl'");
    addressRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressRl();
      }
    });
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references so the views can be collected once its
    // view is destroyed.
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mAddressTv = null;
    target.mOrderRel = null;
    target.mNumberTv = null;
    target.mPriceTv = null;
    target.mHasRl = null;
    target.mNotRl = null;
    target.mTotalPriceTv = null;
    target.mTotalExpressTv = null;
    target.mFavourRl = null;
    target.mFavourTv = null;
    target.mFavourPriceRl = null;
    target.mFavourPriceTv = null;
    target.mMoneyRl = null;
    target.mMoneyTv = null;
    target.mSumTv = null;
    target.mPointRl = null;
    target.mPointTv = null;
    target.mPointImg = null;
    target.mImgRl = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // fragment alive.
    favourRlView.setOnClickListener(null);
    favourRlView = null;
    moneyRlView.setOnClickListener(null);
    moneyRlView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    addressRlView.setOnClickListener(null);
    addressRlView = null;

    // The base is cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
