/*
 * Binds AppriseFeatureActivity's three verdict images, its comment box and two header areas. Each
 * view is looked up in the layout, and clicks on the clickable ones go through debounced listeners
 * to the activity's handlers. The three images are both fields and click targets, so each is found
 * once and then cast; the back and top-right areas are click-only. unbind clears the four fields
 * and five listeners, and throws if called a second time.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;

public class AppriseFeatureActivity_ViewBinding implements Unbinder {
  private AppriseFeatureActivity target;

  private View view2131755203;
  private View view2131755204;
  private View view2131755205;
  private View view2131755167;
  private View view2131755178;

  @UiThread
  public AppriseFeatureActivity_ViewBinding(AppriseFeatureActivity target) {
    // Requires the content view to be in place, since lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppriseFeatureActivity_ViewBinding(final AppriseFeatureActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports every use of
    // the view.
    view = Utils.findRequiredView(source, R.id.true_img, "field 'mTrueImg' and method 'onTrueClick'");
    // castView fails with an exception if the view at true_img is not an ImageView.
    target.mTrueImg = Utils.castView(view, R.id.true_img, "field 'mTrueImg'", ImageView.class);
    view2131755203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.false_img, "field 'mFalseImg' and method 'onFalseClick'");
    target.mFalseImg = Utils.castView(view, R.id.false_img, "field 'mFalseImg'", ImageView.class);
    view2131755204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFalseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_img, "field 'mNotImg' and method 'onNotClick'");
    target.mNotImg = Utils.castView(view, R.id.not_img, "field 'mNotImg'", ImageView.class);
    view2131755205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotClick();
      }
    });
    // The comment box has no click handler, so it is only looked up as an EditText.
    target.mAppriseEdt = Utils.findRequiredViewAsType(source, R.id.apprise_edt, "field 'mAppriseEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onBackClick'");
    view2131755167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_rl, "method 'onMoreClick'");
    view2131755178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppriseFeatureActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrueImg = null;
    target.mFalseImg = null;
    target.mNotImg = null;
    target.mAppriseEdt = null;

    // The listeners capture the activity, so they are removed from each stored view before the
    // references are dropped.
    view2131755203.setOnClickListener(null);
    view2131755203 = null;
    view2131755204.setOnClickListener(null);
    view2131755204 = null;
    view2131755205.setOnClickListener(null);
    view2131755205 = null;
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
    view2131755178.setOnClickListener(null);
    view2131755178 = null;
  }
}
