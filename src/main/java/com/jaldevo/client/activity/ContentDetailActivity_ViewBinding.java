/*
 * Connects ContentDetailActivity to its layout. The constructor looks up thirteen views by id and
 * stores them in the activity's fields. It then attaches click handlers for back, share and
 * collect that call the matching activity methods. unbind reverses this by nulling the fields and
 * detaching the handlers, and a second call throws.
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
import com.jaldevo.client.widget.OGHorizontalRecyclerView;
import com.weavey.loading.lib.LoadingLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContentDetailActivity_ViewBinding implements Unbinder {
  private ContentDetailActivity target;

  private View backImgView;
  private View shareImgView;
  private View collectRlView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public ContentDetailActivity_ViewBinding(ContentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContentDetailActivity_ViewBinding(final ContentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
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
    // The three clickable views are kept so that unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onBackClick'");
    backImgView = view;
    // The debouncing listener drops clicks that arrive before the task it posts after a click has
    // run. A fast double tap therefore calls the handler once.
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
    ContentDetailActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners drops the click handlers' references to the activity, since each
    // handler calls back into target.
    backImgView.setOnClickListener(null);
    backImgView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
    collectRlView.setOnClickListener(null);
    collectRlView = null;
  }
}
