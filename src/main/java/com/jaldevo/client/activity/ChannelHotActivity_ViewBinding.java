/*
 * Binds a ChannelHotActivity's views to its fields and routes clicks on the submit and back views
 * to its handlers. The one-argument constructor searches from the window's decor view, and the
 * two-argument one does the lookups and fails if a required view is missing. The two clickable
 * views are kept in fields so that unbind can detach their listeners. After unbind clears the
 * bindings, a second call throws.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class ChannelHotActivity_ViewBinding implements Unbinder {
  private ChannelHotActivity target;

  private View view2131755214;

  private View view2131755231;

  @UiThread
  public ChannelHotActivity_ViewBinding(ChannelHotActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelHotActivity_ViewBinding(final ChannelHotActivity target, View source) {
    this.target = target;

    View view;
    target.mHotImg = Utils.findRequiredViewAsType(source, R.id.hot_img, "field 'mHotImg'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    target.mHotRel = Utils.findRequiredViewAsType(source, R.id.hot_rel, "field 'mHotRel'", RecyclerView.class);
    target.mHotNsc = Utils.findRequiredViewAsType(source, R.id.hot_nsc, "field 'mHotNsc'", NestedScrollView.class);
    // One lookup serves both the mSubmitTv field and the click target, and the message names both
    // uses so that a missing view reports what needed it.
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'onSubmitClick'");
    target.mSubmitTv = Utils.castView(view, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    view2131755214 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap calls onSubmitClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    // back_img gets a handler but no field, so only the reference needed for unbind is stored.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onBackClick'");
    view2131755231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelHotActivity target = this.target;
    // target is nulled before the fields are cleared, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotImg = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mNumberTv = null;
    target.mHotRel = null;
    target.mHotNsc = null;
    target.mSubmitTv = null;
    target.mLoadingLayout = null;
    target.mSmartLayout = null;

    // Detaching the listeners drops the anonymous instances that hold the activity, after which
    // the view references are released.
    view2131755214.setOnClickListener(null);
    view2131755214 = null;
    view2131755231.setOnClickListener(null);
    view2131755231 = null;
  }
}
