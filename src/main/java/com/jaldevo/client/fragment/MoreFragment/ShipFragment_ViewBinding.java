/*
 * Looks up the five views of ShipFragment's layout and assigns them to the fragment's fields,
 * after the parent binding has done its own setup. unbind sets the same fields to null and then
 * lets the parent release its part.
 */
package com.jaldevo.client.fragment.MoreFragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.base.AppFragment_ViewBinding;
import com.weavey.loading.lib.LoadingLayout;

public class ShipFragment_ViewBinding extends AppFragment_ViewBinding {
  private ShipFragment target;

  @UiThread
  public ShipFragment_ViewBinding(ShipFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type. The quoted text names the field in that error.
    target.mShipImg = Utils.findRequiredViewAsType(source, R.id.ship_img, "field 'mShipImg'", ImageView.class);
    target.mShipName = Utils.findRequiredViewAsType(source, R.id.ship_name, "field 'mShipName'", TextView.class);
    target.mShipCode = Utils.findRequiredViewAsType(source, R.id.ship_code, "field 'mShipCode'", TextView.class);
    target.mShipRel = Utils.findRequiredViewAsType(source, R.id.ship_rel, "field 'mShipRel'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ShipFragment target = this.target;
    // target is set to null on the first unbind, so a second call fails here rather than clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShipImg = null;
    target.mShipName = null;
    target.mShipCode = null;
    target.mShipRel = null;
    target.loadingLayout = null;

    // This class's fields are cleared first, then the parent unbinds.
    super.unbind();
  }
}
