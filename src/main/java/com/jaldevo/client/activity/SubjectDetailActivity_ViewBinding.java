/*
 * Connects SubjectDetailActivity's annotated fields and click methods to its views. The
 * constructors look up each required view by id, assign it to the matching field, and then wrap
 * taps on back, share and collect in debouncing listeners that call the activity's methods. unbind
 * may run only once: it clears the fields and click listeners, and a second call throws.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.widget.HeadZoomScrollView;
import com.jaldevo.client.widget.OGHorizontalRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which is how a repeated call is detected.
   */
  private SubjectDetailActivity target;

  /**
   * Clickable views are kept so that unbind can remove their listeners.
   */
  private View backImgView;
  private View shareImgView;
  private View collectRlView;

  @UiThread
  public SubjectDetailActivity_ViewBinding(SubjectDetailActivity target) {
    // The search starts from the window's decor view, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectDetailActivity_ViewBinding(final SubjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing or the view has a
    // different type.
    target.mDetailScl = Utils.findRequiredViewAsType(source, R.id.detail_scl, "field 'mDetailScl'", HeadZoomScrollView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mContentImg = Utils.findRequiredViewAsType(source, R.id.content_img, "field 'mContentImg'", ImageView.class);
    target.mContentName = Utils.findRequiredViewAsType(source, R.id.content_name, "field 'mContentName'", TextView.class);
    target.mCategoryImg = Utils.findRequiredViewAsType(source, R.id.category_img, "field 'mCategoryImg'", CircleImageView.class);
    target.mCategoryTv = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'mCategoryTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mContentRel = Utils.findRequiredViewAsType(source, R.id.content_rel, "field 'mContentRel'", RecyclerView.class);
    target.mRelateContentRel = Utils.findRequiredViewAsType(source, R.id.relate_content_rel, "field 'mRelateContentRel'", RecyclerView.class);
    target.mRelateContentLl = Utils.findRequiredViewAsType(source, R.id.relate_content_ll, "field 'mRelateContentLl'", LinearLayout.class);
    target.mRelateFeatureRel = Utils.findRequiredViewAsType(source, R.id.relate_feature_rel, "field 'mRelateFeatureRel'", OGHorizontalRecyclerView.class);
    target.mRelateFeatureLl = Utils.findRequiredViewAsType(source, R.id.relate_feature_ll, "field 'mRelateFeatureLl'", LinearLayout.class);
    target.mCollectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'mCollectTv'", TextView.class);
    target.mCollectImg = Utils.findRequiredViewAsType(source, R.id.collect_img, "field 'mCollectImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onBackClick'");
    backImgView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap calls onBackClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_img, "method 'onShareClick'");
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    // A rapid double tap on collect therefore sends one collect request, not two.
    view = Utils.findRequiredView(source, R.id.collect_rl, "method 'onCollectClick'");
    collectRlView = view;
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
    SubjectDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped so the activity no longer holds its views.
    target.mDetailScl = null;
    target.loadingLayout = null;
    target.mContentImg = null;
    target.mContentName = null;
    target.mCategoryImg = null;
    target.mCategoryTv = null;
    target.mTimeTv = null;
    target.mContentRel = null;
    target.mRelateContentRel = null;
    target.mRelateContentLl = null;
    target.mRelateFeatureRel = null;
    target.mRelateFeatureLl = null;
    target.mCollectTv = null;
    target.mCollectImg = null;

    // Listeners are removed before the view references are dropped, so these views no longer call
    // into the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
    collectRlView.setOnClickListener(null);
    collectRlView = null;
  }
}
