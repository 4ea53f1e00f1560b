/*
 * Wires the return form fragment to its inflated layout. The constructor puts five required views
 * into the fragment's fields and attaches debounced click listeners to five more views, each
 * forwarding to one of the fragment's click methods. `unbind` clears those fields and listeners,
 * and a second call throws.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.base.AppFragment_ViewBinding;

public class OrderReturnFragment_ViewBinding extends AppFragment_ViewBinding {
  /**
   * Kept until `unbind`; null marks the bindings as already cleared.
   */
  private OrderReturnFragment target;

  /**
   * Each clickable view is held so `unbind` can remove its listener.
   */
  private View view2131756289;

  private View view2131756284;

  private View view2131756285;

  private View view2131756281;

  private View view2131756280;

  @UiThread
  public OrderReturnFragment_ViewBinding(final OrderReturnFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails at once if the layout lacks the id or the view has a different type.
    target.mReturnTv = Utils.findRequiredViewAsType(source, R.id.return_tv, "field 'mReturnTv'", TextView.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    target.mReturnNotice = Utils.findRequiredViewAsType(source, R.id.return_notice, "field 'mReturnNotice'", TextView.class);
    target.mNoticeEdt = Utils.findRequiredViewAsType(source, R.id.notice_edt, "field 'mNoticeEdt'", EditText.class);
    target.mReturnRel = Utils.findRequiredViewAsType(source, R.id.return_rel, "field 'mReturnRel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upload_img, "method 'uploadClick'");
    view2131756289 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on submit does not
    // send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_minus, "method 'onMinusClick'");
    view2131756284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_add, "method 'onAddClick'");
    view2131756285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_rl, "method 'onReturnClick'");
    view2131756281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_submit, "method 'onSubmitClick'");
    view2131756280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderReturnFragment target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment stops referring to views of a layout that is being torn down.
    target.mReturnTv = null;
    target.mNumberTv = null;
    target.mReturnNotice = null;
    target.mNoticeEdt = null;
    target.mReturnRel = null;

    // Removing the listeners drops their references back to the fragment.
    view2131756289.setOnClickListener(null);
    view2131756289 = null;
    view2131756284.setOnClickListener(null);
    view2131756284 = null;
    view2131756285.setOnClickListener(null);
    view2131756285 = null;
    view2131756281.setOnClickListener(null);
    view2131756281 = null;
    view2131756280.setOnClickListener(null);
    view2131756280 = null;

    // The base class clears its own bindings only after this class's fields are cleared.
    super.unbind();
  }
}
