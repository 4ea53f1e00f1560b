/*
 * Binds ten views of BargainActivity's layout into the activity's fields. Clicks on the rule text,
 * back area, submit text and buy text go to the matching activity methods. Every lookup is
 * required, so a layout that lacks one of these views, or holds a view of another type, makes
 * construction fail. The four clicked views are held here only so unbind can remove their
 * listeners. unbind empties the activity fields first, then the listeners, and refuses a second
 * call.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.weavey.loading.lib.LoadingLayout;

public class BargainActivity_ViewBinding implements Unbinder {
  private BargainActivity target;

  private View view2131755215;
  private View view2131755167;
  private View view2131755214;
  private View view2131755219;

  @UiThread
  public BargainActivity_ViewBinding(BargainActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainActivity_ViewBinding(final BargainActivity target, View source) {
    this.target = target;

    View view;
    // Views are looked up in the same order that unbind clears them, which makes a missing clear
    // easy to spot when a field is added.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mFeatureImg = Utils.findRequiredViewAsType(source, R.id.feature_img, "field 'mFeatureImg'", ImageView.class);
    target.mFeatureTv = Utils.findRequiredViewAsType(source, R.id.feature_tv, "field 'mFeatureTv'", TextView.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'mCountTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mCutTv = Utils.findRequiredViewAsType(source, R.id.cut_tv, "field 'mCutTv'", TextView.class);
    target.mBargainRl = Utils.findRequiredViewAsType(source, R.id.bargain_rl, "field 'mBargainRl'", RelativeLayout.class);
    // mUserRel and mEmptyImg are plain fields here; the binding gives them no listener.
    target.mUserRel = Utils.findRequiredViewAsType(source, R.id.user_rel, "field 'mUserRel'", RecyclerView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'mEmptyImg'", ImageView.class);
    // Only the clicks are bound for these four views; none of them is stored in an activity field.
    view = Utils.findRequiredView(source, R.id.rule_tv, "method 'onRuleClick'");
    view2131755215 = view;
    // The debouncing listener ignores rapid repeat clicks on these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRuleClick();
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
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onSubmitClick'");
    view2131755214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_tv, "method 'onBuyClick'");
    view2131755219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainActivity target = this.target;
    // After the first call target is null, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mFeatureImg = null;
    target.mFeatureTv = null;
    target.mNumberTv = null;
    target.mCountTv = null;
    target.mTimeTv = null;
    target.mCutTv = null;
    target.mBargainRl = null;
    target.mUserRel = null;
    target.mEmptyImg = null;

    // Each view still holds a listener that calls into the activity; setting it to null drops that
    // link.
    view2131755215.setOnClickListener(null);
    view2131755215 = null;
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
    view2131755214.setOnClickListener(null);
    view2131755214 = null;
    view2131755219.setOnClickListener(null);
    view2131755219 = null;
  }
}
