/*
 * Connects an OrderMsgActivity to its views. The constructor stores the LoadingLayout and the
 * RecyclerView, found by id, in the activity's fields. It also sets debounced click listeners so
 * that back_rl calls onBackClick and ship_rl calls onShipClick. The one-argument form looks views
 * up under the activity window's decor view. unbind clears the fields, removes both listeners and
 * drops its own references; a second call throws IllegalStateException because the first call
 * clears target.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.weavey.loading.lib.LoadingLayout;

public class OrderMsgActivity_ViewBinding implements Unbinder {
  private OrderMsgActivity target;

  /**
   * The two clickable views are held so that unbind can remove the listeners set on them.
   */
  private View view2131755308;

  private View view2131755506;

  @UiThread
  public OrderMsgActivity_ViewBinding(OrderMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderMsgActivity_ViewBinding(final OrderMsgActivity target, View source) {
    this.target = target;

    View view;
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mMsgRel = Utils.findRequiredViewAsType(source, R.id.msg_rel, "field 'mMsgRel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_rl, "method 'onBackClick'");
    view2131755308 = view;
    // The debouncing listener filters out repeated clicks that arrive close together, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ship_rl, "method 'onShipClick'");
    view2131755506 = view;
    // This listener captures the activity as target, so the view keeps a reference to the activity
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShipClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released, and the null check above depends on
    // that.
    this.target = null;

    target.mLoadingLayout = null;
    target.mMsgRel = null;

    // Removing each listener drops the view's reference to the activity captured inside it.
    view2131755308.setOnClickListener(null);
    view2131755308 = null;
    view2131755506.setOnClickListener(null);
    view2131755506 = null;
  }
}
