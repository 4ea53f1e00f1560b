/*
 * Binds SearchActivity's two TagFlowLayouts, its search EditText and its LoadingLayout, and wires
 * cancel_tv to onBackClick and right_rl to onClearClick with debouncing listeners. unbind nulls
 * the four fields and removes both listeners.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SearchActivity target;

  /**
   * The two clickable views are kept only so that unbind can clear their listeners.
   */
  private View cancelTvView;
  private View rightRlView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Passes the decor view so lookups cover the whole window; the activity must already have its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the required lookups throw here, so layout
    // changes show up at bind time.
    target.mHotFll = Utils.findRequiredViewAsType(source, R.id.hot_fll, "field 'mHotFll'", TagFlowLayout.class);
    target.mHistoryFll = Utils.findRequiredViewAsType(source, R.id.history_fll, "field 'mHistoryFll'", TagFlowLayout.class);
    target.mSearchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'mSearchEdt'", EditText.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onBackClick'");
    cancelTvView = view;
    // The anonymous listener holds the final target, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_rl, "method 'onClearClick'");
    rightRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHotFll = null;
    target.mHistoryFll = null;
    target.mSearchEdt = null;
    target.loadingLayout = null;

    cancelTvView.setOnClickListener(null);
    cancelTvView = null;

    rightRlView.setOnClickListener(null);
    rightRlView = null;
  }
}
