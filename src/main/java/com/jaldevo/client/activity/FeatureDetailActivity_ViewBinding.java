/*
 * Binds the views of the FeatureDetailActivity layout to the activity's fields, wires twelve click
 * targets to its handler methods, and releases all of it on unbind. The constructor looks up each
 * id in the source view, casts it to the field's type and assigns it on the target. Each clickable
 * view is also kept in a field of this object so unbind can detach its listener. unbind may run
 * only once: it clears the stored target first, then nulls every bound field on the activity, then
 * removes each listener. After unbind the activity's view fields are null and must not be read.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.widget.FixImageView;
import com.jaldevo.client.widget.OGHorizontalRecyclerView;
import com.jaldevo.client.widget.OGScrollView;
import com.weavey.loading.lib.LoadingLayout;
import com.youth.banner.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class FeatureDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private FeatureDetailActivity target;

  /**
   * Each of these twelve fields keeps a view that got a click listener, so unbind can reset it.
   * Ids bound only to a method have no field on the activity, so these fields are the only
   * references unbind has to them.
   */
  private View serviceRlView;

  private View shareTvView;

  private View favourRlView;

  private View cartRlView;

  private View yaohaoTvView;

  private View featureAddTvView;

  private View featureBuyRlView;

  private View rightRlView;

  private View contactRlView;

  private View brandRlView;

  private View leftRlView;

  private View addCommentRlView;

  @UiThread
  public FeatureDetailActivity_ViewBinding(FeatureDetailActivity target) {
    // Searches from the window's decor view, so every id below must already be in the activity's
    // content; if the content view has not been set yet, the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeatureDetailActivity_ViewBinding(final FeatureDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when the id is absent or the view is not the requested class. A layout change that
    // drops or retypes any of these ids makes this constructor throw instead of leaving a null
    // field.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mFeatureBanner = Utils.findRequiredViewAsType(source, R.id.feature_banner, "field 'mFeatureBanner'", Banner.class);
    target.mFeatureRl = Utils.findRequiredViewAsType(source, R.id.feature_rl, "field 'mFeatureRl'", RelativeLayout.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mServiceRel = Utils.findRequiredViewAsType(source, R.id.service_rel, "field 'mServiceRel'", RecyclerView.class);
    // This id feeds both a field and a method. The view is looked up once, castView checks that it
    // is a RelativeLayout for mServiceRl, and the same instance gets the listener.
    View view = Utils.findRequiredView(source, R.id.service_rl, "field 'mServiceRl' and method 'onServiceClick'");
    target.mServiceRl = Utils.castView(view, R.id.service_rl, "field 'mServiceRl'", RelativeLayout.class);
    serviceRlView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run the
    // re-enable step it posts after a handled click, so a fast double tap runs onServiceClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the activity through target, which is why unbind must remove it to
        // drop the view's reference to the activity.
        target.onServiceClick();
      }
    });
    target.mBrandImg = Utils.findRequiredViewAsType(source, R.id.brand_img, "field 'mBrandImg'", ImageView.class);
    target.mBrandTv = Utils.findRequiredViewAsType(source, R.id.brand_tv, "field 'mBrandTv'", TextView.class);
    target.mSizeImg = Utils.findRequiredViewAsType(source, R.id.size_img, "field 'mSizeImg'", FixImageView.class);
    target.mPictureRel = Utils.findRequiredViewAsType(source, R.id.picture_rel, "field 'mPictureRel'", RecyclerView.class);
    target.mFeatureRel = Utils.findRequiredViewAsType(source, R.id.feature_rel, "field 'mFeatureRel'", OGHorizontalRecyclerView.class);
    target.mAllBuyLl = Utils.findRequiredViewAsType(source, R.id.all_ll, "field 'mAllBuyLl'", LinearLayout.class);
    target.mDetailScl = Utils.findRequiredViewAsType(source, R.id.detail_scl, "field 'mDetailScl'", OGScrollView.class);
    target.mBarRl = Utils.findRequiredViewAsType(source, R.id.bar_rl, "field 'mBarRl'", RelativeLayout.class);
    target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mShareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'mShareImg'", ImageView.class);
    target.mDetailTitle = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'mDetailTitle'", TextView.class);
    target.mPriceCostTv = Utils.findRequiredViewAsType(source, R.id.price_cost_tv, "field 'mPriceCostTv'", TextView.class);
    target.mDiscountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'mDiscountTv'", TextView.class);
    target.mSkillBuy = Utils.findRequiredViewAsType(source, R.id.skill_buy, "field 'mSkillBuy'", TextView.class);
    target.mSkillNull = Utils.findRequiredViewAsType(source, R.id.skill_null, "field 'mSkillNull'", TextView.class);
    target.mTimeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'mTimeLl'", LinearLayout.class);
    target.mHourTv = Utils.findRequiredViewAsType(source, R.id.feature_hour, "field 'mHourTv'", TextView.class);
    target.mHourPoint = Utils.findRequiredViewAsType(source, R.id.hour_point, "field 'mHourPoint'", TextView.class);
    target.mMinuteTv = Utils.findRequiredViewAsType(source, R.id.feature_minute, "field 'mMinuteTv'", TextView.class);
    target.mMinutePoint = Utils.findRequiredViewAsType(source, R.id.minute_point, "field 'mMinutePoint'", TextView.class);
    target.mSecondTv = Utils.findRequiredViewAsType(source, R.id.feature_second, "field 'mSecondTv'", TextView.class);
    // Bound as a plain View with no cast, so any view type under flow_view is accepted; bar_view
    // and bottom_view below are bound the same way.
    target.mFlowView = Utils.findRequiredView(source, R.id.flow_view, "field 'mFlowView'");
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", TagFlowLayout.class);
    target.mBottomFl = Utils.findRequiredViewAsType(source, R.id.bottom_fl, "field 'mBottomFl'", FrameLayout.class);
    // The local view is reused for every click target, so its value is copied into the matching
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'mShareTv' and method 'onShareTvClick'");
    target.mShareTv = Utils.castView(view, R.id.share_tv, "field 'mShareTv'", TextView.class);
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareTvClick();
      }
    });
    target.mSubjectLl = Utils.findRequiredViewAsType(source, R.id.subject_ll, "field 'mSubjectLl'", LinearLayout.class);
    target.mSubjectRel = Utils.findRequiredViewAsType(source, R.id.subject_rel, "field 'mSubjectRel'", OGHorizontalRecyclerView.class);
    target.mCommentRel = Utils.findRequiredViewAsType(source, R.id.comment_rel, "field 'mCommentRel'", RecyclerView.class);
    target.mCommentNumber = Utils.findRequiredViewAsType(source, R.id.comment_number, "field 'mCommentNumber'", TextView.class);
    target.mMoreComment = Utils.findRequiredViewAsType(source, R.id.more_comment, "field 'mMoreComment'", TextView.class);
    target.mCollectTv = Utils.findRequiredViewAsType(source, R.id.collect_tv, "field 'mCollectTv'", TextView.class);
    target.mCollectRl = Utils.findRequiredViewAsType(source, R.id.collect_rl, "field 'mCollectRl'", LinearLayout.class);
    target.mBarView = Utils.findRequiredView(source, R.id.bar_view, "field 'mBarView'");
    target.mCollectImg = Utils.findRequiredViewAsType(source, R.id.collect_img, "field 'mCollectImg'", ImageView.class);
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
    target.mKRl = Utils.findRequiredViewAsType(source, R.id.k_rl, "field 'mKRl'", RelativeLayout.class);
    // mGainPrice takes the id named price, which is a different id from price_tv bound to mPriceTv
    // above.
    target.mGainPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mGainPrice'", TextView.class);
    target.mGainImg = Utils.findRequiredViewAsType(source, R.id.gain_img, "field 'mGainImg'", ImageView.class);
    target.mGain = Utils.findRequiredViewAsType(source, R.id.gain, "field 'mGain'", TextView.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummary'", TextView.class);
    target.mYaoHaoLl = Utils.findRequiredViewAsType(source, R.id.yaohao_ll, "field 'mYaoHaoLl'", LinearLayout.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", JCVideoPlayerStandard.class);
    target.mFeatureSn = Utils.findRequiredViewAsType(source, R.id.feature_sn, "field 'mFeatureSn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.favour_rl, "field 'mFavourRl' and method 'onFavourClick'");
    target.mFavourRl = Utils.castView(view, R.id.favour_rl, "field 'mFavourRl'", RelativeLayout.class);
    favourRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavourClick();
      }
    });
    target.mFavourTv = Utils.findRequiredViewAsType(source, R.id.favour_tv, "field 'mFavourTv'", TextView.class);
    target.mCartImg = Utils.findRequiredViewAsType(source, R.id.cart_img, "field 'mCartImg'", ImageView.class);
    // From here on the ids are bound only to methods: the activity gets no field, and the
    // description string names just the method.
    view = Utils.findRequiredView(source, R.id.cart_rl, "method 'onCartClick'");
    cartRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yaohao_tv, "method 'onYaohaoClick'");
    yaohaoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYaohaoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feature_add_tv, "method 'onAddCart'");
    featureAddTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCart();
      }
    });
    view = Utils.findRequiredView(source, R.id.feature_buy_rl, "method 'onBuyClick'");
    featureBuyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    // right_rl calls onShareClick, while share_tv calls onShareTvClick, so the two share controls
    // reach different handlers.
    view = Utils.findRequiredView(source, R.id.right_rl, "method 'onShareClick'");
    rightRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_rl, "method 'onContactClick'");
    contactRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_rl, "method 'onBrandClick'");
    brandRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrandClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_rl, "method 'onBackClick'");
    leftRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_comment_rl, "method 'onAddCommentClick'");
    addCommentRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCommentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // activity after this.target is set to null.
    FeatureDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the activity fields the constructor assigned, letting the views be collected;
    // activity code that runs after this point sees null in all of them.
    target.mLoadingLayout = null;
    target.mFeatureBanner = null;
    target.mFeatureRl = null;
    target.mPriceTv = null;
    target.mServiceRel = null;
    target.mServiceRl = null;
    target.mBrandImg = null;
    target.mBrandTv = null;
    target.mSizeImg = null;
    target.mPictureRel = null;
    target.mFeatureRel = null;
    target.mAllBuyLl = null;
    target.mDetailScl = null;
    target.mBarRl = null;
    target.mBackImg = null;
    target.mTitleTv = null;
    target.mShareImg = null;
    target.mDetailTitle = null;
    target.mPriceCostTv = null;
    target.mDiscountTv = null;
    target.mSkillBuy = null;
    target.mSkillNull = null;
    target.mTimeLl = null;
    target.mHourTv = null;
    target.mHourPoint = null;
    target.mMinuteTv = null;
    target.mMinutePoint = null;
    target.mSecondTv = null;
    target.mFlowView = null;
    target.mFlowLayout = null;
    target.mBottomFl = null;
    target.mShareTv = null;
    target.mSubjectLl = null;
    target.mSubjectRel = null;
    target.mCommentRel = null;
    target.mCommentNumber = null;
    target.mMoreComment = null;
    target.mCollectTv = null;
    target.mCollectRl = null;
    target.mBarView = null;
    target.mCollectImg = null;
    target.mBottomView = null;
    target.mKRl = null;
    target.mGainPrice = null;
    target.mGainImg = null;
    target.mGain = null;
    target.mSummary = null;
    target.mYaoHaoLl = null;
    target.video = null;
    target.mFeatureSn = null;
    target.mFavourRl = null;
    target.mFavourTv = null;
    target.mCartImg = null;

    // None of these fields is null here, because the constructor either set all twelve or threw
    // before returning. Clearing each listener drops the anonymous class that holds the activity.
    serviceRlView.setOnClickListener(null);
    serviceRlView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
    favourRlView.setOnClickListener(null);
    favourRlView = null;
    cartRlView.setOnClickListener(null);
    cartRlView = null;
    yaohaoTvView.setOnClickListener(null);
    yaohaoTvView = null;
    featureAddTvView.setOnClickListener(null);
    featureAddTvView = null;
    featureBuyRlView.setOnClickListener(null);
    featureBuyRlView = null;
    rightRlView.setOnClickListener(null);
    rightRlView = null;
    contactRlView.setOnClickListener(null);
    contactRlView = null;
    brandRlView.setOnClickListener(null);
    brandRlView = null;
    leftRlView.setOnClickListener(null);
    leftRlView = null;
    addCommentRlView.setOnClickListener(null);
    addCommentRlView = null;
  }
}
