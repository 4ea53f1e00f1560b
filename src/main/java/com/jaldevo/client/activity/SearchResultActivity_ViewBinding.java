/*
 * Connects SearchResultActivity's annotated view fields and click methods to views found by id
 * under a root view, and undoes that link in unbind. The constructor assigns each required view;
 * Utils.findRequiredView throws, naming the field or method, when an id is missing. It also keeps
 * the three clicked views in fields so their listeners can be removed later. Clicks go through
 * DebouncingOnClickListener, which ignores rapid repeat clicks, before calling onFeatureClick,
 * onSubjectClick or onBackClick.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View view2131755278;

  private View view2131755280;

  private View view2131755543;

  /**
   * Uses the window's decor view as the root, so this must run after the activity's content view
   * is set.
   */
  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.mFeatureTv = Utils.findRequiredViewAsType(source, R.id.feature_tv, "field 'mFeatureTv'", TextView.class);
    target.mFeatureView = Utils.findRequiredView(source, R.id.feature_view, "field 'mFeatureView'");
    target.mSubjectTv = Utils.findRequiredViewAsType(source, R.id.subject_tv, "field 'mSubjectTv'", TextView.class);
    target.mSubjectView = Utils.findRequiredView(source, R.id.subject_view, "field 'mSubjectView'");
    target.mResultRel = Utils.findRequiredViewAsType(source, R.id.result_rel, "field 'mResultRel'", RecyclerView.class);
    target.mSubjectRel = Utils.findRequiredViewAsType(source, R.id.subject_rel, "field 'mSubjectRel'", RecyclerView.class);
    target.mSearchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'mSearchEdt'", EditText.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mSubjectLayout = Utils.findRequiredViewAsType(source, R.id.subject_layout, "field 'mSubjectLayout'", SmartRefreshLayout.class);
    // The three clicked views are kept in fields so that unbind can remove their listeners.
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
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onBackClick'");
    view2131755543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  /**
   * Works only once: it clears the target first, so a second call throws. It nulls every bound
   * field and removes the click listeners so the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeatureTv = null;
    target.mFeatureView = null;
    target.mSubjectTv = null;
    target.mSubjectView = null;
    target.mResultRel = null;
    target.mSubjectRel = null;
    target.mSearchEdt = null;
    target.mLoadingLayout = null;
    target.mSmartLayout = null;
    target.mSubjectLayout = null;

    view2131755278.setOnClickListener(null);
    view2131755278 = null;
    view2131755280.setOnClickListener(null);
    view2131755280 = null;
    view2131755543.setOnClickListener(null);
    view2131755543 = null;
  }
}
