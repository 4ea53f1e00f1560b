/*
 * Wires AppriseDetailActivity to its layout. The constructor looks up twenty views by resource and
 * stores them in the activity's fields. It then attaches click handlers for submit, back, share,
 * more and collect, each calling the matching activity method. The five clicked views are kept in
 * this object's own fields so unbind can detach their listeners. unbind clears the activity
 * fields, then the listeners, and can run only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class AppriseDetailActivity_ViewBinding implements Unbinder {
  private AppriseDetailActivity target;

  private View view2131755199;
  private View view2131755167;
  private View view2131755177;
  private View view2131755178;
  private View view2131755200;

  @UiThread
  public AppriseDetailActivity_ViewBinding(AppriseDetailActivity target) {
    // Searches from the window's decor view, so the activity must set its content view before this
    // constructor runs; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppriseDetailActivity_ViewBinding(final AppriseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view, or a view of another type, fails with an exception
    // whose message names the field, so the layout and the field types must stay in step.
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", CircleImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTv'", TextView.class);
    target.mSummaryTv = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummaryTv'", TextView.class);
    target.mPictureRel = Utils.findRequiredViewAsType(source, R.id.picture_rel, "field 'mPictureRel'", RecyclerView.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberTv'", TextView.class);
    target.mCommentRel = Utils.findRequiredViewAsType(source, R.id.comment_rel, "field 'mCommentRel'", RecyclerView.class);
    target.mCollectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'mCollectTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoneyTv'", TextView.class);
    target.mAppriseImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mAppriseImage'", ImageView.class);
    target.mAppriseTv = Utils.findRequiredViewAsType(source, R.id.apprise, "field 'mAppriseTv'", TextView.class);
    // Two CircleImageView fields are bound, from head_img and head, so the layout must provide
    // both.
    target.mAppriseImg = Utils.findRequiredViewAsType(source, R.id.head, "field 'mAppriseImg'", CircleImageView.class);
    target.mAppriseName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mAppriseName'", TextView.class);
    target.mAppriseComment = Utils.findRequiredViewAsType(source, R.id.apprise_comment, "field 'mAppriseComment'", TextView.class);
    target.mFeatureImg = Utils.findRequiredViewAsType(source, R.id.feature_img, "field 'mFeatureImg'", ImageView.class);
    target.mAppriseRl = Utils.findRequiredViewAsType(source, R.id.apprise_rl, "field 'mAppriseRl'", RelativeLayout.class);
    target.mAppriseText = Utils.findRequiredViewAsType(source, R.id.apprise_tv, "field 'mAppriseText'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mMoreComment = Utils.findRequiredViewAsType(source, R.id.more_comment, "field 'mMoreComment'", TextView.class);
    target.mShareAppriseImg = Utils.findRequiredViewAsType(source, R.id.share_apprise_img, "field 'mShareAppriseImg'", ImageView.class);
    // Clicks go through a debouncing listener, which drops rapid repeat clicks so that a double
    // tap does not run a handler such as onSubmitClick twice.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmitClick'");
    // The view is kept so unbind can remove this listener; the local variable is reused for each
    // click target.
    view2131755199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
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
    view = Utils.findRequiredView(source, R.id.share_rl, "method 'onShareClick'");
    view2131755177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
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
    // collect_img is only a click target; the collect count text is bound separately as
    // mCollectTv.
    view = Utils.findRequiredView(source, R.id.collect_img, "method 'onCollectClick'");
    view2131755200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppriseDetailActivity target = this.target;
    // A second unbind call throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; any activity code that runs
    // after unbind sees these fields as null.
    target.mHeadImg = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mSummaryTv = null;
    target.mPictureRel = null;
    target.mNumberTv = null;
    target.mCommentRel = null;
    target.mCollectTv = null;
    target.mMoneyTv = null;
    target.mAppriseImage = null;
    target.mAppriseTv = null;
    target.mAppriseImg = null;
    target.mAppriseName = null;
    target.mAppriseComment = null;
    target.mFeatureImg = null;
    target.mAppriseRl = null;
    target.mAppriseText = null;
    target.mLoadingLayout = null;
    target.mMoreComment = null;
    target.mShareAppriseImg = null;

    // Each listener holds the activity through its closure, so removing it breaks that link from
    // the view side.
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
    view2131755177.setOnClickListener(null);
    view2131755177 = null;
    view2131755178.setOnClickListener(null);
    view2131755178 = null;
    view2131755200.setOnClickListener(null);
    view2131755200 = null;
  }
}
