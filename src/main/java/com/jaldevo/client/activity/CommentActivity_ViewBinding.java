/*
 * Connects a CommentActivity to its views: the comment RecyclerView, the LoadingLayout and the
 * SmartRefreshLayout are looked up into the activity's fields, and taps on the left_rl header view
 * call onBackClick. unbind nulls those fields and removes the listener, and it may run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; after unbind sets it to null, a second unbind throws.
   */
  private CommentActivity target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View leftRlView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Searches the whole window, so the activity's content view must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.commentRel = Utils.findRequiredViewAsType(source, R.id.comment_rel, "field 'commentRel'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onBackClick'");
    leftRlView = view;
    // The debouncing listener drops extra taps that come in quick succession before calling
    // onBackClick.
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
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRel = null;
    target.loadingLayout = null;
    target.smartRefreshLayout = null;

    leftRlView.setOnClickListener(null);
    leftRlView = null;
  }
}
