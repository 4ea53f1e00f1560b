/*
 * Wires a YaoHaoEnrollActivity's view fields and click handlers to views found under a root view,
 * and undoes that wiring in unbind. The constructor fills six fields on the target and attaches
 * click listeners to two views, which call onLeftClick and onShareClick. It keeps those two views
 * so that unbind can detach the listeners later. unbind works once per binding: it clears target
 * first, so a second call throws.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.weavey.loading.lib.LoadingLayout;

public class YaoHaoEnrollActivity_ViewBinding implements Unbinder {
  private YaoHaoEnrollActivity target;

  /**
   * Held only so unbind can remove the listener from the left_rl view; the other stored view
   * serves share_tv the same way.
   */
  private View view2131755167;

  private View view2131755381;

  @UiThread
  public YaoHaoEnrollActivity_ViewBinding(YaoHaoEnrollActivity target) {
    // The one-argument form searches the window's decor view, so every id is looked up across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YaoHaoEnrollActivity_ViewBinding(final YaoHaoEnrollActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that failure message.
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'mStoreName'", TextView.class);
    target.mStoreNotice = Utils.findRequiredViewAsType(source, R.id.store_notice, "field 'mStoreNotice'", TextView.class);
    target.mEnrollRel = Utils.findRequiredViewAsType(source, R.id.enroll_rel, "field 'mEnrollRel'", RecyclerView.class);
    target.mStoreLl = Utils.findRequiredViewAsType(source, R.id.store_ll, "field 'mStoreLl'", LinearLayout.class);
    target.mStoreNumber = Utils.findRequiredViewAsType(source, R.id.store_number, "field 'mStoreNumber'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onLeftClick'");
    view2131755167 = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // double tap runs onLeftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'onShareClick'");
    view2131755381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YaoHaoEnrollActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail here instead of calling
    // setOnClickListener on an already nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreName = null;
    target.mStoreNotice = null;
    target.mEnrollRel = null;
    target.mStoreLl = null;
    target.mStoreNumber = null;
    target.mLoadingLayout = null;

    // Each listener is detached before its view reference is dropped; the other order would call
    // setOnClickListener on null.
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
    view2131755381.setOnClickListener(null);
    view2131755381 = null;
  }
}
