/*
 * Connects AppriseFragment to its layout. The constructor finds four required views by id, stores
 * them in the fragment's fields, and attaches a debouncing click listener on apprise_img that
 * calls onAppriseClick. unbind reverses this by nulling the fields and detaching the listener. A
 * second call throws IllegalStateException because target is already null.
 */
package com.jaldevo.client.fragment.Circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.widget.OGHorizontalRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class AppriseFragment_ViewBinding implements Unbinder {
  private AppriseFragment target;

  /**
   * Keeps the apprise_img view so that unbind can remove its click listener.
   */
  private View view2131755567;

  @UiThread
  public AppriseFragment_ViewBinding(final AppriseFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent from the layout or has
    // the wrong type.
    target.mHeadRel = Utils.findRequiredViewAsType(source, R.id.head_rel, "field 'mHeadRel'", OGHorizontalRecyclerView.class);
    target.mAppriseRel = Utils.findRequiredViewAsType(source, R.id.apprise_rel, "field 'mAppriseRel'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.apprise_img, "method 'onAppriseClick'");
    view2131755567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppriseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppriseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.mHeadRel = null;
    target.mAppriseRel = null;
    target.mLoadingLayout = null;
    target.mSmartLayout = null;

    view2131755567.setOnClickListener(null);
    view2131755567 = null;
  }
}
