/*
 * Binds the views of a CategoryDetailActivity layout to the activity's fields and wires eight
 * clickable views to its handler methods, then undoes both in unbind. The one-argument constructor
 * uses the window's decor view as the search root and passes it to the two-argument constructor,
 * which does all the lookups. Each clickable view is also kept in a field of this class so that
 * unbind can detach its listener. unbind may run once per binding; a second call throws because
 * target is already null.
 */
package com.jaldevo.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldevo.client.R;
import com.jaldevo.client.widget.SlidingMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the activity being bound and the click views it needs to release again, so one instance
 * serves a single bind/unbind pair.
 */
public class CategoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value is how a repeated
   * unbind is detected.
   */
  private CategoryDetailActivity target;

  /**
   * This field and the seven like it each keep one view that received a click listener, one per
   * handler method, so unbind can reach it after the constructor's local variable is gone.
   */
  private View view2131755231;

  private View view2131755170;

  private View view2131755249;

  private View view2131755257;

  private View view2131755258;

  private View view2131755238;

  private View view2131755240;

  private View view2131755242;

  @UiThread
  public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found under it; the content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryDetailActivity_ViewBinding(final CategoryDetailActivity target,
      View source) {
    this.target = target;

    // Reused as scratch for each clickable view; its value is copied into the matching field
    // before the next lookup overwrites it.
    View view;
    // Each required lookup fails if the id is missing under source or the view has another type;
    // the quoted text names the field in that error.
    target.mCategoryRel = Utils.findRequiredViewAsType(source, R.id.category_rel, "field 'mCategoryRel'", RecyclerView.class);
    target.mCategoryAl = Utils.findRequiredViewAsType(source, R.id.category_al, "field 'mCategoryAl'", AppBarLayout.class);
    target.mSmallImg = Utils.findRequiredViewAsType(source, R.id.small_img, "field 'mSmallImg'", ImageView.class);
    target.mCategoryTv = Utils.findRequiredViewAsType(source, R.id.category_tv, "field 'mCategoryTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mNewTv = Utils.findRequiredViewAsType(source, R.id.new_tv, "field 'mNewTv'", TextView.class);
    target.mTopTv = Utils.findRequiredViewAsType(source, R.id.top_tv, "field 'mTopTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
    target.mPriceImg = Utils.findRequiredViewAsType(source, R.id.price_img, "field 'mPriceImg'", ImageView.class);
    target.mCenterTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'mCenterTv'", TextView.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.mCenterView = Utils.findRequiredView(source, R.id.center_view, "field 'mCenterView'");
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mSlidingMenu = Utils.findRequiredViewAsType(source, R.id.brand_sliding, "field 'mSlidingMenu'", SlidingMenu.class);
    target.mMenuLl = Utils.findRequiredViewAsType(source, R.id.menu_ll, "field 'mMenuLl'", LinearLayout.class);
    target.mMainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mMainLl'", LinearLayout.class);
    target.mSexFlow = Utils.findRequiredViewAsType(source, R.id.sex_flow, "field 'mSexFlow'", TagFlowLayout.class);
    target.mDiscountFlow = Utils.findRequiredViewAsType(source, R.id.discount_flow, "field 'mDiscountFlow'", TagFlowLayout.class);
    target.mSizeFlow = Utils.findRequiredViewAsType(source, R.id.size_flow, "field 'mSizeFlow'", TagFlowLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mMinTv = Utils.findRequiredViewAsType(source, R.id.min_tv, "field 'mMinTv'", TextView.class);
    target.mMaxTv = Utils.findRequiredViewAsType(source, R.id.max_tv, "field 'mMaxTv'", TextView.class);
    target.mNumberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'mNumberTv'", TextView.class);
    target.mFilterTv = Utils.findRequiredViewAsType(source, R.id.filter_tv, "field 'mFilterTv'", TextView.class);
    // Each click binding follows the same three steps: find the view, store it in its field, and
    // attach a listener that calls one handler on the activity.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onBackClick'");
    view2131755231 = view;
    // The debouncing listener makes a quick double tap call the handler only once, not twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field, so the call does not
        // depend on the field; unbind removes this listener so it cannot fire afterwards.
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onMenuClick'");
    view2131755170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_img, "method 'onCancelClick'");
    view2131755249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_tv, "method 'onResetClick'");
    view2131755257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onConfirmClick'");
    view2131755258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_rl, "method 'onNewClick'");
    view2131755238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_rl, "method 'onTopClick'");
    view2131755240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.price_rl, "method 'onPriceClick'");
    view2131755242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the clearing below still has the activity
    // to work on.
    CategoryDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to the views; code in the
    // activity that touches these fields after unbind gets null.
    target.mCategoryRel = null;
    target.mCategoryAl = null;
    target.mSmallImg = null;
    target.mCategoryTv = null;
    target.mNameTv = null;
    target.mNewTv = null;
    target.mTopTv = null;
    target.mPriceTv = null;
    target.mPriceImg = null;
    target.mCenterTv = null;
    target.mCenterView = null;
    target.mLoadingLayout = null;
    target.mSmartLayout = null;
    target.mSlidingMenu = null;
    target.mMenuLl = null;
    target.mMainLl = null;
    target.mSexFlow = null;
    target.mDiscountFlow = null;
    target.mSizeFlow = null;
    target.mSeekBar = null;
    target.mMinTv = null;
    target.mMaxTv = null;
    target.mNumberTv = null;
    target.mFilterTv = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped;
    // otherwise a click after unbind would still call into the activity.
    view2131755231.setOnClickListener(null);
    view2131755231 = null;
    view2131755170.setOnClickListener(null);
    view2131755170 = null;
    view2131755249.setOnClickListener(null);
    view2131755249 = null;
    view2131755257.setOnClickListener(null);
    view2131755257 = null;
    view2131755258.setOnClickListener(null);
    view2131755258 = null;
    view2131755238.setOnClickListener(null);
    view2131755238 = null;
    view2131755240.setOnClickListener(null);
    view2131755240 = null;
    view2131755242.setOnClickListener(null);
    view2131755242 = null;
  }
}
