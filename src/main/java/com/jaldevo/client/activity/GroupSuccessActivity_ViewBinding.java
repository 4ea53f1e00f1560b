/*
 * Wires GroupSuccessActivity's views and click handlers to views found by id under a source view,
 * and undoes that wiring on unbind. The constructor looks up each required view, casts it into the
 * activity's field, and keeps the two clickable views in its own fields. It attaches debouncing
 * listeners that forward to onInviteClick and onPayDetailClick. unbind clears the activity's
 * fields and the listeners so the activity's views are no longer referenced from here.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.weavey.loading.lib.LoadingLayout;

public class GroupSuccessActivity_ViewBinding implements Unbinder {
  private GroupSuccessActivity target;

  private View view2131755453;

  private View view2131755454;

  @UiThread
  public GroupSuccessActivity_ViewBinding(GroupSuccessActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSuccessActivity_ViewBinding(final GroupSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.invite_rl, "field 'inviteRl' and method 'onInviteClick'");
    target.inviteRl = Utils.castView(view, R.id.invite_rl, "field 'inviteRl'", LinearLayout.class);
    view2131755453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_detail, "field 'payDetail' and method 'onPayDetailClick'");
    target.payDetail = Utils.castView(view, R.id.pay_detail, "field 'payDetail'", TextView.class);
    view2131755454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayDetailClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSuccessActivity target = this.target;
    // A second unbind throws here instead of calling through the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.inviteRl = null;
    target.payDetail = null;

    view2131755453.setOnClickListener(null);
    view2131755453 = null;
    view2131755454.setOnClickListener(null);
    view2131755454 = null;
  }
}
