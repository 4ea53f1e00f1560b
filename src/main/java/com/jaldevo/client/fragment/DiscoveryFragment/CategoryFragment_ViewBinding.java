/*
 * Butter Knife binding for CategoryFragment that fills its loading layout and two RecyclerView
 * fields from the inflated view and nulls them again on unbind.
 */
package com.jaldevo.client.fragment.DiscoveryFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.weavey.loading.lib.LoadingLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mCategoryRel = Utils.findRequiredViewAsType(source, R.id.category_rel, "field 'mCategoryRel'", RecyclerView.class);
    // brand_rel is the same id BrandFragment binds; each lookup searches only its own source view,
    // so the two fragments get their own lists.
    target.mBrandRel = Utils.findRequiredViewAsType(source, R.id.brand_rel, "field 'mBrandRel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at once rather than touch a fragment
    // already released.
    this.target = null;

    target.loadingLayout = null;
    target.mCategoryRel = null;
    target.mBrandRel = null;
  }
}
