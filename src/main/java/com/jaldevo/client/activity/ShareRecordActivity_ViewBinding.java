/*
 * Connects ShareRecordActivity to its layout. The constructor finds the loading layout, the record
 * list and the back button in the given view and stores the first two in the activity's fields. It
 * also routes back-button clicks to onBackClick. unbind undoes each of these steps.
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

public class ShareRecordActivity_ViewBinding implements Unbinder {
  private ShareRecordActivity target;

  private View backRl;

  @UiThread
  public ShareRecordActivity_ViewBinding(ShareRecordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareRecordActivity_ViewBinding(final ShareRecordActivity target, View source) {
    this.target = target;

    View view;
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mRecordRel = Utils.findRequiredViewAsType(source, R.id.record_rel, "field 'mRecordRel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_rl, "method 'onBackClick'");
    backRl = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches onBackClick
    // once.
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
    ShareRecordActivity target = this.target;
    // Calling unbind a second time fails fast, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.mRecordRel = null;

    // Removes the click listener so the back view no longer holds a reference that reaches the
    // activity.
    backRl.setOnClickListener(null);
    backRl = null;
  }
}
