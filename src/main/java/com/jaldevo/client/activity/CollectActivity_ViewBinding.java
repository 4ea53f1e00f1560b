/*
 * Connects a CollectActivity's views and click handlers to its fields and methods, and undoes that
 * wiring on unbind. The constructor looks up nine fields and three clickable rows inside a source
 * view. unbind nulls those same fields and detaches the three listeners, so it must run once,
 * after construction.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class CollectActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the bindings. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private CollectActivity target;

  /**
   * Holds the row wired to onFeatureClick so unbind can remove its listener. The two fields below
   * do the same for onSubjectClick and onBackClick.
   */
  private View view2131755278;

  private View view2131755280;

  private View view2131755167;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * or the required lookups below fail.
   */
  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source, and its message names the
    // field or method. The row listeners are debounced, so rapid repeated taps on a row are
    // dropped.
    target.mFeatureTv = Utils.findRequiredViewAsType(source, R.id.feature_tv, "field 'mFeatureTv'", TextView.class);
    target.mFeatureView = Utils.findRequiredView(source, R.id.feature_view, "field 'mFeatureView'");
    target.mSubjectTv = Utils.findRequiredViewAsType(source, R.id.subject_tv, "field 'mSubjectTv'", TextView.class);
    target.mSubjectView = Utils.findRequiredView(source, R.id.subject_view, "field 'mSubjectView'");
    target.mResultRel = Utils.findRequiredViewAsType(source, R.id.result_rel, "field 'mResultRel'", RecyclerView.class);
    target.mSubjectRel = Utils.findRequiredViewAsType(source, R.id.subject_rel, "field 'mSubjectRel'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mSubjectLayout = Utils.findRequiredViewAsType(source, R.id.subject_layout, "field 'mSubjectLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.feature_rl, "method 'onFeatureClick'");
    view2131755278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeatureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.subject_rl, "method 'onSubjectClick'");
    view2131755280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubjectClick();
      }
    });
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
    CollectActivity target = this.target;
    // A cleared target means unbind already ran. Throwing here keeps the listener fields below
    // from being dereferenced after they were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeatureTv = null;
    target.mFeatureView = null;
    target.mSubjectTv = null;
    target.mSubjectView = null;
    target.mResultRel = null;
    target.mSubjectRel = null;
    target.mLoadingLayout = null;
    target.mSmartLayout = null;
    target.mSubjectLayout = null;

    // Removing the listeners drops the anonymous classes' references to target, which would
    // otherwise keep the activity reachable from its views.
    view2131755278.setOnClickListener(null);
    view2131755278 = null;
    view2131755280.setOnClickListener(null);
    view2131755280 = null;
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
  }
}
