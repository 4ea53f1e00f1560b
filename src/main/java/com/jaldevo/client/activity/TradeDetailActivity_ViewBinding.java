/*
 * Connects TradeDetailActivity to its layout by filling thirteen view fields and giving six
 * clickable views debounced listeners, each of which calls one handler method on the activity. The
 * constructor must run before the activity touches any of these fields. unbind undoes both steps
 * in the same grouping: first the fields are set to null, then each stored clickable view has its
 * listener removed. unbind may run only once.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.weavey.loading.lib.LoadingLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class TradeDetailActivity_ViewBinding implements Unbinder {
  private TradeDetailActivity target;

  /**
   * Each of these six fields keeps one clickable view so unbind can remove its listener later.
   * They are filled in the constructor in the same order that unbind clears them.
   */
  private View view2131755167;

  private View view2131755177;

  private View view2131755178;

  private View view2131755199;

  private View view2131755200;

  private View view2131755614;

  @UiThread
  public TradeDetailActivity_ViewBinding(TradeDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeDetailActivity_ViewBinding(final TradeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws here instead of
    // leaving a null field. Some field names differ from their ids, such as mAppriseImage bound to
    // image and mNumberTv bound to number.
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", CircleImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPriceTv'", TextView.class);
    target.mSummaryTv = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummaryTv'", TextView.class);
    target.mPictureRel = Utils.findRequiredViewAsType(source, R.id.picture_rel, "field 'mPictureRel'", RecyclerView.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberTv'", TextView.class);
    target.mCommentRel = Utils.findRequiredViewAsType(source, R.id.comment_rel, "field 'mCommentRel'", RecyclerView.class);
    target.mCollectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'mCollectTv'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mAppriseImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mAppriseImage'", ImageView.class);
    target.mAppriseTv = Utils.findRequiredViewAsType(source, R.id.apprise, "field 'mAppriseTv'", TextView.class);
    target.mMoreComment = Utils.findRequiredViewAsType(source, R.id.more_comment, "field 'mMoreComment'", TextView.class);
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still
    // pending, so a quick double tap runs onBackClick once.
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onBackClick'");
    view2131755167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // share_rl goes to onShareClick.
    view = Utils.findRequiredView(source, R.id.share_rl, "method 'onShareClick'");
    view2131755177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    // more_rl goes to onMoreClick.
    view = Utils.findRequiredView(source, R.id.more_rl, "method 'onMoreClick'");
    view2131755178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    // submit goes to onSubmitClick.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmitClick'");
    view2131755199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    // collect_img is the clickable view, while the collect count is shown in the separately bound
    // mCollectTv.
    view = Utils.findRequiredView(source, R.id.collect_img, "method 'onCollectClick'");
    view2131755200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    // add_ll goes to onAddClick.
    view = Utils.findRequiredView(source, R.id.add_ll, "method 'onAddClick'");
    view2131755614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeDetailActivity target = this.target;
    // A second unbind throws because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled before the listeners are cleared, so after unbind the
    // activity holds none of these views.
    target.mHeadImg = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mPriceTv = null;
    target.mSummaryTv = null;
    target.mPictureRel = null;
    target.mNumberTv = null;
    target.mCommentRel = null;
    target.mCollectTv = null;
    target.mLoadingLayout = null;
    target.mAppriseImage = null;
    target.mAppriseTv = null;
    target.mMoreComment = null;

    // Each stored view loses its listener, which drops the listener's reference to the activity,
    // and then the stored view is released.
    view2131755167.setOnClickListener(null);
    view2131755167 = null;
    view2131755177.setOnClickListener(null);
    view2131755177 = null;
    view2131755178.setOnClickListener(null);
    view2131755178 = null;
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
    view2131755200.setOnClickListener(null);
    view2131755200 = null;
    view2131755614.setOnClickListener(null);
    view2131755614 = null;
  }
}
