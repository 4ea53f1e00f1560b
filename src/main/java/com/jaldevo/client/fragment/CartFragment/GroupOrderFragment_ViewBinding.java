/*
 * Wires GroupOrderFragment to its layout. The constructor finds each view in the source tree,
 * stores it in the fragment's field, and attaches click handlers that forward to the fragment's
 * methods. The four clickable views are also kept here so unbind can detach their listeners.
 * unbind reverses all of this and may be called only once.
 */
package com.jaldevo.client.fragment.CartFragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.base.AppFragment_ViewBinding;

public class GroupOrderFragment_ViewBinding extends AppFragment_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * released.
   */
  private GroupOrderFragment target;

  /**
   * Each of these four fields keeps one clickable view so that unbind can remove its listener.
   */
  private View view2131755430;

  private View view2131755214;

  private View view2131755415;

  private View view2131755431;

  @UiThread
  public GroupOrderFragment_ViewBinding(final GroupOrderFragment target, View source) {
    // The base binding runs first, so its views are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has the
    // wrong type, so a layout mismatch shows up as soon as the binding is created.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.phone_name, "field 'mPhoneTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTv'", TextView.class);
    target.mHasRl = Utils.findRequiredViewAsType(source, R.id.has_rl, "field 'mHasRl'", RelativeLayout.class);
    target.mNotRl = Utils.findRequiredViewAsType(source, R.id.not_rl, "field 'mNotRl'", RelativeLayout.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    target.mTotalExpressTv = Utils.findRequiredViewAsType(source, R.id.total_express_tv, "field 'mTotalExpressTv'", TextView.class);
    target.mExpressTv = Utils.findRequiredViewAsType(source, R.id.express_tv, "field 'mExpressTv'", TextView.class);
    target.orderImg = Utils.findRequiredViewAsType(source, R.id.order_img, "field 'orderImg'", ImageView.class);
    target.orderName = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'orderName'", TextView.class);
    target.orderColor = Utils.findRequiredViewAsType(source, R.id.order_color, "field 'orderColor'", TextView.class);
    target.orderSize = Utils.findRequiredViewAsType(source, R.id.order_size, "field 'orderSize'", TextView.class);
    target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceTv'", TextView.class);
    // message_tv is both a field and a click target, so the view is fetched once, cast for the
    // field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.message_tv, "field 'messageTv' and method 'onMessageClick'");
    target.messageTv = Utils.castView(view, R.id.message_tv, "field 'messageTv'", TextView.class);
    view2131755430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick();
      }
    });
    target.mTotalNumberTv = Utils.findRequiredViewAsType(source, R.id.total_number, "field 'mTotalNumberTv'", TextView.class);
    target.mTotalGroupPrice = Utils.findRequiredViewAsType(source, R.id.total_group_price, "field 'mTotalGroupPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onSubmitClick'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    view2131755214 = view;
    // The debouncing listener guards against a fast double tap firing the submit handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    target.mFavourPriceTv = Utils.findRequiredViewAsType(source, R.id.favour_price_tv, "field 'mFavourPriceTv'", TextView.class);
    // address_rl has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.address_rl, "method 'onAddressRl'");
    view2131755415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressRl();
      }
    });
    view = Utils.findRequiredView(source, R.id.express_rl, "method 'onExpressClick'");
    view2131755431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpressClick();
      }
    });
  }

  @Override
  public void unbind() {
    GroupOrderFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment does not keep the old view tree after its views are
    // destroyed.
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mAddressTv = null;
    target.mHasRl = null;
    target.mNotRl = null;
    target.mTotalPriceTv = null;
    target.mTotalExpressTv = null;
    target.mExpressTv = null;
    target.orderImg = null;
    target.orderName = null;
    target.orderColor = null;
    target.orderSize = null;
    target.orderPrice = null;
    target.orderNumber = null;
    target.serviceTv = null;
    target.messageTv = null;
    target.mTotalNumberTv = null;
    target.mTotalGroupPrice = null;
    target.submitTv = null;
    target.mFavourPriceTv = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    view2131755430.setOnClickListener(null);
    view2131755430 = null;
    view2131755214.setOnClickListener(null);
    view2131755214 = null;
    view2131755415.setOnClickListener(null);
    view2131755415 = null;
    view2131755431.setOnClickListener(null);
    view2131755431 = null;

    // The base class is unbound last, after this class's own fields.
    super.unbind();
  }
}
