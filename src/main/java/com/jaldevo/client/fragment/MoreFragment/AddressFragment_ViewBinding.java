/*
 * Fills AddressFragment's mAddressLl and mAddressRel from the source view and routes right_img
 * clicks to onRightClick, after the AppFragment binding has done its part. unbind reverses this in
 * the opposite order. It clears these fields and the click listener first, then calls the parent
 * unbind. A second unbind throws IllegalStateException.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.base.AppFragment_ViewBinding;

public class AddressFragment_ViewBinding extends AppFragment_ViewBinding {
  private AddressFragment target;

  private View rightImgView;

  @UiThread
  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    // The parent binding runs first, so AppFragment's own bindings exist before this class adds
    // its own.
    super(target, source);

    this.target = target;

    target.mAddressLl = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'mAddressLl'", LinearLayout.class);
    target.mAddressRel = Utils.findRequiredViewAsType(source, R.id.address_rel, "field 'mAddressRel'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right_img, "method 'onRightClick'");
    rightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressLl = null;
    target.mAddressRel = null;

    // The listener captures target, so removing it stops right_img from keeping the fragment
    // reachable.
    rightImgView.setOnClickListener(null);
    rightImgView = null;

    super.unbind();
  }
}
