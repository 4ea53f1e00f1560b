/*
 * Butter Knife binding for BrandFragment: the constructor looks up four views in source by id and
 * stores them in the fragment's fields, and unbind nulls those fields so the fragment holds no
 * views once its layout is gone.
 */
package com.jaldevo.client.fragment.DiscoveryFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.widget.CircleTextView;
import com.jaldevo.client.widget.MySlideView;

public class BrandFragment_ViewBinding implements Unbinder {
  private BrandFragment target;

  @UiThread
  public BrandFragment_ViewBinding(BrandFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain all four views with these types.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.brand_rel, "field 'recyclerView'", RecyclerView.class);
    target.mySlideView = Utils.findRequiredViewAsType(source, R.id.brand_slide, "field 'mySlideView'", MySlideView.class);
    target.circleTxt = Utils.findRequiredViewAsType(source, R.id.brand_circle_tv, "field 'circleTxt'", CircleTextView.class);
    target.mBrandGoodRel = Utils.findRequiredViewAsType(source, R.id.brand_good_rel, "field 'mBrandGoodRel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mySlideView = null;
    target.circleTxt = null;
    target.mBrandGoodRel = null;
  }
}
