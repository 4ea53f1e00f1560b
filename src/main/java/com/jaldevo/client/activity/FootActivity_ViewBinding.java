/*
 * Looks up the loading layout and recycler view in the given root and stores them in the
 * activity's fields. It also makes the back area call onBackClick through a debouncing listener.
 * unbind undoes both and may run only once; a second call throws.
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

public class FootActivity_ViewBinding implements Unbinder {
  private FootActivity target;

  /**
   * Held only so unbind can detach the back area's click listener.
   */
  private View view2131755167;

  @UiThread
  public FootActivity_ViewBinding(FootActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FootActivity_ViewBinding(final FootActivity target, View source) {
    this.target = target;

    View view;
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mFeatureRel = Utils.findRequiredViewAsType(source, R.id.feature_rel, "field 'mFeatureRel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onBackClick'");
    view2131755167 = view;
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
    FootActivity target = this.target;
    // target is nulled on the next line, so any later unbind call ends in this
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mFeatureRel = null;

    view2131755167.setOnClickListener(null);
    view2131755167 = null;
  }
}
